/*
 * A bottom-anchored, full-width dialog for writing a comment or reply, with at most one picked
 * image, posted as a multipart form. The host calls setData, setFlag and setReplyUserId before
 * use. The host also calls setImg once its activity receives the picker result this dialog starts.
 * send builds the form from those fields and the stored token, posts it with OkHttp and returns to
 * the main thread through handler. onSent parses the CommentResult; on success it clears text and
 * image, dismisses and asks the listener to refresh.
 */
package com.cs.zhongxun.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 评论弹窗：发表评论（flag 0）、回复评论（flag 1）、回复回复（flag 2），可带一张图片
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    /**
     * Called from clearImg each time the image is removed, both by the delete button and after a
     * successful send.
     */
    public interface OnImgDeleteListener {
        void onImgDelete();
    }

    /**
     * Called once a send succeeds, right after the dialog is dismissed.
     */
    public interface RefreshDetailDataListener {
        void refreshData();
    }

    private Context context;
    private Activity activity;
    private OnImgDeleteListener imgDeleteListener;
    private RefreshDetailDataListener refreshListener;
    private EditText comment_edit;
    private FrameLayout comment_photo_view;
    private ImageView comment_photo;
    private String id;
    private String apiPath;
    private int flag;
    private String replyUserId;
    private String imgPath;
    /**
     * Bound to the main looper, so OkHttp's background callbacks can show toasts and touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CustomDialog(Context context, int themeResId, Activity activity, OnImgDeleteListener imgDeleteListener,
                        RefreshDetailDataListener refreshListener) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.imgDeleteListener = imgDeleteListener;
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are found only here, so setData and setImg must wait until the dialog has been
        // created; before that comment_edit and comment_photo_view are null.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        setContentView(view);
        comment_edit = (EditText) view.findViewById(R.id.comment_edit);
        comment_photo_view = (FrameLayout) view.findViewById(R.id.comment_photo_view);
        comment_photo = (ImageView) view.findViewById(R.id.comment_photo);
        view.findViewById(R.id.comment_photo_del).setOnClickListener(this);
        view.findViewById(R.id.comment_select_photo).setOnClickListener(this);
        view.findViewById(R.id.comment_send).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        // Stretches the window to the display width; the height is left as the theme gives it.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    /**
     * @param replyToName 被回复人，null 为评论
     * @param id          评论时为发布 id，回复时为评论 id
     * @param apiPath     接口路径
     */
    public void setData(String replyToName, String id, String apiPath) {
        // Text is cleared only when the target changes. String.valueOf turns a null id into
        // "null", so the first call compares without throwing. Reopening for the same id and path
        // keeps the draft, while switching to another comment id clears it. apiPath itself must be
        // non-null.
        if (!String.valueOf(id).equals(String.valueOf(this.id)) || !apiPath.equals(this.apiPath)) {
            comment_edit.setText("");
        }
        this.id = id;
        this.apiPath = apiPath;
        comment_edit.setHint(replyToName == null ? "写评论..." : "回复@" + replyToName);
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    /**
     * Shows the preview; send uploads this same path, so it must be a readable local file.
     */
    public void setImg(String path) {
        imgPath = path;
        comment_photo_view.setVisibility(View.VISIBLE);
        ImageLoader.bgWith(context, path, comment_photo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_select_photo:
                // The picker result is delivered to activity, not to this dialog, so the activity
                // must hand the chosen path back through setImg.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.comment_photo_del:
                clearImg();
                break;
            case R.id.comment_send:
                // Whitespace-only text is rejected, but the untrimmed text is what gets sent.
                if (comment_edit.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入评论内容");
                } else {
                    send(comment_edit.getText().toString());
                }
                break;
        }
    }

    private void clearImg() {
        imgPath = null;
        comment_photo_view.setVisibility(View.GONE);
        imgDeleteListener.onImgDelete();
    }

    private void send(String content) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", SharedPreferencesManager.getToken())
                .addFormDataPart("content", content);
        // flag picks the id's field name: 0 sends lost_id for a new comment, any other value sends
        // comment_id.
        if (flag == 0) {
            builder.addFormDataPart("lost_id", id);
        } else {
            builder.addFormDataPart("comment_id", id);
        }
        // reply_user_id goes only with flag 2 and a non-null id; flag 1 sends none.
        if (flag == 2 && replyUserId != null) {
            builder.addFormDataPart("reply_user_id", replyUserId);
        }
        if (imgPath != null) {
            File file = new File(imgPath);
            // The part is named imgs and typed image/png whatever the file's real format.
            builder.addFormDataPart("imgs", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        // The URL is the host plus the apiPath given to setData; a new OkHttpClient is made for
        // each send.
        Request request = new Request.Builder().url(CommonAclient.getHost() + apiPath).post(builder.build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("评论失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread and only the string crosses to the main
                // thread. Any HTTP status reaches onSent, where only the JSON code decides
                // success.
                final String json = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSent(json);
                    }
                });
            }
        });
    }

    private void onSent(String json) {
        CommentResult result;
        try {
            // Malformed JSON is caught and shown as a failure instead of crashing.
            result = new Gson().fromJson(json, CommentResult.class);
        } catch (Exception e) {
            ToastUtils.showToast("评论失败");
            return;
        }
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast(flag == 0 ? "评论成功" : "回复成功");
            comment_edit.setText("");
            // Cleared only when an image exists, which avoids an extra onImgDelete call.
            if (imgPath != null) {
                clearImg();
            }
            dismiss();
            refreshListener.refreshData();
        } else {
            // The server message is shown as is; text and image stay for another try.
            ToastUtils.showToast(result.getMsg());
        }
    }
}
