// Stand-in for the Rong Cloud IM kit: the conversation screen. It reads the conversation from its
// activity's intent Uri (".../conversation/<type>?targetId=.."), lists the messages oldest first,
// marks received ones read while shown, and sends the typed text as a TextMessage ("RC:TxtMsg").
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private MessageListAdapter adapter;
    private ListView list;
    private final Runnable changed = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.getName().equals(uri.getLastPathSegment())) {
                    type = t;
                }
            }
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        list = new ListView(getActivity());
        list.setTag("rc_list");
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = onResolveAdapter(getActivity());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // There is only a text field and a send button; the real kit's input bar also carries
        // emoji, voice and plugin panels.
        LinearLayout input = new LinearLayout(getActivity());
        input.setBackgroundColor(Color.WHITE);
        final EditText edit = new EditText(getActivity());
        edit.setTag("rc_edit_text");
        Button send = new Button(getActivity());
        send.setTag("rc_send_toggle");
        send.setText("发送");
        input.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        input.addView(send);
        root.addView(input);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit.getText().toString();
                if (text.trim().length() == 0 || type == null || targetId == null) {
                    return;
                }
                RongIMClient.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        edit.setText("");
                    }

                    // A failed send is dropped silently and the text stays in the field; the real
                    // kit shows the message in the list with a failed mark.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        });
        RongIMClient.getInstance().addChangeListener(changed);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(changed);
        super.onDestroyView();
    }

    private void refresh() {
        if (type == null || targetId == null) {
            return;
        }
        // Loads the whole history in one call (count Integer.MAX_VALUE) and replaces the list on
        // every change; the real kit fetches history in pages as the user scrolls up.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                Collections.reverse(messages);
                adapter.setItems(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        if (isResumed()) {
            markRead();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        markRead();
    }

    private void markRead() {
        if (type == null || targetId == null) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
