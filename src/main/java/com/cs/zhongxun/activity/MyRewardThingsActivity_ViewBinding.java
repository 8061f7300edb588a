/*
 * Binds the title bar, list and refresh layout in MyRewardThingsActivity's layout to the
 * activity's fields by resource id. unbind() nulls them again, and throws if it is called a second
 * time.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRewardThingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind() is detected.
     */
    private MyRewardThingsActivity target;

    @UiThread
    public MyRewardThingsActivity_ViewBinding(MyRewardThingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRewardThingsActivity_ViewBinding(MyRewardThingsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is of a different
        // class.
        target.reward_things_titleBar = Utils.findRequiredViewAsType(source, R.id.reward_things_titleBar, "field 'reward_things_titleBar'", EasyTitleBar.class);
        target.reward_things_list = Utils.findRequiredViewAsType(source, R.id.reward_things_list, "field 'reward_things_list'", RecyclerView.class);
        target.reward_things_refresh = Utils.findRequiredViewAsType(source, R.id.reward_things_refresh, "field 'reward_things_refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRewardThingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind() hits the exception above.
        this.target = null;

        target.reward_things_titleBar = null;
        target.reward_things_list = null;
        target.reward_things_refresh = null;
    }
}
