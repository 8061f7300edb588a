/*
 * Shows and edits the signed-in user's profile. The screen is filled from the MyInfoBean passed in
 * the launching intent. The user can pick a new avatar with the camera or the gallery, once the
 * camera and storage permissions are granted. The avatar is only previewed and its local path kept
 * in imagePath until save is pressed. Save posts the nickname, the token and, if an avatar was
 * picked, the image file as multipart form data on a worker thread. The outcome goes back to the
 * UI thread through handler as a message code, and the parsed reply is left in the shared result
 * field.
 */
package com.cs.zhongxun.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.MyInfoBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.CustomLoadingDialog;
import com.cs.zhongxun.presenter.UpdateUserInfoPresenter;
import com.cs.zhongxun.util.FileUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.PermissionsUtils;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MineUserInfoVew;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MineUserInfoActivity extends BaseMvpActivity<UpdateUserInfoPresenter> implements MineUserInfoVew {


    @BindView(R.id.mine_info_titleBar)
    EasyTitleBar mine_info_titleBar;

    @BindView(R.id.head_iv)
    RoundedImageView head_iv;

    @BindView(R.id.nick_tv)
    EditText nick_tv;

    @BindView(R.id.user_mobile)
    TextView user_mobile;

    @BindView(R.id.user_id)
    TextView user_id;


    @BindView(R.id.register_protocol)
    TextView register_protocol;


    @BindView(R.id.privacy_protocol)
    TextView privacy_protocol;


    /**
     * Written by saveInfomation on the worker thread before it sends a message, and read by
     * handler case 0 to show the server's message.
     */
    CommentResult result;

    private MyInfoBean myInfo;

    Intent intent = new Intent();

    /**
     * Holds the path list from a Code.REQUEST_CODE_IMAGE result; its first entry becomes
     * imagePath.
     */
    ArrayList<String> oriPath = null;
    /**
     * Local path of the newly picked avatar, or null if none was picked. When null, saveInfomation
     * leaves out the head_img part.
     */
    private String imagePath = null;

    /**
     * Built on first use and reused each time the avatar is tapped.
     */
    ActionSheetDialog dialog;

    CustomLoadingDialog progressDialog;
    /**
     * Answer from PermissionsUtils.chekPermissions; the camera/album sheet opens only through
     * passPermissons.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            ActionSheetDialog();
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(MineUserInfoActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected UpdateUserInfoPresenter createPresenter() {
        return new UpdateUserInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // May be null when the extra is missing; bindViews then leaves the profile fields empty.
        myInfo = (MyInfoBean) getIntent().getSerializableExtra("myInfo");
        setContentView(R.layout.activity_mine_user_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {

        register_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        register_protocol.getPaint().setAntiAlias(true);

        privacy_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_protocol.getPaint().setAntiAlias(true);

        // Added as the first right-hand view, so getRightLayout(0) in setListener refers to this
        // save label.
        TextView textView = new TextView(this);
        textView.setText("保存");
        textView.setTextColor(getResources().getColor(R.color.color_333));
        textView.setTextSize(15);
        textView.setPadding(0, 0, 15, 0);
        mine_info_titleBar.addRightView(textView);
        if (null != myInfo) {

            // 没有头像时 headWith 显示默认头像
            if (myInfo.getData().getHead_img() == null || myInfo.getData().getHead_img().contains("http://")) {
                ImageLoader.headWith(MineUserInfoActivity.this, myInfo.getData().getHead_img(), head_iv);
            } else {
                String URL = CommonAclient.getHostImg() + myInfo.getData().getHead_img();
                ImageLoader.headWith(MineUserInfoActivity.this, URL, head_iv);
            }

            nick_tv.setText(myInfo.getData().getUsername());

            user_mobile.setText(myInfo.getData().getMobile());

            user_id.setText(myInfo.getData().getId());

        }

    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void setListener() {

        mine_info_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineUserInfoActivity.this.finish();
            }
        });

        mine_info_titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty nickname is rejected; a nickname made only of spaces still gets
                // through.
                if (nick_tv.getText().toString().equals("")) {
                    ToastUtils.showToast("请填写姓名");
                    return;
                }

                // The loading dialog is created once and reused; handler dismisses it in every
                // case.
                if (progressDialog == null) {
                    progressDialog = new CustomLoadingDialog(MineUserInfoActivity.this, R.style.myProgressDialog);

                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }


                progressDialog.show();

                // The request runs off the UI thread because saveInfomation calls the blocking
                // execute(). Its outcome comes back only through handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = CommonAclient.getHost() + "Member/updateMyinfo";
                        saveInfomation(url, imagePath);
                    }
                }).start();
            }
        });
    }

    @OnClick({R.id.head_ll,R.id.copy_id,R.id.register_protocol,R.id.privacy_protocol})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_ll:

                String [] per = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                PermissionsUtils.getInstance().chekPermissions(this, per, permissionsResult);
                break;
            case R.id.copy_id:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
                cmb.setPrimaryClip(ClipData.newPlainText("Label", user_id.getText().toString()));
                ToastUtils.showToast("已复制到剪切板");
                break;
            case R.id.register_protocol:
                intent.setClass(MineUserInfoActivity.this,RegisterProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.privacy_protocol:
                intent.setClass(MineUserInfoActivity.this,CommonWebViewActivity.class);
                intent.putExtra("url",CommonAclient.getHostImg() + "index/index/yszc.html");
                intent.putExtra("title","隐私政策");
                startActivity(intent);
                break;
            default:
                break;
        }

    }


    /**
     * Builds and sends the save request synchronously, so it must not be called on the UI thread.
     * Any failure (IOException, a non-JSON body, or an empty body, which Gson parses to null) ends
     * as message -1. A reply whose code is not RESPONSE_SUCCESS_CODE ends as 0, and success ends
     * as 1.
     */
    public void saveInfomation(String path, String filePath) {
        // A new client is built for each save, with 60-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        String json = null;
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

        RequestBody picBody = null;
        if (null != filePath) {
            File file = new File(filePath);

            // The file part is declared as image/png and is sent as the head_img form field, with
            // the local path as its file name.
            picBody = RequestBody.create(MEDIA_TYPE_PNG, file);
        }
        MultipartBody requestBody;

        if (null == filePath) {
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)

                    .addFormDataPart("username", nick_tv.getText().toString())
                    .addFormDataPart("token", SharedPreferencesManager.getToken())
                    .build();
        } else {
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("head_img", filePath, picBody)
                    .addFormDataPart("username", nick_tv.getText().toString())
                    .addFormDataPart("token", SharedPreferencesManager.getToken())
                    .build();
        }

        Request request = new Request.Builder()
                .url(path)
                .post(requestBody)
                .build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // Reading the body as a string also closes it; if the call throws, json stays null and
            // the -1 branch below runs.
            json = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null != json) {
            Gson gson = new Gson();
            try {
                result = gson.fromJson(json, CommentResult.class);
            } catch (JsonSyntaxException e) {
                result = null; // 不是 JSON 的应答（如错误页）
            }
            if (result == null) {
                handler.sendEmptyMessage(-1);
            } else if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
                // Reassigns the same path that was sent. This runs on the worker thread, before
                // handler finishes the screen.
                imagePath = filePath;
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(0);
            }
        } else {
            handler.sendEmptyMessage(-1);
        }

    }

    // -1: no response or not a JSON answer, 0: rejected by the server, 1: saved
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    ToastUtils.showToast("保存信息失败");

                    progressDialog.dismiss();
                    break;
                case 0: {
                    ToastUtils.showToast(result.getMsg());
                    progressDialog.dismiss();
                    break;
                }
                case 1:
                    ToastUtils.showToast("保存信息成功");
                    progressDialog.dismiss();
                    finish();

                    // After the screen finishes, a broadcast with action "finishActivity" goes to
                    // any receiver registered for it.
                    Intent intent = new Intent();

                    intent.setAction("finishActivity");

                    sendBroadcast(intent);
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Closes the screen straight away; no unsaved change is kept.
        finish();
    }

    /**
     * Offers two choices. Position 0 opens the camera and position 1 opens the gallery, limited to
     * exactly one image. Both return through onActivityResult with PictureConfig.CHOOSE_REQUEST.
     * The item listener is set again on every call, replacing the one from the last call.
     */
    private void ActionSheetDialog() {
        final String[] stringItems = {"拍摄", "相册"};


        if (dialog == null) {
            dialog = new ActionSheetDialog(this, stringItems, null);
        }

        dialog.isTitleShow(false)
                .titleHeight(65)
                .titleTextSize_SP(15)
                .itemTextColor(getResources().getColor(R.color.color_333))
                .cancelText(getResources().getColor(R.color.color_333))
                .show();


        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    PictureSelector.create(MineUserInfoActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    dialog.dismiss();
                } else if (position == 1) {
                    PictureSelector.create(MineUserInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(3)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    dialog.dismiss();
                }

            }
        });


    }


    @Override
    public void upateUserInfoSuccess(String result) {

        Gson gson = new Gson();
        CommentResult updateResult = gson.fromJson(result, CommentResult.class);

        if (updateResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("修改成功");
        } else {
            ToastUtils.showToast(updateResult.getMsg());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a result that sends back a list of paths under "oriPathList"; only its first
        // entry is used.
        if (requestCode == Code.REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            oriPath = data.getStringArrayListExtra("oriPathList");

            if (oriPath != null && !oriPath.isEmpty()) {

                imagePath = oriPath.get(0);

                ImageLoader.headWith(MineUserInfoActivity.this, imagePath, head_iv);
            }
        }

        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);

            ImageLoader.headWith(MineUserInfoActivity.this, mSelectList.get(0).getPath(), head_iv);

            for (int i = 0; i < mSelectList.size(); i++) {
                if (mSelectList.get(i).getPath().contains("content://")) {

                    mSelectList.get(i).setPath(FileUtil.getRealFilePath(this, Uri.parse(mSelectList.get(i).getPath())));
                }
            }
            imagePath = mSelectList.get(0).getPath();
        }


    }

    @Override
    public void upateUserInfoFailed() {
        // Closes the screen after the failure toast.
        ToastUtils.showToast("修改个人信息失败");
        finish();
    }
}
