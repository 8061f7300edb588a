/*
 * Lets the user pick one city from a fixed list and returns it to the caller. The list is shown
 * through an inline BaseQuickAdapter. Tapping a row sets RESULT_OK with the city under
 * "picked_city" and closes the screen, while the back button closes it without setting a result.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.BasePresenter;
import com.next.easytitlebar.view.EasyTitleBar;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选择城市：点击一个城市，以 "picked_city" 返回
 */
public class CityPickerActivity extends BaseMvpActivity {

    /**
     * Fixed choices; row positions in the adapter index straight into this array.
     */
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "杭州", "南京", "苏州", "武汉",
            "成都", "重庆", "西安", "长沙", "郑州", "天津", "青岛", "厦门"};

    EasyTitleBar city_picker_titleBar;
    RecyclerView city_list;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_city_picker);
        city_picker_titleBar = findViewById(R.id.city_picker_titleBar);
        city_list = findViewById(R.id.city_list);
    }

    @Override
    protected void bindViews() {
        city_picker_titleBar.setTitle("选择城市");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city,
                new ArrayList<String>(Arrays.asList(CITIES))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ((TextView) helper.itemView.findViewById(R.id.city_name)).setText(item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent data = new Intent();
                // position maps onto CITIES because the adapter rows keep the array's order and
                // nothing adds or removes rows.
                data.putExtra("picked_city", CITIES[position]);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        city_list.setLayoutManager(new LinearLayoutManager(this));
        city_list.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        city_picker_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
            }
        });
    }
}
