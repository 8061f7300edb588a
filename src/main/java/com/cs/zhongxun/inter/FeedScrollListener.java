/*
 * Pauses image requests while the list is moving and resumes them when it stops. This keeps
 * decoding work off the scrolling frames.
 */
package com.cs.zhongxun.inter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 列表滑动时暂停图片加载，停下后再继续
 */
public class FeedScrollListener extends RecyclerView.OnScrollListener {
    private Context context;

    public FeedScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both dragging and fling states count as moving; only the idle state resumes the
        // requests.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(context).resumeRequests();
        } else {
            Glide.with(context).pauseRequests();
        }
    }
}
