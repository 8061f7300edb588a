/*
 * A four-tab bottom bar that swaps fragments inside the container R.id.content. Each tab's click
 * maps to an index from 0 to 3. setTabSelection then builds one FragmentManager transaction that
 * resets every tab's icon and text colour, hides every fragment created so far and highlights the
 * chosen tab. It either adds that tab's fragment on first use or shows the existing one, so
 * fragments are kept alive rather than replaced. Indexes 1 and 3 need a saved token; without one,
 * LoginActivity is started and the current tab stays. setFragmentManager must be called before any
 * tab is selected, since selection uses the manager, and it opens tab 0.
 */
package com.cs.zhongxun.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.fragment.HomePageFragment;
import com.cs.zhongxun.fragment.MessageFragment;
import com.cs.zhongxun.fragment.MineFragment;
import com.cs.zhongxun.fragment.NewsFragment;
import com.cs.zhongxun.util.SharedPreferencesManager;

public class BottomActionBar extends LinearLayout implements View.OnClickListener {

    private Context context;
    private RelativeLayout yunxingyi_layout, jiankangweihu_layout, gongxiangjiancha_layout;
    private FrameLayout message_layout;
    private ImageView iv1, iv2, iv3, iv4;
    private TextView fujin_textview, hunlian_textview, shequ_textview, message_textview;

    Activity activity;

    private View signalView;

    private HomePageFragment homePageFragment;

    private MessageFragment messageFragment;

    private MineFragment mineFragment;

    private NewsFragment newsFragment;

    private FragmentManager fragmentManager;

    /**
     * The layout is inflated into this view itself, so the findViewById calls in init find the tab
     * views; init must come after the inflate.
     */
    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_bottom_action_bar, this);
        init();
    }

    public void setSignalView(Activity activity, View signalView) {
        this.activity = activity;
        this.signalView = signalView;
    }

    /**
     * Also selects tab 0, creating HomePageFragment within the same call.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        setTabSelection(0);
    }


    /**
     * Programmatic switches take the same path as taps: 2 shows NewsFragment, 0 shows
     * HomePageFragment, and clickUpgrade's 1 shows MessageFragment only when a token is saved.
     */
    public void clickShoppintCar() {
        setTabSelection(2);
    }

    public void clickHomepager() {
        setTabSelection(0);
    }

    /**
     * Same effect as clickHomepager: it opens tab 0.
     */
    public void clickHomepagerCoupon() {
        setTabSelection(0);
    }

    public void clickUpgrade() {
        setTabSelection(1);
    }

    Intent intent = new Intent();

    /**
     * Views pair up as iv1 with fujin_textview for tab 0, iv2 with hunlian_textview for tab 1, iv3
     * with shequ_textview for tab 2, and iv4 with message_textview for tab 3.
     */
    private void init() {
        context = getContext();
        fujin_textview = (TextView) findViewById(R.id.fujin_textview);
        hunlian_textview = (TextView) findViewById(R.id.hunlian_textview);
        shequ_textview = (TextView) findViewById(R.id.shequ_textview);
        message_textview = (TextView) findViewById(R.id.message_textview);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        yunxingyi_layout = (RelativeLayout) findViewById(R.id.yunxingyi_layout);
        jiankangweihu_layout = (RelativeLayout) findViewById(R.id.jiankangweihu_layout);
        gongxiangjiancha_layout = (RelativeLayout) findViewById(R.id.gongxiangjiancha_layout);
        message_layout = (FrameLayout) findViewById(R.id.message_layout);
        yunxingyi_layout.setOnClickListener(this);
        jiankangweihu_layout.setOnClickListener(this);
        gongxiangjiancha_layout.setOnClickListener(this);
        message_layout.setOnClickListener(this);
    }

    /**
     * Reassigned at the start of every setTabSelection, so each selection uses its own
     * transaction.
     */
    FragmentTransaction transaction;

    @Override
    public void onClick(View v) {
        // yunxingyi_layout is tab 0, jiankangweihu_layout tab 1, gongxiangjiancha_layout tab 2 and
        // message_layout tab 3; the last case has no break but is the final one.
        switch (v.getId()) {
            case R.id.yunxingyi_layout:
                setTabSelection(0);
                break;
            case R.id.jiankangweihu_layout:
                setTabSelection(1);
                break;
            case R.id.gongxiangjiancha_layout:
                setTabSelection(2);
                break;
            case R.id.message_layout:
                setTabSelection(3);
        }
    }

    private void setTabSelection(int index) {
        // Within this one transaction, hideFragments also hides the fragment about to be shown;
        // because operations apply in order, the later show leaves only the chosen fragment
        // visible.
        transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                clearSelection();
                hideFragments(transaction);
                iv1.setImageResource(R.mipmap.zhongxun_selected);
                fujin_textview.setTextColor(getResources().getColor(R.color.color_ff155058));
                if (homePageFragment == null) {
                    // 如果HomePageFragment为空，则创建一个并添加到界面上
                    homePageFragment = new HomePageFragment();
                    transaction.add(R.id.content, homePageFragment);
                } else {
                    // 如果HomePageFragment不为空，则直接将它显示出来
                    transaction.show(homePageFragment);
                }
                break;
            case 1:
                // The login check comes before clearSelection, so on a redirect the old tab's
                // highlight and fragment stay as they were.
                if (!toLoginActivity()) {
                    clearSelection();
                    hideFragments(transaction);
                    iv2.setImageResource(R.mipmap.message_selected);
                    hunlian_textview.setTextColor(getResources().getColor(R.color.color_ff155058));
                    if (messageFragment == null) {
                        messageFragment = new MessageFragment();
                        transaction.add(R.id.content, messageFragment);
                    } else {
                        transaction.show(messageFragment);
                    }
                }
                break;
            case 2:
                clearSelection();
                hideFragments(transaction);
                iv3.setImageResource(R.mipmap.news_selected);
                shequ_textview.setTextColor(getResources().getColor(R.color.color_ff155058));
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    transaction.add(R.id.content, newsFragment);
                } else {
                    transaction.show(newsFragment);
                }
                break;
            case 3:
                if (!toLoginActivity()) {
                    clearSelection();
                    hideFragments(transaction);
                    iv4.setImageResource(R.mipmap.personal_selected);
                    message_textview.setTextColor(getResources().getColor(R.color.color_ff155058));
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.content, mineFragment);
                    } else {
                        transaction.show(mineFragment);
                    }
                }
                break;
            default:
                break;
        }
        // Committed even when the login check left the transaction empty. Allowing state loss
        // means a switch after the activity has saved its state does not throw, though the change
        // may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns true after starting LoginActivity when the saved token is an empty string, which
     * tells the caller not to switch; returns false when a token exists.
     */
    public boolean toLoginActivity() {
        if (SharedPreferencesManager.getToken().equals("")) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets all four tabs to their default look so that only the one highlighted next stands out.
     */
    private void clearSelection() {
        iv1.setImageResource(R.mipmap.zongxun_default);
        fujin_textview.setTextColor(getResources().getColor(R.color.color_bdbdbd));
        iv2.setImageResource(R.mipmap.message_default);
        hunlian_textview.setTextColor(getResources().getColor(R.color.color_bdbdbd));
        iv3.setImageResource(R.mipmap.news_default);
        shequ_textview.setTextColor(getResources().getColor(R.color.color_bdbdbd));
        iv4.setImageResource(R.mipmap.personal_default);
        message_textview.setTextColor(getResources().getColor(R.color.color_bdbdbd));
    }

    /**
     * Only fragments already created are hidden, so the very first selection hides nothing.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }
}
