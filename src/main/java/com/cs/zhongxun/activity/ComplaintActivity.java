/*
 * Lets the user report either a comment or another user. The user picks a reason, writes text and
 * attaches up to four photos, and everything is submitted as one multipart form post. Intent
 * extras read in loadViewLayout decide which header is shown and which id and type are sent.
 * Photos come from the add tile through the album-or-camera sheet and the picture selector, return
 * in onActivityResult, and are held by the adapter, whose list commit turns into files.
 * sendMultipart wraps an OkHttp call in an Observable, and commit shows a spinner and disables the
 * button until the result reaches the main thread.
 */
package com.cs.zhongxun.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.RecyclerListAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.CommonChooseDialog;
import com.cs.zhongxun.helper.OnStartDragListener;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.FileUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.bean.ImageItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 吐槽与举报
 */
public class ComplaintActivity extends BaseMvpActivity implements OnStartDragListener
        , RecyclerListAdapter.OnRItemClickListener {
    @BindView(R.id.report_titleBar)
    EasyTitleBar report_titleBar;
    @BindView(R.id.report_type)
    TextView report_type;
    @BindView(R.id.report_content)
    EditText report_content;
    @BindView(R.id.report_photo)
    RecyclerView report_photo;
    @BindView(R.id.upload_photo_count)
    TextView upload_photo_count;
    @BindView(R.id.complaint_content)
    TextView complaint_content;
    @BindView(R.id.complaint_username)
    TextView complaint_username;
    @BindView(R.id.complaint_content_view)
    LinearLayout complaint_content_view;
    @BindView(R.id.complaint_user_view)
    LinearLayout complaint_user_view;
    @BindView(R.id.complaint_user_head)
    RoundedImageView complaint_user_head;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Free photo slots, recomputed in OnRItemClick as 4 minus the adapter's count; the adapter is
     * built with the starting value 4.
     */
    private int size = 4;
    private static final int IMAGE_PICKER = 201;
    // 图片的最大选择数量
    private int maxSelectNum = 4;
    /**
     * complaintType 1 means a comment and 2 means a user; a missing extra gives 0, which shows
     * neither header but is sent as a user complaint.
     */
    private int complaintType,complaintUserId,complaintContentId;
    private String complaintUserHead,complaintUserName,complaintContent;
    private List<String> addList;
    private RecyclerListAdapter adapter;
    ProgressDialog progressDialog;
    ActionSheetDialog photoDialog;
    CommonChooseDialog commonChooseDialog;
    /**
     * Holds the latest picker result; it is cleared and refilled on each return before being
     * handed to the adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    Intent intent = new Intent();
    private List<String> reportType=new ArrayList<>();
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }
    @Override
    protected void loadViewLayout() {
        complaintType = getIntent().getIntExtra("complaintType",0);//投诉的类型，1：评论；2：个人
        complaintUserId = getIntent().getIntExtra("complaintUserId",0);
        complaintContentId = getIntent().getIntExtra("complaintContentId",0);
        complaintUserHead = getIntent().getStringExtra("complaintUserHead");
        complaintUserName = getIntent().getStringExtra("complaintUserName");
        complaintContent = getIntent().getStringExtra("complaintContent");
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
    }
    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void bindViews() {
        commonChooseDialog = new CommonChooseDialog(this);
        commonChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commonChooseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Only the header that matches the type is made visible, and null texts leave those views
        // as laid out.
        if (complaintType == 1) {
            complaint_content_view.setVisibility(View.VISIBLE);
            if (complaintContent != null) {
                complaint_content.setText(complaintContent);
            }
        } else if (complaintType == 2) {
            complaint_user_view.setVisibility(View.VISIBLE);
            if (complaintUserName != null) {
                complaint_username.setText(complaintUserName);
            }
            if (complaintUserHead != null) {
                ImageLoader.headWith(this, complaintUserHead, complaint_user_head);
            }
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The order here is the order the options appear in the choose dialog.
        reportType.add("低俗色情");
        reportType.add("血腥暴力");
        reportType.add("垃圾广告");
        reportType.add("辱骂攻击");
        reportType.add("政治敏感");
        reportType.add("暴露他人隐私");
        reportType.add("其他");

        addList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);//触摸屏幕时dialog无反应
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//转轮
        progressDialog.setMessage("正在提交...");
        // The adapter gets the slot count here and, just below, the label it updates with the
        // photo count.
        adapter = new RecyclerListAdapter(this, this, size);
        ((SimpleItemAnimator) report_photo.getItemAnimator()).setSupportsChangeAnimations(false);
        report_photo.setHasFixedSize(true);
        report_photo.setAdapter(adapter);
        adapter.setPhotoNum(upload_photo_count);
        report_photo.setNestedScrollingEnabled(false);   //禁用嵌套滑动
        adapter.setOnRItemClickListener(this);
        // Photo tiles are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        report_photo.setLayoutManager(manager); //布局管理器
        report_photo.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {
        report_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
    }

    @Nullable
    @OnClick({R.id.commit,R.id.report_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_type:
                // The dialog receives the title, the report_type view and the options, and commit
                // only checks that report_type holds text.
                commonChooseDialog.show();
                commonChooseDialog.setData("请选择举报类型",report_type,reportType);
                break;
            case R.id.commit:
                // Both checks compare against the exact empty string, so whitespace-only input
                // passes.
                if(report_type.getText().toString().equals("")){
                    ToastUtils.showToast("请选择投诉理由");
                    return;
                }
                if(report_content.getText().toString().equals("")){
                    ToastUtils.showToast("请输入投诉内容");
                    return;
                }
                commit();
                break;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void OnRItemClick(int position, boolean isAddClick) {
        // With 3 photos held this is 1 and the sheet opens; with 4 it is 0 and only the limit
        // toast shows. Taps that are not on the add tile do nothing here.
        size = 4 - adapter.getData().size();
        if (isAddClick) {
            if (size < 1) {
                CommonUtil.toast("最多可选择4张图片");
            } else {
                showDialog();
            }
        }
    }

    /**
     * 选择相册和拍照
     */
    private void showDialog() {
        String[] mTitles = {"相册", "拍照"};
        // The sheet is built once and reused, while its item listener is set again on each show.
        if (photoDialog == null) {
            photoDialog = new ActionSheetDialog(mContext, mTitles, null);
        }
        photoDialog.isTitleShow(false).
                titleHeight(65).
                titleTextSize_SP(15f)
                .itemTextColor(getResources().getColor(R.color.color_333))
                .cancelText(getResources().getColor(R.color.color_333))
                .show();

        photoDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    addList.clear();
                    // Caps the gallery at the free slots, so with 1 photo held up to 3 can be
                    // picked; this repeats the check in OnRItemClick.
                    maxSelectNum = 4 - adapter.getData().size();
                    if (maxSelectNum < 1) {
                        ToastUtils.showToast("最多可选择4张图片");
                    } else {
                        // 进入相册
                        PictureSelector.create(ComplaintActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }


                } else if (position == 1) {
                    // Camera capture returns under the same request code as the gallery, so
                    // onActivityResult handles both alike; slot space was already checked before
                    // the sheet opened.
                    addList.clear();
                    // 单独拍照
                    PictureSelector.create(ComplaintActivity.this)
                            .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                // Runs after either choice and for any other position as well.
                photoDialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**添加图片返回*/
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                List<String> add = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    add.add(images.get(i).path);
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Results from both gallery and camera arrive under CHOOSE_REQUEST, and only RESULT_OK
        // changes the photos.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.clear();
                    selectList.addAll(images);
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getPath().contains("content://")) {
                            selectList.get(i).setPath(FileUtil.getRealFilePath(this, Uri.parse(selectList.get(i).getPath())));
                        }
                    }
                    // The slot count, the label and commit all read the adapter's list, not
                    // selectList.
                    adapter.refresh(selectList);
                    adapter.notifyDataSetChanged();
                    // The label shows the photos held over the fixed limit, for example 2/4.
                    upload_photo_count.setText("上传图片：" + adapter.getData().size() + "/4");
                }
                break;
            default:
                break;
        }
    }
    public void commit() {
        List<File> files = new ArrayList<>();
        // The spinner is shown and the button disabled before sending, so a second tap cannot send
        // a duplicate report; the subscriber below enables it again.
        progressDialog.show();
        commit.setEnabled(false);
        for (LocalMedia item : adapter.getData()) {
            File file = new File(item.getPath());
            files.add(file);
        }
        String jibaUsrId,type;
        // The sent type codes are the reverse of complaintType: a comment (1) is sent as type 2
        // with the content id, and anything else as type 1 with the user id.
        if(complaintType==1){
            jibaUsrId=String.valueOf(complaintContentId);
            type="2";
        }else{
            jibaUsrId=String.valueOf(complaintUserId);
            type="1";
        }
        HashMap<String, String> map = new HashMap<>();
        // Every entry becomes a text form part next to the photos.
        map.put("token", SharedPreferencesManager.getToken());
        map.put("content", report_content.getText().toString());
        map.put("title",report_type.getText().toString());
        map.put("type", type);//投诉的类型，1：个人2：动态
        map.put("jibao_id", jibaUsrId);//被投诉人的id或者是动态id
        // Photos go as repeated imgs[] parts, and with no photos only the text fields are sent.
        // Results are delivered on the main thread so the views can be touched.
        sendMultipart(CommonAclient.getHost() + "Member/complaint", map, "imgs[]", files)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                commit.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.toString());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                commit.setEnabled(true);

            }

            @Override
            public void onNext(String s) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                commit.setEnabled(true);
                Logger.e("---举报-" + s);
                // The body is parsed as CommentResult; only the success code closes the screen,
                // otherwise the server's message is shown and the form stays open.
                CommentResult result = new Gson().fromJson(s, CommentResult.class);
                if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
                          ToastUtils.showToast("提交成功");
                          finish();
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Post请求发送多张图片
     *
     * @param reqUrl  请求Url
     * @param params  请求参数
     * @param pic_key 文件请求Key
     * @param files   需要上传的文件
     * @return 发出响应内容的Observable
     */
    public Observable<String> sendMultipart(final String reqUrl
            , final Map<String, String> params, final String pic_key, final List<File> files) {
        // Each call gets a new client, and enqueue runs the request on OkHttp's own threads, so
        // the subscribeOn thread only builds it.
        final OkHttpClient okHttpClient = new OkHttpClient();
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                if (params != null) {
                    for (String key : params.keySet()) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }
                if (files != null) {
                    for (File file : files) {
                        // Every file is labelled image/png whatever its real format, and its file
                        // name is used as the part's file name.
                        builder.addFormDataPart(pic_key, file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                    }
                }
                RequestBody requestBody = builder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(reqUrl);
                requestBuilder.post(requestBody);
                Request request = requestBuilder.build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures go to onError, and errors while reading the body are
                        // routed here too.
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body;
                        try {
                            // The body is read whatever the HTTP status, so error responses also
                            // reach onNext as text.
                            body = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        subscriber.onNext(body);
                        subscriber.onCompleted();
                        call.cancel();
                    }
                });
            }
        });
    }

}
