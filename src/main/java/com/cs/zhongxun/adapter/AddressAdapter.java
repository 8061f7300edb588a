/*
 * Binds AMap PoiItem search results into a single-choice list: each row shows the item's title and
 * snippet, and shows a check image only on the row whose adapter position equals the stored
 * position. Tapping a row records its position and redraws every row so the check moves. It also
 * stores that item's title and coordinates, which callers read back through the getters. Because
 * position starts at 0, the first row is shown as checked before any tap.
 */
package com.cs.zhongxun.adapter;

import android.view.View;
import android.widget.ImageView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;

import java.util.ArrayList;

/**
 * function:地址列表list适配器
 */
public class AddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    /**
     * Index of the checked row. It is compared with each row's adapter position on every bind.
     */
    int position;
    public String selectedAddress;
    private double lat;
    private double lng;

    public AddressAdapter() {
        super(R.layout.item_maplocation_msg, new ArrayList<PoiItem>());
    }

    /**
     * 创建方法用以获取选中位置
     */
    public void setClickPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final PoiItem item) {
        viewHolder.setText(R.id.tvTitle, item.getTitle());
        viewHolder.setText(R.id.tvContent, item.getSnippet());
        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // another item's check state.
        final ImageView ivSelected = (ImageView) viewHolder.itemView
                .findViewById(R.id.ivSelected);
        //刷新当前的位置
        if (position == viewHolder.getAdapterPosition()) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClickPosition(viewHolder.getAdapterPosition());
                notifyDataSetChanged();
                // These fields hold the last tapped item. Before the first tap the getters return
                // null and 0.0.
                setSelectedAddress(item.getTitle());
                setLat(item.getLatLonPoint().getLatitude());
                setLng(item.getLatLonPoint().getLongitude());
            }
        });

    }

    public String getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
