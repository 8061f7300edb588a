/*
 * Collects a feedback message, an optional contact and chosen photos, then submits them through
 * the presenter. Photos come from the camera or gallery through an action sheet. They are appended
 * to selectPhotoPath and shown in a horizontal list, and that list's adapter data is also what the
 * submit step reads. On submit, entries containing "http" are kept as they are, while local files
 * are uploaded one by one on a worker thread, and the resulting addresses are joined into sb with
 * commas. The handler carries upload outcomes back to the main thread, where message 1 makes the
 * final feedback call, whose reply arrives in helpFeedbackSuccess or helpFeedbackFailed.
 */
package com.cs.zhongxun.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.PhotoAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.UploadResponse;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.CustomLoadingDialog;
import com.cs.zhongxun.inter.PhotoDeleteListener;
import com.cs.zhongxun.presenter.HelpFeedbackPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.FileUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.HelpFeedbackVew;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HelpFeedbackActivity extends BaseMvpActivity<HelpFeedbackPresenter> implements HelpFeedbackVew, PhotoDeleteListener {

    @BindView(R.id.help_feedback_titleBar)
    EasyTitleBar help_feedback_titleBar;

    @BindView(R.id.help_feedback_content)
    EditText help_feedback_content;

    @BindView(R.id.help_feedback_number)
    TextView help_feedback_number;

    @BindView(R.id.input_phone_or_email)
    EditText input_phone_or_email;

    @BindView(R.id.commit_feedback)
    TextView commit_feedback;

    @BindView(R.id.photo_list)
    RecyclerView photo_list;

    PhotoAdapter adapter;

    /**
     * Paths returned under the "oriPathList" extra for a REQUEST_CODE_IMAGE result; they are only
     * appended to selectPhotoPath.
     */
    List<String> oriPath;
    private static final int IMAGE_PICKER = 201;//选择图片

    CustomLoadingDialog progressDialog;

    Intent intent = new Intent();
    /**
     * The gallery allows maxSize minus the photos already chosen, so with one chosen, up to two
     * more can be picked.
     */
    int maxSize = 3; //图片选择时的最大数量
    /**
     * Backing list handed to the adapter through CommonUtil.setListData and trimmed in
     * onPhotoDelete, so its positions must stay aligned with the adapter's rows.
     */
    private List<String> selectPhotoPath = new ArrayList<>();    //已经选择好的图片路径
    private Gson gson = new Gson();

    /**
     * Last parsed upload reply; the handler reads its message for code -1, so it is assigned
     * before that message is sent.
     */
    UploadResponse result;

    /**
     * Comma-joined image addresses sent with the feedback; it is emptied on each submit and filled
     * in list order by the upload thread.
     */
    StringBuffer sb = new StringBuffer();


    /**
     * Built on the first tap and reused afterwards.
     */
    ActionSheetDialog sheetDialog;


    @Override
    protected  int getScreenMode() {
        return 2;
    }


    @Override
    protected HelpFeedbackPresenter createPresenter() {
        return new HelpFeedbackPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_help_feedback);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        //********************************************加载框********************************************
        progressDialog = new CustomLoadingDialog(this, R.style.myProgressDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        adapter = new PhotoAdapter(this);
        // Horizontal, so the chosen photos sit in one scrolling row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photo_list.setLayoutManager(mLayoutManager);
        photo_list.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        help_feedback_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commit_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit is refused with a toast while the message is empty; checkButtonEnable
                // also disables the button in that state once the text has changed.
                if (help_feedback_content.getText().toString().equals("")){
                    ToastUtils.showToast("请输入意见");
                    return;
                }
                // With photos, everything is uploaded before submitting; with none, the feedback
                // goes at once with an empty image string.
                if (!adapter.getData().isEmpty() ){
                    progressDialog.show();
                    progressDialog.setContent("上传中...");
                    // Clears addresses from an earlier attempt so that a retry does not send them
                    // twice.
                    sb.delete(0,sb.toString().length());
                    // Uploads run off the main thread because uploadPhoto blocks on a synchronous
                    // OkHttp call; outcomes return through the handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < adapter.getData().size(); i++){
                                // Entries containing "http" are treated as remote addresses and
                                // appended without uploading; if such an entry is last, this
                                // branch sends message 1 itself. Example: with a remote entry
                                // followed by a local file, the remote one is appended with a
                                // trailing comma, then the file is uploaded, and uploadPhoto
                                // appends its address and sends message 1.
                                if (adapter.getData().get(i).contains("http")){
                                    if (i != adapter.getData().size() -1){
                                        sb.append(adapter.getData().get(i)+",");
                                    }else{
                                        sb.append(adapter.getData().get(i));
                                        handler.sendEmptyMessage(1);
                                    }
                                }else if (!uploadPhoto(CommonAclient.getHost() + "lostgoods/uplodets",adapter.getData().get(i),i)){
                                    //上传图片；失败已提示，不再提交反馈
                                    break;
                                }
                            }
                        }
                    }).start();
                }else{
                    //不含图片的上传
                    mvpPresenter.feedback(HelpFeedbackActivity.this,
                            help_feedback_content.getText().toString(),
                            input_phone_or_email.getText().toString(),"");
                }

            }
        });

        // Re-evaluates the submit button on every edit to the message.
        help_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Nullable
    @OnClick({R.id.add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_photo:
                //底部弹框选择拍照或者是本地相册
                uploadPhotoDialog();
                break;
        }
    }

    /*
    * 校验按钮是否可用
    * */
    public void checkButtonEnable(){
        // Only an exactly empty message disables the button; whitespace counts as content.
        if (help_feedback_content.getText().toString().equals("")){
            commit_feedback.setEnabled(false);
            commit_feedback.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        }else{
            commit_feedback.setEnabled(true);
            commit_feedback.setBackgroundColor(getResources().getColor(R.color.color_ff4452));
        }
    }
    /*
    * 弹框
    * */
    private void uploadPhotoDialog(){
        final String[] stringItems = { "拍照", "本地相册"};

        if (sheetDialog == null){
            sheetDialog = new ActionSheetDialog(mContext, stringItems, null);
        }

        sheetDialog.isTitleShow(false).titleTextSize_SP(14.5f).itemTextColor(getResources().getColor(R.color.color_999))
                .cancelText(getResources().getColor(R.color.color_333)).show();

        sheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the camera and position 1 opens a multi-select gallery. Both
                // return under PictureConfig.CHOOSE_REQUEST, which onActivityResult handles. The
                // listener is set again on every show, so the latest one is always in effect.
                if (position == 0) {
                    PictureSelector.create(HelpFeedbackActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (position == 1) {
                    PictureSelector.create(HelpFeedbackActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSize - selectPhotoPath.size())
                            .minSelectNum(1)
                            .imageSpanCount(3)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                // The sheet is dismissed after either picker has been launched.
                sheetDialog.dismiss();
            }
        });

    }



    /*
    * 意见反馈成功
    * */
    @Override
    public void helpFeedbackSuccess(String result) {
        progressDialog.dismiss();
        // The reply is parsed as a CommentResult and its message is shown either way; only
        // RESPONSE_SUCCESS_CODE closes the screen.
        CommentResult commentResult = gson.fromJson(result,CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE){
            ToastUtils.showToast(commentResult.getMsg());
            finish();
        }else{
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    /*
    * 意见反馈失败
    * */
    @Override
    public void helpFeedbackFailed() {
        // Dismisses the loading dialog so that the user can try again.
        progressDialog.dismiss();
        ToastUtils.showToast("提交反馈失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two sources are handled: a path list under "oriPathList" for REQUEST_CODE_IMAGE, and
        // picker results for CHOOSE_REQUEST. Both append to selectPhotoPath and refresh the
        // adapter with the whole list.
        if (requestCode == Code.REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            oriPath = data.getStringArrayListExtra("oriPathList");
            if (oriPath != null && !oriPath.isEmpty()) {
                selectPhotoPath.addAll(oriPath);
                CommonUtil.setListData(adapter, true, selectPhotoPath, 0, 20, Code.NONE);
            }
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                selectPhotoPath.add(media.getPath().contains("content://") ? FileUtil.getRealFilePath(this, Uri.parse(media.getPath())) : media.getPath());
            }
            CommonUtil.setListData(adapter, true, selectPhotoPath, 0, 20, Code.NONE);
        }
    }

    @Override
    public void onPhotoDelete(int position) {
        // Removes the entry from the backing list and notifies only that row, so adapter positions
        // stay matched with selectPhotoPath.
        selectPhotoPath.remove(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * Created on the thread that constructs the activity, so messages from the upload thread are
     * handled there. Code -2 means a failed call or an unreadable reply, -1 means the server
     * reported failure and its message is shown, and 1 submits the feedback with the joined
     * addresses.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case -2:
                    progressDialog.dismiss();
                    ToastUtils.showToast("上传失败");
                    break;
                case -1:
                    progressDialog.dismiss();
                    ToastUtils.showToast(result.getMsg());
                    break;
                case 1:
                    mvpPresenter.feedback(HelpFeedbackActivity.this,
                            help_feedback_content.getText().toString(),
                            input_phone_or_email.getText().toString(),sb.toString());
                    break;
            }
        }
    };



    /** 上传失败（已发出失败消息）时返回 false */
    public boolean uploadPhoto(String url,String filePath,int pos){
        // A new client is built for each upload. Its interceptor adds the stored token as the
        // Authorization header, and connect, read and write timeouts are each 60 seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Authorization", SharedPreferencesManager.getToken());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        OkHttpClient okClient = clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();


        File file = null;
        RequestBody fileBody = null;
        // Every file is labelled image/png whatever its format.
        if (filePath != null){
            file = new File(filePath);
            //创建RequestBody
            fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        }
        // The file goes under the form field "pic", with its full path as the file name.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("pic",filePath, fileBody)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Response response = null;
        String resultStr = null;
        try {
            // This blocks the worker thread; an IOException leaves resultStr null, which later
            // turns into message -2.
            response = okClient.newCall(request).execute();
            resultStr = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.e("上传结果："+resultStr);
        UploadResponse parsed = null;
        try {
            // A null body and a non-JSON reply both leave parsed null, so one branch covers
            // network and format failures alike.
            parsed = resultStr == null ? null : gson.fromJson(resultStr, UploadResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace(); // 不是 JSON 的应答（如错误页）
        }
        if (parsed == null) {
            handler.sendEmptyMessage(-2);
            return false;
        }
        result = parsed;
        // On success the returned address is appended, followed by a comma unless pos is the last
        // adapter row; the last row sends message 1 instead. Example: with three rows, pos 0 and 1
        // each add an address and a comma, and pos 2 adds its address and then triggers the
        // submit.
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // 上传后的地址加入图片列表，最后一张传完后提交反馈
            sb.append(result.getData().getImgs());
            if (pos != adapter.getData().size() - 1) {
                sb.append(",");
            } else {
                handler.sendEmptyMessage(1);
            }
        } else {
            // A non-success code sends -1, and returning false ends the caller's loop, so no
            // feedback is submitted.
            handler.sendEmptyMessage(-1);
            return false;
        }
        return true;
    }



}
