/*
 * Plugs MyConversationAdapter into the IM library's conversation screen, so its message list is
 * rendered by that adapter, created from the context the library passes in.
 */
package com.cs.zhongxun.fragment;

import android.content.Context;

import com.cs.zhongxun.adapter.MyConversationAdapter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;

//自定义融云会话界面Fragment
public class MyConversationFragment extends ConversationFragment {
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        //覆写 ConversationFragment 类的 onResolveAdapter() 方法，并返回您自定义的 MessageListAdapter 对象。
        return new MyConversationAdapter(context);

    }
}
