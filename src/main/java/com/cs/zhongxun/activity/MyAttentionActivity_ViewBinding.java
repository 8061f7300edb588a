/*
 * Connects the attention screen's views to its fields and routes clicks on two tab layouts to the
 * screen's handler. The constructor finds a title bar, two labels, two indicator images and two
 * layouts inside a source view, and stores each one on the target. It keeps both layouts here so
 * that unbind can later remove their listeners. Unbind may run only once; after it, the target
 * holds none of these views.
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

public class MyAttentionActivity_ViewBinding implements Unbinder {

    private MyAttentionActivity target;

    private View allOrderLayoutView;
    private View waitPayLayoutView;

    @UiThread
    public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
        // With no source given, lookups search the activity window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAttentionActivity_ViewBinding(final MyAttentionActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the quoted field, when the id is absent or the view has
        // another type, so a layout change fails here at bind time.
        target.mine_order_titleBar = Utils.findRequiredViewAsType(source, R.id.mine_order_titleBar, "field 'mine_order_titleBar'", EasyTitleBar.class);
        target.all_order_text = Utils.findRequiredViewAsType(source, R.id.all_order_text, "field 'all_order_text'", TextView.class);
        target.wait_pay_text = Utils.findRequiredViewAsType(source, R.id.wait_pay_text, "field 'wait_pay_text'", TextView.class);
        target.all_order_bg = Utils.findRequiredViewAsType(source, R.id.all_order_bg, "field 'all_order_bg'", ImageView.class);
        target.wait_pay_bg = Utils.findRequiredViewAsType(source, R.id.wait_pay_bg, "field 'wait_pay_bg'", ImageView.class);
        // The layout is fetched as a plain View first, so one reference serves three uses: the
        // cast for the field, the copy kept for unbind, and the listener.
        view = Utils.findRequiredView(source, R.id.all_order_layout, "field 'all_order_layout' and method 'onViewClicked'");
        target.all_order_layout = Utils.castView(view, R.id.all_order_layout, "field 'all_order_layout'", RelativeLayout.class);
        allOrderLayoutView = view;
        // The debouncing listener collapses rapid repeat taps, so a quick double tap does not
        // reach onViewClicked twice.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttentionActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mine_order_titleBar = null;
        target.all_order_text = null;
        target.wait_pay_text = null;
        target.all_order_bg = null;
        target.wait_pay_bg = null;
        target.all_order_layout = null;
        target.wait_pay_layout = null;

        // Removing the listeners stops the layouts from referring to the handler once the target
        // is released.
        allOrderLayoutView.setOnClickListener(null);
        allOrderLayoutView = null;
        waitPayLayoutView.setOnClickListener(null);
        waitPayLayoutView = null;
    }
}
