/*
 * Shows a news feed: a pull-to-refresh RecyclerView whose header holds an auto-playing image
 * banner with its own row of indicator bars, plus a city label and a search entry. Loading starts
 * from autoRefresh in processLogic. A refresh resets page to 1 and a load-more advances it, and
 * both ask NewsPresenter for ten items. The presenter answers through getNewsListSuccess or
 * getNewsListFailed, and the success callback always goes on to request the banner. The banner
 * callback then rebuilds imageUrls, the banner and the indicator bars. The page counter, the
 * parsed beans and imageUrls are the state shared between these callbacks.
 */
package com.cs.zhongxun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.CityPickerActivity;
import com.cs.zhongxun.activity.NewsDetailActivity;
import com.cs.zhongxun.activity.SearchNewsActivity;
import com.cs.zhongxun.activity.SplashActivity;
import com.cs.zhongxun.adapter.NewsListAdapter;
import com.cs.zhongxun.base.BaseMvpFragment;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.NewsBannerBean;
import com.cs.zhongxun.bean.NewsBeann;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.CustomRoundAngleImageView;
import com.cs.zhongxun.presenter.NewsPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.NewsView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseMvpFragment<NewsPresenter> implements NewsView {
    @BindView(R.id.news_refresh)
    SmartRefreshLayout news_refresh;
    @BindView(R.id.news_view)
    LinearLayout news_view;
    @BindView(R.id.news_list)
    RecyclerView news_list;
    @BindView(R.id.location_info)
    TextView location_info;
    public ImmersionBar immersionBar;
    NewsBeann news;
    NewsBannerBean newsBanner;
    /**
     * One Intent object is reused for both click targets. Only its target class is changed per
     * click, so anything else put on it would carry over to the next launch.
     */
    Intent intent = new Intent();
    /**
     * Page number last requested; 1 means the list is being replaced rather than extended.
     */
    private int page = 1;
    NewsListAdapter adapter;// 资讯列表
    private Gson gson = new Gson();
    private View headerView;// 顶部轮播的view
    private Banner news_bannder;// 资讯轮播
    /**
     * Index of the indicator bar that is currently enabled; it starts at 0 to match the first bar
     * that setIndicator enables.
     */
    private int mCurrentItem = 0;
    private LinearLayout ll_indicator;
    Unbinder unbinder;
    /**
     * Banner image paths, kept in the same order as the banner data, so a banner position also
     * indexes newsBanner.getData() on click.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //解决软键盘弹起事件
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view the base class returns, so the layout from loadViewLayout
        // must contain every bound ID.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected View loadViewLayout(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void bindViews(View view) {
        immersionBar = ImmersionBar.with(this);
        // titleBar(news_view) has ImmersionBar pad that top bar so that its content stays below
        // the transparent status bar.
        immersionBar.transparentStatusBar().navigationBarEnable(false).titleBar(news_view).init();
        StatusBarUtil.setColor(getActivity(), true);
        // SplashActivity.city is a static value; while it is null, the label keeps the text it had
        // in the layout.
        if (SplashActivity.city != null)
            location_info.setText(SplashActivity.city);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is shown again may find the status bar styled by another screen, so the
        // color is reapplied each time it becomes visible.
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), true);
        }
    }

    @Override
    protected void processLogic() {
        // Inflated without a parent because the adapter, not a layout, hosts it as the list's
        // header row.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_news_header, null);
        news_bannder = headerView.findViewById(R.id.news_bannder);// 资讯轮播
        ll_indicator = headerView.findViewById(R.id.ll_indicator);
        adapter = new NewsListAdapter();
        news_list.setNestedScrollingEnabled(false);
        news_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.addHeaderView(headerView);
        news_list.setAdapter(adapter);
        // Starts a refresh when the screen opens, so the first page arrives through the refresh
        // listener set in setListener.
        news_refresh.autoRefresh();
    }

    @Override
    protected void setListener() {
        news_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is increased before the request; getNewsListFailed steps it back.
                page++;
                mvpPresenter.getNewsList(getActivity(), String.valueOf(page), "10", "");
            }
        });
        news_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mvpPresenter.getNewsList(getActivity(), String.valueOf(page), "10", "");
            }
        });
    }

    @OnClick({R.id.location_info, R.id.click_search})
    @Nullable
    public void onViewClicked(View view) {
        // Request code 103 links the city picker to onActivityResult, which reads the picked city
        // back.
        switch (view.getId()) {
            case R.id.location_info:
                intent.setClass(mContext, CityPickerActivity.class);
                startActivityForResult(intent, 103);
                break;
            case R.id.click_search:
                intent.setClass(getActivity(), SearchNewsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getNewsListSuccess(String json) {
        news = gson.fromJson(json, NewsBeann.class);
        // Both finish calls run because this one callback answers refresh and load-more alike.
        news_refresh.finishRefresh();
        news_refresh.finishLoadMore();
        if (news.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (news.getData() != null) {
                // Page 1 passes true to setListData and later pages pass false. For example, after
                // two load-mores page is 3, so the new items take the false path.
                if (page == 1) {
                    CommonUtil.setListData(adapter, true, news.getData(), 0, 20, Code.NONE);
                } else {
                    CommonUtil.setListData(adapter, false, news.getData(), 0, 20, Code.NONE);
                }
            }
        } else {
            ToastUtils.showToast(news.getMsg());
        }
        // The banner is fetched after every list response that parsed, whatever its code, so each
        // refresh and each load-more also reloads the banner.
        mvpPresenter.getNewsBanner(getActivity());
    }

    @Override
    public void getNewsListFailed() {
        news_refresh.finishRefresh();
        news_refresh.finishLoadMore();
        // Undoes the load-more increment; page 1 is kept, so a failed refresh still leaves page at
        // 1.
        if (page > 1) page--;
        ToastUtils.showToast("获取资讯数据失败");
    }

    @Override
    public void getNewsBannerSuccess(String json) {
        newsBanner = gson.fromJson(json, NewsBannerBean.class);
        if (newsBanner.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (newsBanner.getData() != null) {
                // Cleared first, so repeated banner responses replace the images instead of
                // appending to them.
                imageUrls.clear();
                for (int i = 0; i < newsBanner.getData().size(); i++) {
                    imageUrls.add(newsBanner.getData().get(i).getImgs());
                }
                // initBanner reads imageUrls rather than its argument, so the list must be filled
                // before this call.
                initBanner(newsBanner.getData());
                setIndicator(newsBanner.getData());//设置底部轮播小圆点
            }
        } else {
            ToastUtils.showToast(newsBanner.getMsg());
        }
    }

    @Override
    public void getNewsBannerFailed() {
        ToastUtils.showToast("获取资讯轮播失败");
    }

    /**
     * 设置底部小圆点
     */
    private void setIndicator(List<NewsBannerBean.DataBean> list) {
        // Old bars are removed so that the bar count always equals the current banner size.
        ll_indicator.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View v = new View(context);
            v.setBackgroundResource(R.drawable.indicator);
            v.setEnabled(false);
            // Each bar is 20 by 4 dp, converted through dip2px, and every bar after the first gets
            // an 8 dp left gap. Three items therefore lay out as 20, 8+20 and 8+20 dp along the
            // row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(20.0F), dip2px(4.0F));
            if (i != 0) {
                //从第二个位置的小圆点距离左边一点的间距
                params.leftMargin = dip2px(8.0F);
            } else {
                // Only the first bar starts enabled, matching the initial mCurrentItem of 0.
                v.setEnabled(true);
            }
            v.setLayoutParams(params);
            ll_indicator.addView(v);
        }
    }

    public void initBanner(List<NewsBannerBean.DataBean> imgUrls) {
        // 设置轮播样式（没有标题默认为Banner.CIRCLE_INDICATOR）
        // Banner.NOT_INDICATOR 隐藏指示器
        news_bannder.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        news_bannder.setImageLoader(new MyImageLoader());
        news_bannder.setImages(imageUrls);
        //设置轮播动画效果
        news_bannder.setBannerAnimation(Transformer.DepthPage);
        //开启自动轮播
        news_bannder.isAutoPlay(true);
        //设置轮播间隔
        news_bannder.setDelayTime(3000);
        //设置指示器位置（还有Banner.LEFT和Banner.CENTER）
        news_bannder.setIndicatorGravity(BannerConfig.RIGHT);
        // Banner设置方法全部调用完毕时最后调用
        news_bannder.start();
        //给Banner添加点击监听
        news_bannder.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // Reads newsBanner at click time, so the id comes from the latest banner response.
                // position indexes that data list, which is ordered like imageUrls.
                intent.putExtra("id", String.valueOf(newsBanner.getData().get(position).getId()));
                mContext.startActivity(intent);
            }
        });
        //给Banner添加滑动监听
        news_bannder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // If position has no matching bar, getChildAt returns null and the resulting
                // exception is caught and logged. When the first line throws, mCurrentItem keeps
                // its old value.
                try {
                    // For example, moving from page 0 to page 1 disables bar 0, enables bar 1 and
                    // stores 1.
                    ll_indicator.getChildAt(mCurrentItem).setEnabled(false);
                    ll_indicator.getChildAt(position).setEnabled(true);
                    mCurrentItem = position;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 图片加载器
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The same placeholder image is shown while loading and on error, and
            // DiskCacheStrategy.ALL caches both the source data and the transformed image on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.jiaziashibai)
                    .error(R.mipmap.jiaziashibai)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fallback(new ColorDrawable(Color.RED));
            // 相对路径补全为完整地址
            if (!path.toString().contains("http")) {
                // For example, the path img/a.png becomes getHostImg() followed by img/a.png,
                // while a path containing http anywhere is loaded unchanged.
                path = CommonAclient.getHostImg() + path;
            }
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(path).apply(options).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            //圆角imageView
            return new CustomRoundAngleImageView(context);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 103 from the city picker is handled. The chosen name arrives in the
        // picked_city extra and is shown only on RESULT_OK.
        switch (requestCode) {
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    location_info.setText(data.getStringExtra("picked_city"));
                }
                break;
        }
    }
}
