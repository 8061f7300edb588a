/*
 * Subclasses the IM kit's message list adapter without changing its behaviour, passing the context
 * straight through.
 */
package com.cs.zhongxun.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * 自定义会话界面消息适配器
 */
public class MyConversationAdapter extends MessageListAdapter {
    public MyConversationAdapter(Context context) {
        super(context);
    }
}
