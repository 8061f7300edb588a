/*
 * Shows a screen with three tabs, each backed by its own fragment placed in the order_layout
 * container. On start, a simulated tap selects the first tab. Every tap then runs one fragment
 * transaction that hides all existing tab fragments, restyles the three labels and indicators, and
 * shows the chosen fragment, creating and adding it on its first selection. Fragments stay in
 * fields and are reused, so each is created at most once per activity instance. A successful
 * wallet response from the presenter stores a total amount, which is handed only to the first
 * tab's fragment when that fragment is built.
 */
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
import com.cs.zhongxun.bean.MyWalletBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.fragment.ReleaseAnyFragment;
import com.cs.zhongxun.fragment.ReleaseFindFragment;
import com.cs.zhongxun.fragment.ReleaseLostFindFragment;
import com.cs.zhongxun.presenter.MyWalletPresenter;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MyWalletVew;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

public class MyReleaseActivity extends BaseMvpActivity<MyWalletPresenter> implements MyWalletVew {
    @BindView(R.id.mine_order_titleBar)
    EasyTitleBar mine_order_titleBar;
    @BindView(R.id.all_order_text)
    TextView all_order_text;
    @BindView(R.id.wait_pay_text)
    TextView wait_pay_text;
    @BindView(R.id.wait_send_text)
    TextView wait_send_text;
    @BindView(R.id.all_order_bg)
    ImageView all_order_bg;
    @BindView(R.id.wait_pay_bg)
    ImageView wait_pay_bg;
    @BindView(R.id.wait_send_bg)
    ImageView wait_send_bg;
    @BindView(R.id.all_order_layout)
    RelativeLayout all_order_layout;
    @BindView(R.id.wait_pay_layout)
    RelativeLayout wait_pay_layout;
    /**
     * Each of these stays null until its tab is first selected; after that, the same instance is
     * hidden and shown rather than replaced.
     */
    private ReleaseFindFragment findFragment;
    private ReleaseLostFindFragment lostFindFragment;
    private ReleaseAnyFragment anyFragment;
    /**
     * Holds the latest transaction; each tap begins and commits a fresh one.
     */
    FragmentTransaction transaction;
    /**
     * Only a successful wallet response sets this, so it is null until then.
     */
    private String totalAmount;
    MyWalletBean myWallet;

    private Gson gson = new Gson();
    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_release);
        // Binding must follow setContentView, because the lookups search the window's views, which
        // exist only once the layout is set.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The simulated tap takes the same path as a user tap, so the first tab's styling and
        // fragment are set up together. totalAmount is read at this moment for the first fragment.
        all_order_layout.performClick();

    }

    @Override
    protected void setListener() {
        mine_order_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Nullable
    @OnClick({R.id.all_order_layout, R.id.wait_pay_layout, R.id.wait_send_layout})
    public void onViewClicked(View view) {
        // Any other id matches no case, so no transaction starts and nothing changes.
        switch (view.getId()) {
            case R.id.all_order_layout:
                transaction = getSupportFragmentManager().beginTransaction();
                // Hiding every existing fragment first leaves only one tab visible. The selected
                // fragment is hidden too, but the later show in the same transaction makes it
                // visible again.
                initFragmentHind(transaction);
                // The selected label gets color_e46868 in bold and the other two get color_888 in
                // normal weight, and only the selected tab's indicator image stays visible. The
                // other two cases repeat this pattern with the roles swapped.
                all_order_text.setTextColor(getResources().getColor(R.color.color_e46868));
                wait_pay_text.setTextColor(getResources().getColor(R.color.color_888));
                wait_send_text.setTextColor(getResources().getColor(R.color.color_888));
                all_order_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                wait_pay_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                wait_send_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                all_order_bg.setVisibility(View.VISIBLE);
                wait_pay_bg.setVisibility(View.GONE);
                wait_send_bg.setVisibility(View.GONE);
                if (findFragment != null) {
                    transaction.show(findFragment);
                } else {
                    // The amount is passed only at construction, so a later wallet response never
                    // reaches an existing instance. Example: if the first tap comes before any
                    // response, the fragment gets null, and later taps keep showing that same
                    // instance.
                    findFragment = new ReleaseFindFragment(totalAmount);
                    transaction.add(R.id.order_layout, findFragment);
                }
                // Commit schedules the hides, the show or add, and the styling-linked fragment
                // change to run together.
                transaction.commit();
                break;
            case R.id.wait_pay_layout:
                transaction = getSupportFragmentManager().beginTransaction();
                initFragmentHind(transaction);
                wait_pay_text.setTextColor(getResources().getColor(R.color.color_e46868));
                all_order_text.setTextColor(getResources().getColor(R.color.color_888));
                wait_send_text.setTextColor(getResources().getColor(R.color.color_888));
                wait_pay_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                all_order_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                wait_send_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                all_order_bg.setVisibility(View.GONE);
                wait_pay_bg.setVisibility(View.VISIBLE);
                wait_send_bg.setVisibility(View.GONE);
                if (lostFindFragment != null) {
                    transaction.show(lostFindFragment);
                } else {
                    lostFindFragment = new ReleaseLostFindFragment();
                    transaction.add(R.id.order_layout, lostFindFragment);
                }
                transaction.commit();
                break;
            case R.id.wait_send_layout:
                transaction = getSupportFragmentManager().beginTransaction();
                initFragmentHind(transaction);
                wait_send_text.setTextColor(getResources().getColor(R.color.color_e46868));
                wait_pay_text.setTextColor(getResources().getColor(R.color.color_888));
                all_order_text.setTextColor(getResources().getColor(R.color.color_888));
                wait_send_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                all_order_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                wait_pay_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                all_order_bg.setVisibility(View.GONE);
                wait_pay_bg.setVisibility(View.GONE);
                wait_send_bg.setVisibility(View.VISIBLE);
                if (anyFragment != null) {
                    transaction.show(anyFragment);
                } else {
                    anyFragment = new ReleaseAnyFragment();
                    transaction.add(R.id.order_layout, anyFragment);
                }
                transaction.commit();
                break;
        }
    }
    /**
     * Null fields are skipped because a tab's fragment does not exist until that tab is first
     * tapped. Right after start, only findFragment exists to be hidden.
     */
    private void initFragmentHind(FragmentTransaction transaction) {
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (lostFindFragment != null) {
            transaction.hide(lostFindFragment);
        }
        if (anyFragment != null) {
            transaction.hide(anyFragment);
        }
    }

    @Override
    public void getMyWalletSuccess(String myWalletInfo) {
        // Parses the raw JSON into a MyWalletBean. A code equal to Code.RESPONSE_SUCCESS_CODE
        // stores the total money; any other code toasts the server message and leaves totalAmount
        // unchanged.
        myWallet = gson.fromJson(myWalletInfo,MyWalletBean.class);
        if (myWallet.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            totalAmount = myWallet.getData().getTotal_money();
        } else {
            ToastUtils.showToast(myWallet.getMsg());
        }
    }

    @Override
    public void getMyWalletFailed() {

    }
}
