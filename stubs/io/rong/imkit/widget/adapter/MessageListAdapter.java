// Stand-in for the Rong Cloud IM kit: the adapter of a conversation's messages. Each row shows the
// sender's name (from the user-info cache) over the text; the signed-in user's own rows sit right.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class MessageListAdapter extends BaseAdapter {
    protected Context mContext;
    private List<Message> items = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<Message> messages) {
        items = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Message getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built per call, ignoring convertView, with name and text only; the real
        // kit's rows also show portrait, time and send state, and non-text contents render through
        // their own templates instead of the bracketed object name.
        Message m = items.get(position);
        float dp = mContext.getResources().getDisplayMetrics().density;
        boolean mine = m.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(mine ? Gravity.END : Gravity.START);
        row.setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
        TextView name = new TextView(mContext);
        name.setTag("rc_title");
        name.setText(info != null && info.getName() != null ? info.getName() : m.getSenderUserId());
        TextView text = new TextView(mContext);
        text.setTag("rc_text");
        text.setTextColor(Color.BLACK);
        text.setTextSize(16);
        text.setBackgroundColor(mine ? Color.parseColor("#9FE658") : Color.WHITE);
        text.setPadding((int) (8 * dp), (int) (6 * dp), (int) (8 * dp), (int) (6 * dp));
        text.setText(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent()
                : "[" + m.getObjectName() + "]");
        row.addView(name);
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
