// Stand-in for the BaseRecyclerViewAdapterHelper library (2.x API): the item-click listener type (only held by the app).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener {
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
