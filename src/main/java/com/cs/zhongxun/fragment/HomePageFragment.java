/*
 * Hosts three child list fragments, one per category, and switches between them. The flag field
 * holds the category id of the visible tab. The search and release buttons pass that flag on so
 * they act on the current category. Children are created lazily on first selection and are then
 * hidden or shown rather than recreated. Release opens the login screen instead when no token is
 * stored.
 */
package com.cs.zhongxun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.ReleaseNoticeActivity;
import com.cs.zhongxun.activity.SearchActivity;
import com.cs.zhongxun.util.SharedPreferencesManager;

/**
 * 首页：顶部搜索入口，三个分类（寻人寻物 "0" / 失物招领 "1" / 什么都能发 "2"）各一个列表，发布按钮
 */
public class HomePageFragment extends Fragment {
    LinearLayout homepage_title_icon;
    TextView homepage_btn_one_text;
    ImageView homepage_btn_one_icon;
    TextView homepage_btn_two_text;
    ImageView homepage_btn_two_icon;
    TextView homepage_btn_three_text;
    ImageView homepage_btn_three_icon;
    RelativeLayout homepage_btn_one;
    RelativeLayout homepage_btn_two;
    RelativeLayout homepage_btn_three;
    Unbinder unbinder;

    /**
     * 当前分类 zx_type
     */
    private String flag = "0";
    /**
     * Index i holds the child for category String.valueOf(i), or null until that tab is first
     * shown.
     */
    private Fragment[] children = new Fragment[3];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        homepage_title_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The search screen receives the category of the tab currently shown.
                intent.putExtra("module", flag);
                startActivity(intent);
            }
        });
        showTab(0);
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepage_btn_one:
                showTab(0);
                break;
            case R.id.homepage_btn_two:
                showTab(1);
                break;
            case R.id.homepage_btn_three:
                showTab(2);
                break;
            case R.id.release:
                Intent intent = new Intent();
                // An empty stored token means no logged-in user.
                if (SharedPreferencesManager.getToken().equals("")) {
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), ReleaseNoticeActivity.class);
                    // Only the release screen gets the category; the login screen gets no extras.
                    intent.putExtra("flag", flag);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * For example, showTab(1) the first time sets flag to "1", hides child 0, creates a
     * LostFoundFragment and adds it. A later showTab(1) only shows the kept instance.
     */
    private void showTab(int index) {
        flag = String.valueOf(index);
        TextView[] texts = {homepage_btn_one_text, homepage_btn_two_text, homepage_btn_three_text};
        ImageView[] icons = {homepage_btn_one_icon, homepage_btn_two_icon, homepage_btn_three_icon};
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < 3; i++) {
            texts[i].setTextColor(getResources().getColor(i == index ? R.color.color_ff155058 : R.color.color_888));
            icons[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            if (children[i] != null && i != index) {
                transaction.hide(children[i]);
            }
        }
        // index must be 0, 1 or 2; any other value goes past the arrays.
        if (children[index] == null) {
            children[index] = index == 0 ? new FindFragment() : index == 1 ? new LostFoundFragment() : new AnyFindFragment();
            transaction.add(R.id.homepage_content, children[index]);
        } else {
            transaction.show(children[index]);
        }
        // Commits even after state has been saved, so a tab switch late in the lifecycle does not
        // throw. Such a switch may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references held by the unbinder once the view is gone.
        unbinder.unbind();
    }
}
