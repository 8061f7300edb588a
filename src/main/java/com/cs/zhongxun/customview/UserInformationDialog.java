/*
 * Shows one user's profile in a dialog and lets the caller handle follow and unfollow. Views are
 * bound in onCreate, so setUser_id must be called after the dialog is shown. setUser_id clears the
 * old text and requests the profile on an IO thread. The JSON result is parsed on the main thread
 * into the views. The follow state from the response goes through setState. That state and the id
 * are handed to the listener when the follow button is tapped.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户信息弹窗：show() 之后 setUser_id() 加载该用户，可关注 / 取消关注
 */
public class UserInformationDialog extends Dialog {
    private Context context;
    private OnAttentionListener listener;
    private ImageView user_head;
    private TextView user_nickname;
    private TextView user_id;
    private TextView user_attention_amount;
    private TextView user_fans_amount;
    private TextView user_attention;
    /**
     * Null until setUser_id runs; the follow click is ignored while it is null.
     */
    private String uid;
    /** 1 已关注，0 未关注 */
    private int state;

    public UserInformationDialog(Context context, OnAttentionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_information);
        user_head = (ImageView) findViewById(R.id.user_head);
        user_nickname = (TextView) findViewById(R.id.user_nickname);
        user_id = (TextView) findViewById(R.id.user_id);
        user_attention_amount = (TextView) findViewById(R.id.user_attention_amount);
        user_fans_amount = (TextView) findViewById(R.id.user_fans_amount);
        user_attention = (TextView) findViewById(R.id.user_attention);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        user_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid != null) {
                    // The current state is passed so the listener can decide whether to follow or
                    // unfollow. The listener should call setState with the new value afterwards.
                    listener.onAttention(state, uid);
                }
            }
        });
    }

    /**
     * 加载并显示该用户的信息
     */
    public void setUser_id(String id) {
        // Views are reset before the request so the previous user's data is not shown while
        // loading. Only the id is filled in immediately.
        uid = id;
        user_nickname.setText("");
        user_id.setText("ID:" + id);
        user_attention_amount.setText("");
        user_fans_amount.setText("");
        CommonAclient.getApiService(context, false).getUserInformation(SharedPreferencesManager.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("获取用户信息失败");
                    }

                    @Override
                    public void onNext(String json) {
                        UserInfo info = new Gson().fromJson(json, UserInfo.class);
                        // A failed request, a non-success code, and a missing data object all stop
                        // here before any view is touched.
                        if (info == null || info.code != Code.RESPONSE_SUCCESS_CODE || info.data == null) {
                            // Gson returns null for an empty body. In that case a generic message
                            // is shown; otherwise the server's msg is shown.
                            ToastUtils.showToast(info == null ? "获取用户信息失败" : info.msg);
                            return;
                        }
                        ImageLoader.headWith(context, info.data.head_img, user_head);
                        user_nickname.setText(info.data.username);
                        user_attention_amount.setText("关注 " + info.data.my_follow);
                        user_fans_amount.setText("粉丝 " + info.data.my_fan);
                        // Routed through setState so the stored state and the button label stay in
                        // step.
                        setState(info.data.is_follow);
                    }
                });
    }

    /**
     * 关注状态：1 已关注，0 未关注
     */
    public void setState(int state) {
        this.state = state;
        // Any value other than 1 shows the follow prompt.
        user_attention.setText(state == 1 ? "已关注" : "+关注");
    }

    public interface OnAttentionListener {
        /**
         * @param state 当前的关注状态（1 已关注，点击即取消关注）
         */
        void onAttention(int state, String user_id);
    }

    /** lostgoods/userdatatwo 的返回 */
    private static class UserInfo {
        int code;
        String msg;
        Data data;

        static class Data {
            String username;
            String head_img;
            int is_follow;
            int my_follow;
            int my_fan;
        }
    }
}
