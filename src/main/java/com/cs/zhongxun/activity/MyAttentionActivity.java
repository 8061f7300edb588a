package com.cs.zhongxun.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.fragment.AttentionPersonFragment;
import com.cs.zhongxun.fragment.AttentionThingsFragment;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * Switches between two tabs, each holding a followed-items fragment in R.id.order_layout. Each tab
 * click hides every fragment that exists and then adds or shows the chosen one in a single
 * transaction, so only one is visible at a time. Each fragment is created on its first selection
 * and then kept and reused. The matching label is made bold and given the highlight color, and its
 * underline image is shown. On start the first tab is selected by a simulated click.
 */
public class MyAttentionActivity extends BaseMvpActivity {

    @BindView(R.id.mine_order_titleBar)
    EasyTitleBar mine_order_titleBar;

    @BindView(R.id.all_order_layout)
    RelativeLayout all_order_layout;

    @BindView(R.id.wait_pay_layout)
    RelativeLayout wait_pay_layout;

    @BindView(R.id.all_order_text)
    TextView all_order_text;

    @BindView(R.id.all_order_bg)
    ImageView all_order_bg;

    @BindView(R.id.wait_pay_text)
    TextView wait_pay_text;

    @BindView(R.id.wait_pay_bg)
    ImageView wait_pay_bg;

    /**
     * Replaced by a new transaction on each tab click; a transaction can only be committed once.
     */
    FragmentTransaction transaction;

    private AttentionPersonFragment personFragment;

    private AttentionThingsFragment thingsFragment;

    @Override
    protected BasePresenter createPresenter() {
        // No screen-specific presenter; the base presenter is built with this activity.
        return new BasePresenter(MyAttentionActivity.this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The simulated click runs the all_order_layout case in onViewClicked, so the person tab
        // is shown when the screen opens.
        all_order_layout.performClick();
    }

    @Override
    protected void bindViews() {

        mine_order_titleBar.setTitle("我的关注");

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void setListener() {

        mine_order_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAttentionActivity.this.finish();
            }
        });

    }


    @OnClick({R.id.all_order_layout, R.id.wait_pay_layout})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.all_order_layout:
                transaction = getSupportFragmentManager().beginTransaction();
                initFragmentHind(transaction);
                all_order_text.setTextColor(getResources().getColor(R.color.color_e46868));
                wait_pay_text.setTextColor(getResources().getColor(R.color.color_888));
                all_order_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wait_pay_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                all_order_bg.setVisibility(View.VISIBLE);

                wait_pay_bg.setVisibility(View.GONE);

                // On the first selection the fragment is added, which also makes it visible. Later
                // selections only show the instance that initFragmentHind just hid.
                if (null == personFragment) {
                    personFragment = new AttentionPersonFragment();
                    transaction.add(R.id.order_layout, personFragment);
                } else {
                    transaction.show(personFragment);
                }
                transaction.commit();

                break;
            case R.id.wait_pay_layout:

                transaction = getSupportFragmentManager().beginTransaction();
                initFragmentHind(transaction);
                wait_pay_text.setTextColor(getResources().getColor(R.color.color_e46868));
                all_order_text.setTextColor(getResources().getColor(R.color.color_888));
                wait_pay_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                all_order_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                all_order_bg.setVisibility(View.GONE);

                wait_pay_bg.setVisibility(View.VISIBLE);

                // Same rule as the first tab: add once, then show the kept instance on later
                // selections.
                if (null == thingsFragment) {
                    thingsFragment = new AttentionThingsFragment();
                    transaction.add(R.id.order_layout, thingsFragment);
                } else {
                    transaction.show(thingsFragment);
                }
                transaction.commit();
                break;
            default:
                break;
        }

    }

    /**
     * Hides each fragment that has been created. A fragment that was never created is skipped, so
     * on the first click the transaction contains only the add.
     */
    private void initFragmentHind(FragmentTransaction transaction) {
        if (personFragment != null) {
            transaction.hide(personFragment);
        }
        if (thingsFragment != null) {
            transaction.hide(thingsFragment);
        }
    }
}
