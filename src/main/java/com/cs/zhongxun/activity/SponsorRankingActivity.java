/*
 * Shows a paged sponsor leaderboard for the id passed in the intent: the first three entries fill
 * a podium of avatar, name and amount, and the rest go into a RecyclerView. Each resume starts a
 * refresh, which resets to page 1 and asks the presenter for 10 rows, and loading more asks for
 * the next page. getSponsorRankingSuccess parses the JSON response. On page 1 it splits the data
 * between podium and list, and on later pages it hands the whole page to the list. Tapping a
 * podium avatar or a list row opens UserInformationDialog for that user. Its follow callback goes
 * through the presenter, and on success the flipped state is pushed back into the dialog.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.SponsorRankingAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.SponsorRankingBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.UserInformationDialog;
import com.cs.zhongxun.presenter.SponsorRankingPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.SponsorRankingView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SponsorRankingActivity extends BaseMvpActivity<SponsorRankingPresenter> implements SponsorRankingView, UserInformationDialog.OnAttentionListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.sponsor_ranking_titleBar)
    EasyTitleBar sponsor_ranking_titleBar;
    @BindView(R.id.sponsor_ranking_refresh)
    SmartRefreshLayout sponsor_ranking_refresh;
    @BindView(R.id.sponsor_ranking)
    RecyclerView sponsor_ranking;
    /**
     * Current page number, 1-based: refresh sets it to 1 and load-more increments it before the
     * request is sent; a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Ranking id read from the "id" extra and sent with every page request.
     */
    private String id;
    private Gson gson = new Gson();
    SponsorRankingAdapter adapter;
    /**
     * Most recently parsed response, replaced on every page; setTopThree reads entries 0 to 2
     * from it on page 1.
     */
    SponsorRankingBean sponsorRanking;
    @BindView(R.id.sponsor_ranking_view)
    LinearLayout sponsor_ranking_view;
    @BindView(R.id.second_place_layout)
    LinearLayout second_place_layout;
    @BindView(R.id.first_place_layout)
    LinearLayout first_place_layout;
    @BindView(R.id.third_place_layout)
    LinearLayout third_place_layout;
    @BindView(R.id.second_place_head)
    RoundedImageView second_place_head;
    @BindView(R.id.first_place_head)
    RoundedImageView first_place_head;
    @BindView(R.id.third_place_head)
    RoundedImageView third_place_head;
    @BindView(R.id.third_place_name)
    TextView third_place_name;
    @BindView(R.id.second_place_name)
    TextView second_place_name;
    @BindView(R.id.first_place_name)
    TextView first_place_name;
    @BindView(R.id.second_place_diamond)
    TextView second_place_diamond;
    @BindView(R.id.third_place_diamond)
    TextView third_place_diamond;
    @BindView(R.id.first_place_diamond)
    TextView first_place_diamond;
    /**
     * Empty list handed to the adapter to clear the rows when page 1 has three or fewer entries.
     */
    List<SponsorRankingBean.DataBean> emptyList = new ArrayList<>();
    List<SponsorRankingBean.DataBean> podium;// 第1页的前三名
    CommentResult result;
    UserInformationDialog informationDialog;
    /**
     * Follow state last passed to onAttention; flipped when the presenter reports success, and
     * then sent to the dialog.
     */
    private int state;

    @Override
    protected SponsorRankingPresenter createPresenter() {
        return new SponsorRankingPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // The extra is read before the layout is set; ButterKnife.bind must come after
        // setContentView so the bound views exist.
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_sponsor_ranking);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // The three podium slots start hidden and are shown only once page 1 has enough entries
        // for them.
        sponsor_ranking_view.setVisibility(View.VISIBLE);
        first_place_layout.setVisibility(View.GONE);
        second_place_layout.setVisibility(View.GONE);
        third_place_layout.setVisibility(View.GONE);
        // One dialog instance is shared by the podium and the list; this activity is its follow
        // listener.
        informationDialog = new UserInformationDialog(this, this);
        informationDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        informationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView sponsor = new TextView(this);
        sponsor.setText("我要赞助");
        sponsor.setPadding(0, 0, 15, 0);
        sponsor.setTextColor(getResources().getColor(R.color.color_e46868));
        sponsor.setTextSize(15);
        sponsor_ranking_titleBar.addRightView(sponsor);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        adapter = new SponsorRankingAdapter();
        adapter.setOnItemClickListener(this);
        sponsor_ranking.setNestedScrollingEnabled(false);
        sponsor_ranking.setLayoutManager(new LinearLayoutManager(this));
        sponsor_ranking.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning to the screen always reloads page 1 through
        // the refresh listener.
        sponsor_ranking_refresh.autoRefresh();
    }

    /**
     * Avatar ids map to data indexes first 0, second 1 and third 2, so a tap needs at least that
     * many entries in page 1's podium; the slots are shown only when page 1 has them.
     */
    @OnClick({R.id.second_place_head, R.id.first_place_head, R.id.third_place_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.second_place_head:
                informationDialog.show();
                informationDialog.setUser_id(String.valueOf(podium.get(1).getUser_id()));
                break;
            case R.id.first_place_head:
                informationDialog.show();
                informationDialog.setUser_id(String.valueOf(podium.get(0).getUser_id()));
                break;
            case R.id.third_place_head:
                informationDialog.show();
                informationDialog.setUser_id(String.valueOf(podium.get(2).getUser_id()));
                break;
        }
    }

    @Override
    protected void setListener() {
        sponsor_ranking_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sponsor_ranking_titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SponsorRankingActivity.this, LoveSponsorActivity.class).putExtra("id", id));
            }
        });
        sponsor_ranking_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent, so the request asks for the new
                // page; the page size is always "10".
                page++;
                mvpPresenter.getSponsorRanking(SponsorRankingActivity.this, SharedPreferencesManager.getToken(), id, String.valueOf(page), "10");
            }
        });
        sponsor_ranking_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mvpPresenter.getSponsorRanking(SponsorRankingActivity.this, SharedPreferencesManager.getToken(), id, String.valueOf(page), "10");
            }
        });
    }

    @Override
    public void getSponsorRankingSuccess(String result) {
        // Both indicators are stopped whichever gesture started the request, since one callback
        // serves refresh and load-more.
        sponsor_ranking_refresh.finishRefresh();
        sponsor_ranking_refresh.finishLoadMore();
        sponsorRanking = gson.fromJson(result, SponsorRankingBean.class);
        // Only code 200 is handled as data; any other code shows the server message and leaves the
        // views unchanged.
        if (sponsorRanking.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (null != sponsorRanking.getData()) {
                // Only page 1 fills the podium; later pages are passed to the adapter whole, with
                // false as the second argument where page 1 passes true.
                if (page == 1) {
                    podium = sponsorRanking.getData();
                    if (null != sponsorRanking.getData() && !sponsorRanking.getData().isEmpty()) {
                        // Example: 7 entries put indexes 0, 1 and 2 on the podium, and subList(3,
                        // 7) sends the other 4 to the list.
                        if (sponsorRanking.getData().size() > 3) {
                            first_place_layout.setVisibility(View.VISIBLE);
                            second_place_layout.setVisibility(View.VISIBLE);
                            third_place_layout.setVisibility(View.VISIBLE);
                            setTopThree(first_place_head, first_place_diamond, first_place_name, 0);
                            setTopThree(second_place_head, second_place_diamond, second_place_name, 1);
                            setTopThree(third_place_head, third_place_diamond, third_place_name, 2);
                            CommonUtil.setListData(adapter, true, sponsorRanking.getData().subList(3, sponsorRanking.getData().size()), 0, 20, Code.NONE);
                        } else {
                            // With 1 entry only the first slot is filled; the second and third
                            // are hidden, as they may show an earlier load.
                            if (sponsorRanking.getData().size() == 1) {
                                first_place_layout.setVisibility(View.VISIBLE);
                                second_place_layout.setVisibility(View.GONE);
                                third_place_layout.setVisibility(View.GONE);
                                setTopThree(first_place_head, first_place_diamond, first_place_name, 0);
                            } else if (sponsorRanking.getData().size() == 2) {
                                first_place_layout.setVisibility(View.VISIBLE);
                                second_place_layout.setVisibility(View.VISIBLE);
                                setTopThree(first_place_head, first_place_diamond, first_place_name, 0);
                                setTopThree(second_place_head, second_place_diamond, second_place_name, 1);
                                // INVISIBLE rather than GONE keeps the empty third slot's space,
                                // so the other two slots stay in place.
                                third_place_layout.setVisibility(View.INVISIBLE);
                            } else {
                                first_place_layout.setVisibility(View.VISIBLE);
                                second_place_layout.setVisibility(View.VISIBLE);
                                third_place_layout.setVisibility(View.VISIBLE);
                                setTopThree(first_place_head, first_place_diamond, first_place_name, 0);
                                setTopThree(second_place_head, second_place_diamond, second_place_name, 1);
                                setTopThree(third_place_head, third_place_diamond, third_place_name, 2);
                            }
                            // With 1 to 3 entries everything fits on the podium, so the list is
                            // cleared.
                            CommonUtil.setListData(adapter, true, emptyList, 0, 20, Code.NONE);

                        }
                    } else {
                        // An empty page 1 clears the list and hides podium slots shown earlier.
                        first_place_layout.setVisibility(View.GONE);
                        second_place_layout.setVisibility(View.GONE);
                        third_place_layout.setVisibility(View.GONE);
                        CommonUtil.setListData(adapter, true, emptyList, 0, 20, Code.NONE);
                    }
                } else {
                    CommonUtil.setListData(adapter, false, sponsorRanking.getData(), 0, 20, Code.NONE);
                }
            }
        } else {
            ToastUtils.showToast(sponsorRanking.getMsg());
        }

    }

    public void setTopThree(RoundedImageView head, TextView diamond, TextView name, int index) {
        // Each slot takes avatar, username and money from the same index; the money value is
        // joined with "" to make it text.
        ImageLoader.headWith(mContext, sponsorRanking.getData().get(index).getHead_img(), head);
        name.setText(sponsorRanking.getData().get(index).getUsername());
        diamond.setText(sponsorRanking.getData().get(index).getMoney() + "");
    }

    @Override
    public void getSponsorRankingFailed() {
        // On failure the indicators are stopped and a load-more's page is stepped back.
        sponsor_ranking_refresh.finishRefresh();
        sponsor_ranking_refresh.finishLoadMore();
        if (page > 1) page--;
        ToastUtils.showToast("获取赞助排行失败");
    }

    @Override
    public void attentionOperationSuccess(String result) {
        // Example: onAttention(1, id) stores 1 and sends "1"; a success then sets state to 0 and
        // passes 0 to the dialog.
        this.result = gson.fromJson(result, CommentResult.class);
        if (this.result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (state == 1) {
                state = 0;
            } else {
                state = 1;
            }
            informationDialog.setState(state);
        } else {
            ToastUtils.showToast(this.result.getMsg());
        }
    }

    @Override
    public void attentionOperationFailed() {
        ToastUtils.showToast("操作失败");
    }

    @Override
    public void onAttention(int state, String user_id) {
        this.state = state;
        // State 1 sends "1"; any other value sends "0".
        if (state == 1) {
            mvpPresenter.attentionOperation(this, SharedPreferencesManager.getToken(), "1", user_id);
        } else {
            mvpPresenter.attentionOperation(this, SharedPreferencesManager.getToken(), "0", user_id);
        }
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog is shown first and then given the tapped row's user id, taken from the
        // adapter's item rather than from sponsorRanking.
        informationDialog.show();
        // the list holds the entries after the top three, accumulated over pages
        informationDialog.setUser_id(String.valueOf(((SponsorRankingBean.DataBean) adapter.getItem(position)).getUser_id()));
    }
}
