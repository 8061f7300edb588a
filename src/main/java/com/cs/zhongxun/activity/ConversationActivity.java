/*
 * Opens a chat conversation screen whose title and chat target come from query parameters of the
 * launching intent's data URI. It hosts a conversation fragment in a container and adds a settings
 * entry on the right of the title bar that opens the chat detail screen for the same target.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.fragment.MyConversationFragment;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * 会话界面：承载 MyConversationFragment，由 RongIM.startConversation 打开
 * （rong://包名/conversation/类型?targetId=..&title=..），右上角进入聊天设置
 */
public class ConversationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // The launching intent must carry a data URI, because both the title and the settings
        // click read query parameters from it without a null check.
        final Uri uri = getIntent().getData();
        EasyTitleBar titleBar = (EasyTitleBar) findViewById(R.id.conversation_titleBar);
        titleBar.setTitle(uri.getQueryParameter("title"));
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView setting = new TextView(this);
        setting.setText("聊天设置");
        setting.setPadding(0, 0, 15, 0);
        setting.setTextSize(15);
        titleBar.addRightView(setting);
        // This runs after addRightView, so the right layout at index 0 is looked up once the
        // settings text has been added.
        titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConversationActivity.this, ChatDetailActivity.class);
                // The conversation's targetId is passed on under the key "id".
                intent.putExtra("id", uri.getQueryParameter("targetId"));
                startActivity(intent);
            }
        });
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.conversation_container, new MyConversationFragment()).commit();
        }
    }
}
