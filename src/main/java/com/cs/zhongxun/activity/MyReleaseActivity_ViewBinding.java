/*
 * Connects the release screen's views to its fields and routes clicks on its three tab layouts to
 * target.onViewClicked. The constructor finds a title bar, three labels, three indicator images
 * and two layouts that it stores as fields. A third layout gets only a listener, because the
 * target has no field for it. The binder keeps each tappable view so that unbind can detach its
 * listener. Unbind clears the nine fields and three listeners, and may run only once.
 */
package com.cs.zhongxun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cs.zhongxun.R;
import com.next.easytitlebar.view.EasyTitleBar;

public class MyReleaseActivity_ViewBinding implements Unbinder {

    private MyReleaseActivity target;

    private View allOrderLayoutView;
    private View waitPayLayoutView;
    private View waitSendLayoutView;

    @UiThread
    public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
        // Defaults the search root to the window's decor view, which holds the content only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReleaseActivity_ViewBinding(final MyReleaseActivity target, View source) {
        this.target = target;

        View view;
        // If a required view is missing or has the wrong type, binding throws with the quoted
        // description in the message.
        target.mine_order_titleBar = Utils.findRequiredViewAsType(source, R.id.mine_order_titleBar, "field 'mine_order_titleBar'", EasyTitleBar.class);
        target.all_order_text = Utils.findRequiredViewAsType(source, R.id.all_order_text, "field 'all_order_text'", TextView.class);
        target.wait_pay_text = Utils.findRequiredViewAsType(source, R.id.wait_pay_text, "field 'wait_pay_text'", TextView.class);
        target.wait_send_text = Utils.findRequiredViewAsType(source, R.id.wait_send_text, "field 'wait_send_text'", TextView.class);
        target.all_order_bg = Utils.findRequiredViewAsType(source, R.id.all_order_bg, "field 'all_order_bg'", ImageView.class);
        target.wait_pay_bg = Utils.findRequiredViewAsType(source, R.id.wait_pay_bg, "field 'wait_pay_bg'", ImageView.class);
        target.wait_send_bg = Utils.findRequiredViewAsType(source, R.id.wait_send_bg, "field 'wait_send_bg'", ImageView.class);
        // Fetched as a plain View, then cast for the field, remembered for unbind, and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.all_order_layout, "field 'all_order_layout' and method 'onViewClicked'");
        target.all_order_layout = Utils.castView(view, R.id.all_order_layout, "field 'all_order_layout'", RelativeLayout.class);
        allOrderLayoutView = view;
        // Debouncing keeps a fast double tap from running the tab switch twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wait_pay_layout, "field 'wait_pay_layout' and method 'onViewClicked'");
        target.wait_pay_layout = Utils.castView(view, R.id.wait_pay_layout, "field 'wait_pay_layout'", RelativeLayout.class);
        waitPayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This layout is needed only for its click, so its description names just the method, and
        // no cast or field assignment happens.
        view = Utils.findRequiredView(source, R.id.wait_send_layout, "method 'onViewClicked'");
        waitSendLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReleaseActivity target = this.target;
        // After the first call, target is null, so any further call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mine_order_titleBar = null;
        target.all_order_text = null;
        target.wait_pay_text = null;
        target.wait_send_text = null;
        target.all_order_bg = null;
        target.wait_pay_bg = null;
        target.wait_send_bg = null;
        target.all_order_layout = null;
        target.wait_pay_layout = null;

        allOrderLayoutView.setOnClickListener(null);
        allOrderLayoutView = null;
        waitPayLayoutView.setOnClickListener(null);
        waitPayLayoutView = null;
        // This listener must be cleared here, because the binder's field is the only reference it
        // keeps to that layout.
        waitSendLayoutView.setOnClickListener(null);
        waitSendLayoutView = null;
    }
}
