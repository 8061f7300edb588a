/*
 * Shows friends in a ListView with a letter header on the first row of each letter group, and lets
 * an index bar jump to that row through getPositionForSection. A group letter is the first
 * character of a friend's letters field, upper-cased, with anything outside A–Z grouped under '#'.
 * A header appears only on the first row with a given letter, so each group has to be contiguous
 * in the list for all of its rows to sit under it.
 */
package com.cs.zhongxun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.db.Friend;
import com.cs.zhongxun.util.ImageLoader;

import java.util.List;

/**
 * 通讯录列表：按首字母分组，每组第一行显示字母
 */
public class FriendListAdapter extends BaseAdapter {
    private Context context;
    private List<Friend> list;

    public FriendListAdapter(Context context, List<Friend> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The reference is swapped, not copied, so later changes to the caller's list show on the next
     * refresh.
     */
    public void updateListView(List<Friend> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Friend getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 某行所在分组的字母（A-Z，其余为 #）
     */
    private char getSectionForPosition(int position) {
        // getLetters must be non-empty, since charAt(0) is read directly. For example, "zhang"
        // gives 'Z' and "3abc" gives '#'.
        char c = Character.toUpperCase(list.get(position).getLetters().charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    /**
     * 分组字母第一次出现的位置，没有则 -1
     */
    public int getPositionForSection(int section) {
        // This is a linear scan, so every getView call walks the list up to that row's group
        // start.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_list, parent, false);
        }
        Friend friend = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.friend_catalog);
        TextView name = (TextView) convertView.findViewById(R.id.friend_name);
        ImageView head = (ImageView) convertView.findViewById(R.id.friend_head);
        char section = getSectionForPosition(position);
        // For rows [Amy, Anna, Bob], rows 0 and 2 show 'A' and 'B' while row 1 hides its header.
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(String.valueOf(section));
        } else {
            // The header must be hidden explicitly because a recycled row may still show one from
            // earlier.
            catalog.setVisibility(View.GONE);
        }
        name.setText(friend.isExitsDisplayName() ? friend.getDisplayName() : friend.getName());
        // A friend with no portrait URI passes null to the image loader.
        ImageLoader.headWith(context, friend.getPortraitUri() == null ? null : friend.getPortraitUri().toString(), head);
        return convertView;
    }
}
