/*
 * Shows a swipeable pager of images whose addresses arrive in the EXTRA_IMAGE_URLS extra, opening
 * at EXTRA_IMAGE_INDEX. Each page is an ImageDetailFragment, and a text indicator shows the
 * one-based page number over the total. The current page is written in onSaveInstanceState and
 * read back on recreation, where it takes precedence over the intent's index.
 */
package com.cs.zhongxun.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.customview.HackyViewPager;
import com.cs.zhongxun.fragment.ImageDetailFragment;
import com.cs.zhongxun.util.StatusBarUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends FragmentActivity {
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView indicator;

    private List<Fragment> fragmentList = new ArrayList<>();

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_detail_pager);

        ImmersionBar.with(this).transparentStatusBar().navigationBarEnable(false).init();
        StatusBarUtil.setColor(this, true);

        // With no index passed, the pager opens on the first page.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);

        indicator = (TextView) findViewById(R.id.indicator);

        // The indicator is one-based: index 0 of five pages shows 1 over 5.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // Converts the zero-based index to the one-based number shown, over the adapter's
                // page count.
                CharSequence text = getString(R.string.viewpager_indicator, index + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        // The saved position overrides the intent's index, so recreation keeps the page the user
        // was on.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        mPager.setCurrentItem(pagerPosition);
    }

    @SuppressLint("MissingSuperCall")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A missing list yields zero pages rather than a failure.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            // Relative addresses containing "/uploads/image" but not "http" get the image host
            // prefixed; anything else is passed through unchanged.
            if (url.contains("/uploads/image") && !url.contains("http")){
                url = CommonAclient.getHostImg() + url;
            }
            ImageDetailFragment fragment = ImageDetailFragment.newInstance(url);
            fragmentList.add(fragment);
            return fragment;
        }

    }

}
