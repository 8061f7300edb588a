// Stand-in for the Rong Cloud IM kit: the conversation-list adapter. Each row shows the peer's
// portrait and name (from the user-info cache), the latest message, its time and the unread count.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationListAdapter extends BaseAdapter {
    protected Context mContext;
    private List<Conversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<Conversation> conversations) {
        items = conversations;
        notifyDataSetChanged();
    }

    /** The name shown for a conversation: the cached user name, else the id. */
    public String getTitle(Conversation conversation) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        return info != null && info.getName() != null ? info.getName() : conversation.getTargetId();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Conversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Conversation c = items.get(position);
        float dp = mContext.getResources().getDisplayMetrics().density;
        // A new row is built on every call and convertView is ignored, unlike the real adapter,
        // which recycles rows.
        LinearLayout row = new LinearLayout(mContext);
        row.setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(c.isTop() ? Color.parseColor("#F2F2F2") : Color.WHITE);
        ImageView portrait = new ImageView(mContext);
        row.addView(portrait, new LinearLayout.LayoutParams((int) (44 * dp), (int) (44 * dp)));
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
        if (info != null && info.getPortraitUri() != null) {
            Glide.with(mContext).load(info.getPortraitUri()).into(portrait);
        }
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (10 * dp), 0, 0, 0);
        TextView title = new TextView(mContext);
        title.setTag("rc_conversation_title");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setText(getTitle(c));
        TextView content = new TextView(mContext);
        content.setTag("rc_conversation_content");
        content.setSingleLine(true);
        content.setEllipsize(TextUtils.TruncateAt.END);
        // A latest message that is not text shows only its object name in brackets; the real kit
        // shows a readable summary for each type.
        content.setText(c.getLatestMessage() instanceof TextMessage
                ? ((TextMessage) c.getLatestMessage()).getContent() : "[" + c.getObjectName() + "]");
        texts.addView(title);
        texts.addView(content);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout right = new LinearLayout(mContext);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setGravity(Gravity.END);
        TextView time = new TextView(mContext);
        time.setTag("rc_conversation_time");
        // Always hour and minute, even for older days; the real list shows a date for messages not
        // sent today.
        time.setText(DateFormat.format("HH:mm", c.getSentTime()));
        TextView unread = new TextView(mContext);
        unread.setTag("rc_unread_message");
        unread.setTextColor(Color.WHITE);
        unread.setBackgroundColor(c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                ? Color.GRAY : Color.RED);
        unread.setPadding((int) (5 * dp), 0, (int) (5 * dp), 0);
        unread.setText(String.valueOf(c.getUnreadMessageCount()));
        unread.setVisibility(c.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        right.addView(time);
        right.addView(unread);
        row.addView(right);
        return row;
    }
}
