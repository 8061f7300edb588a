/*
 * Subclasses the IM kit's conversation list adapter without changing its behaviour, passing the
 * context straight through to it.
 */
package com.cs.zhongxun.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 自定义会话列表适配器
 */
public class MyConversationListAdapter extends ConversationListAdapter {
    public MyConversationListAdapter(Context context) {
        super(context);
    }
}
