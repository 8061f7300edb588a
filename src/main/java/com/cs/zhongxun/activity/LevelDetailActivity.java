/*
 * Shows the level details passed in the "myInfo" Serializable extra: a level label, rule text,
 * experience as left over light value, and a progress bar. The extra is read in loadViewLayout and
 * displayed in bindViews, so that order is required.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.bean.MyInfoBean;
import com.next.easytitlebar.view.EasyTitleBar;

public class LevelDetailActivity extends BaseMvpActivity {

    private MyInfoBean myInfo;

    @BindView(R.id.level_detail_titleBar)
    EasyTitleBar level_detail_titleBar;

    @BindView(R.id.rule_introduction)
    TextView rule_introduction;

    @BindView(R.id.level_progress)
    ProgressBar level_progress;

    @BindView(R.id.active_level)
    TextView active_level;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.experience_value)
    TextView experience_value;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // Read before bindViews uses it; a missing extra or missing data leaves the views
        // unfilled.
        myInfo = (MyInfoBean) getIntent().getSerializableExtra("myInfo");
        setContentView(R.layout.activity_level_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        if (myInfo != null && myInfo.getData() != null) {
            active_level.setText("LV" + myInfo.getData().getLevel());
            amount.setText(myInfo.getData().getLevel());

            try {
                rule_introduction.setText(myInfo.getData().getLevel__detail());
                experience_value.setText(myInfo.getData().getLeft_value() + "/" + myInfo.getData().getLight_value());
                // Progress is the left value divided by the light value, as a truncated
                // percentage: "30" over "120" gives 25.
                int progresValue = (int) ((Double.parseDouble(myInfo.getData().getLeft_value()) / Double.parseDouble(myInfo.getData().getLight_value())) * 100);
                level_progress.setProgress(progresValue);
            }catch (Exception e){
                level_progress.setProgress(0);
            }


        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        level_detail_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
