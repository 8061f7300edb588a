/*
 * Lets the user search the text messages of one conversation (private or group, from the "type"
 * extra) and shows the matches in a list. initData starts an asynchronous history load that fills
 * allMessages with text messages only, and it wires the keyboard search action to search().
 * search() filters allMessages into matchMessages, converts them to ChatMessage through a Gson
 * round trip and hands them to ReceiveAdapter. Each row then highlights the search box text in the
 * message body. The views must be bound in loadViewLayout before processLogic calls initData,
 * because initData touches the RecyclerView and the EditText.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.bean.ChatMessage;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//聊天记录搜索
public class ChatContentActivity extends BaseMvpActivity {
    /**
     * Filled only by the getHistoryMessages callback, so it stays empty until that asynchronous
     * call returns. A search run before then finds nothing.
     */
    private List<Message> allMessages = new ArrayList<>();
    /**
     * Rebuilt on each search. It holds the raw Message objects that are later serialized for
     * conversion.
     */
    private List<Message> matchMessages = new ArrayList<>();

    /**
     * The list the adapter shows. Every search replaces it with a new list from Gson.
     */
    private List<ChatMessage> matchChatMessages = new ArrayList<>();

    private Gson gson = new Gson();

    private ReceiveAdapter mAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_et)
    EditText search_et;

    @BindView(R.id.search_empty_tip)
    TextView search_empty_tip;

    private String targetId;

    private String type;

    /**
     * Set in loadViewLayout from the "type" extra. It stays null when the extra is missing or is
     * neither "1" nor "3".
     */
    private Conversation.ConversationType conversationType;

    public void onCancel(View view) {
        this.finish();
    }

    private void initData() {
        // Asks for the whole history of the conversation's own type: -1 as the oldest message id
        // and Integer.MAX_VALUE as the count. Only messages whose object name is "RC:TxtMsg" are
        // kept. Messages with a null object name are skipped by the null check first.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // 页面已关闭时列表已置空，不再填充
                        if (messages != null && allMessages != null) {
                            for (int i = 0; i < messages.size(); i++) {
                                if (messages.get(i).getObjectName() != null && messages.get(i).getObjectName().equals("RC:TxtMsg")) {
                                    allMessages.add(messages.get(i));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

        // The adapter starts with an empty list. Rows appear only after search() calls setNewData.
        mAdapter = new ReceiveAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and consumes the event. Other
                // actions return false so the default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Formats milliseconds since the epoch as "yyyy-MM-dd HH:mm" in the device's default time
     * zone. For example, 0 gives "1970-01-01 00:00" on a UTC device. A new formatter is made on
     * each call.
     */
    public String getDate(long timeStamp) {
        Date d = new Date(timeStamp);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sDateFormat.format(d);
    }

    /**
     * Binds each ChatMessage to a row showing the sender's portrait, name and send time, plus the
     * message text.
     */
    public class ReceiveAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {

        public ReceiveAdapter() {
            super(R.layout.item_search_chat_record, new ArrayList<ChatMessage>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatMessage item) {
            String content = item.getContent().getContent();
            TextView chat_record = helper.itemView.findViewById(R.id.chat_record);
            // The sender's name and portrait come from the Rong user info cache, keyed by the
            // sender user id. A sender not yet cached gets no name and no portrait.
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getSenderUserId());

            ImageLoader.defaultWith(ChatContentActivity.this, userInfo == null ? null : userInfo.getPortraitUri(), (ImageView) helper.getView(R.id.chat_record_user_head_iv));
            TextView chat_record_user_nick = helper.itemView.findViewById(R.id.chat_record_user_nick);
            TextView item_time = helper.itemView.findViewById(R.id.item_time);
            chat_record_user_nick.setText(userInfo == null ? "" : userInfo.getName());
            item_time.setText(getDate(item.getSentTime()));

            SpannableString sp = new SpannableString(content);
            // Highlights only the first occurrence. The span runs from location to location plus
            // the query length; for the query "ab" in "xxabyy", that is characters 2 to 4.
            int location = content.indexOf(search_et.getText().toString());
            Logger.e("--loaction---" + location);
            Logger.e("--length---" + search_et.getText().toString().length());
            Logger.e("--content---" + content);
            //搜索框内容可能已被修改，不在内容中时不高亮
            if (location >= 0) {
                sp.setSpan(new ForegroundColorSpan(ChatContentActivity.this.getResources().getColor(R.color.color_066873)), location, location + search_et.getText().toString().length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            chat_record.setText(sp);
        }
    }

    /**
     * An empty query only shows a toast, and the previous results stay on screen.
     */
    private void search() {
        if (search_et.getText().toString().equals("")) {
            ToastUtils.showToast("请输入内容");
            return;
        }

        matchMessages.clear();

        for (int i = 0; i < allMessages.size(); i++) {
            // Matching is a plain case-sensitive substring test. It runs on the text that
            // subString pulls out of the message content's toString() form.
            if (subString(allMessages.get(i).getContent().toString(), "content='", "', extra=").contains(search_et.getText().toString())) {
                matchMessages.add(allMessages.get(i));
            }
        }

        // The Message list is written to JSON and read back as ChatMessage, so the adapter works
        // with ChatMessage objects built from the same fields.
        matchChatMessages = gson.fromJson(gson.toJson(matchMessages), new TypeToken<List<ChatMessage>>() {
        }.getType());

        if (!matchChatMessages.isEmpty()) {
            //有数据
            mRecyclerView.setVisibility(View.VISIBLE);
            search_empty_tip.setVisibility(View.GONE);
            mAdapter.setNewData(matchChatMessages);
        } else {
            search_empty_tip.setVisibility(View.VISIBLE);
            String text = "没有找到" + search_et.getText().toString() + "相关结果";
            SpannableString sp = new SpannableString(text);
            // The query is always inside text, so location is its first occurrence there. The span
            // colours the query inside the "not found" message.
            int location = text.indexOf(search_et.getText().toString());
            sp.setSpan(new ForegroundColorSpan(ChatContentActivity.this.getResources().getColor(R.color.color_066873)), location, location + search_et.getText().toString().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            search_empty_tip.setText(sp);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the text between the end of strStart and the first strEnd. For "a content='hi',
     * extra=b", the start index is 2 and the end index is 14; the substring 2..14 minus the
     * 9-character prefix gives "hi". When either marker is absent, a descriptive message is
     * returned instead, and search() tests that message with contains. If strEnd occurs before
     * strStart, substring throws StringIndexOutOfBoundsException.
     */
    public static String subString(String str, String strStart, String strEnd) {

        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        int strEndIndex = str.indexOf(strEnd);

        /* index 为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
            return "字符串 :---->" + str + "<---- 中不存在 " + strStart + ", 无法截取目标字符串";
        }
        if (strEndIndex < 0) {
            return "字符串 :---->" + str + "<---- 中不存在 " + strEnd + ", 无法截取目标字符串";
        }
        /* 开始截取 */
        return str.substring(strStartIndex, strEndIndex).substring(strStart.length());
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.activity_chat_contet);
        ButterKnife.bind(this);
        targetId = getIntent().getStringExtra("targetId");
        type = getIntent().getStringExtra("type");
        if (type != null) {
            if (type.equals("1")) {
                conversationType = Conversation.ConversationType.PRIVATE;
            } else if (type.equals("3")) {
                conversationType = Conversation.ConversationType.GROUP;
            }
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        allMessages = null;
        matchMessages = null;
    }

    @OnClick({R.id.record_date, R.id.record_photo, R.id.record_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_date:
                break;
            case R.id.record_photo:
                break;
            case R.id.record_url:
                break;
        }
    }
}
