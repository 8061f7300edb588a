/*
 * The conversation list shown inside MessageFragment. It is RongIM's ConversationListFragment with
 * MyConversationListAdapter supplied for its rows.
 */
package com.cs.zhongxun.fragment;

import android.content.Context;

import butterknife.Unbinder;

import com.cs.zhongxun.adapter.MyConversationListAdapter;
import com.gyf.barlibrary.ImmersionBar;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

/*
*描述：会话列表 Fragment
*/
public class MessageListFragment  extends ConversationListFragment {
    public ImmersionBar immersionBar;
    Unbinder unbinder;
  @Override
  public ConversationListAdapter onResolveAdapter(Context context) {
    // The SDK hook that decides which adapter renders the conversation rows.
    return new MyConversationListAdapter(context);
  }

}
