/*
 * Shows a report form where the user picks a report type from a fixed list, writes content,
 * attaches up to four images and submits them all as one multipart POST. The image slots live in
 * RecyclerListAdapter. Tapping its add slot opens an action sheet, the gallery or camera choice
 * starts PictureSelector, and onActivityResult writes the picked media back into the adapter.
 * commit gathers the adapter's media paths, the stored token and the form text. sendMultipart
 * posts them off the main thread, and the reply, handled on the main thread, either closes the
 * page or shows the server message.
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
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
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

public class ReportActivity extends BaseMvpActivity implements OnStartDragListener, RecyclerListAdapter.OnRItemClickListener {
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
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Request code that onActivityResult checks only when the result code is 1004.
     */
    private static final int IMAGE_PICKER = 201;//多选
    private RecyclerListAdapter adapter;
    /**
     * Starts at 4 and is passed to the adapter constructor; OnRItemClick later overwrites it with
     * the free slot count, e.g. 4 minus 3 attached images gives 1.
     */
    private int size = 4;
    CommonChooseDialog commonChooseDialog;
    ActionSheetDialog photoDialog;
    //选择图片的 类
    private List<LocalMedia> selectList = new ArrayList<>();
    Intent intent = new Intent();
    /**
     * Filled with seven labels in processLogic and handed, together with report_type, to the
     * choose dialog.
     */
    private List<String> reportType = new ArrayList<>();
    ProgressDialog progressDialog; //上传进度条

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // The dialog is built once and reused on every tap on the type field; it has no title bar
        // and a transparent window background.
        commonChooseDialog = new CommonChooseDialog(this);
        commonChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commonChooseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // commit sends whatever text report_type holds as the "type" parameter and rejects an
        // empty value, so a type must be picked before submitting.
        reportType.add("低俗色情");
        reportType.add("血腥暴力");
        reportType.add("垃圾广告");
        reportType.add("辱骂攻击");
        reportType.add("政治敏感");
        reportType.add("暴露他人隐私");
        reportType.add("其他");
        // Must exist before showDialog's item listener runs, because both menu branches clear it.
        addList = new ArrayList<String>();
        // Shown when commit starts and dismissed in onNext or onError;
        // setCanceledOnTouchOutside(false) stops a touch outside the dialog from dismissing it
        // during the upload.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在提交...");
        // The adapter receives the limit through size, and setPhotoNum below gives it the count
        // label to update.
        adapter = new RecyclerListAdapter(this, this, size);
        ((SimpleItemAnimator) report_photo.getItemAnimator()).setSupportsChangeAnimations(false);
        report_photo.setHasFixedSize(true);
        report_photo.setAdapter(adapter);
        adapter.setPhotoNum(upload_photo_count);
        report_photo.setNestedScrollingEnabled(false);
        adapter.setOnRItemClickListener(this);//item点击事件
        // Three thumbnails per row, so four images fill at most two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        report_photo.setLayoutManager(manager);
        report_photo.setHasFixedSize(true);
    }

    @Override
    protected void setListener() {
        report_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both views share one handler. The commit branch checks the type before the content, so an
     * empty type is reported first even when the content is empty too. Whitespace-only content is
     * not equal to "" and passes.
     */
    @OnClick({R.id.report_type, R.id.commit})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_type:
                commonChooseDialog.show();
                commonChooseDialog.setData("请选择举报类型", report_type, reportType);
                break;
            case R.id.commit:
                if (report_type.getText().toString().equals("")) {
                    ToastUtils.showToast("请选择举报类型");
                } else if (report_content.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入举报内容");
                } else {
                    commit();
                }
                break;
        }
    }

    private List<String> addList;

    /**
     * 点击添加图片
     */
    @Override
    public void OnRItemClick(int position, boolean isAdd) {
        // Free slots are recomputed from the adapter on every tap: with 4 images attached the
        // result is 0, and a toast shows instead of the sheet. Taps with isAdd false do nothing
        // here.
        size = 4 - adapter.getData().size();
        if (isAdd) {
            if (size < 1) {
                CommonUtil.toast("最多可选择4张图片");
            } else {
                showDialog();
            }
        }

    }

    /**
     * 选择图片来源：相册或拍照
     */
    private void showDialog() {
        String[] mMenuItems = new String[]{"相册", "拍照"};
        // The action sheet is created on first use and then reused, but its style is applied and
        // its item listener attached again each time it opens.
        if (photoDialog == null) {
            photoDialog = new ActionSheetDialog(mContext, mMenuItems, null);
        }
        photoDialog.isTitleShow(false).titleHeight(65).titleTextSize_SP(15f)
                .itemTextColor(getResources().getColor(R.color.color_333))
                .cancelText(getResources().getColor(R.color.color_333)).show();
        photoDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 0 opens the gallery and item 1 the camera, in the same order as mMenuItems.
                if (position == 0) {
                    addList.clear();
                    // The gallery limit is the free slot count at this moment, e.g. 1 image
                    // attached allows up to 3 more, with at least 1 required.
                    maxSelectNum = 4 - adapter.getData().size();
                    if (maxSelectNum < 1) {
                        ToastUtils.showToast("最多可选择4张图片");
                    } else {
                        PictureSelector.create(ReportActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选
                                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                    }
                } else if (position == 1) {
                    addList.clear();
                    // The camera returns through the same CHOOSE_REQUEST code, so onActivityResult
                    // handles both sources the same way.
                    PictureSelector.create(ReportActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
                }
                // Runs for either item, after the picker has been started.
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Starts at 4 and is overwritten before each gallery launch.
     */
    private int maxSelectNum = 4;

    /**
     * 操作之后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 图片选择器返回结果
        if (resultCode == 1004) {
            // This branch reads results only when requestCode is IMAGE_PICKER and data is present;
            // any other result with code 1004 shows the "no data" toast.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    paths.add(images.get(i).path);
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // A cancelled pick leaves the current images untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // selectList is cleared and refilled with only this pick before it goes to
            // adapter.refresh; the count shown afterwards is read back from adapter.getData().
            selectList.clear();
            selectList.addAll(list);
            for (int i = 0; i < selectList.size(); i++) {
                String photoPath = selectList.get(i).getPath();
                if (photoPath.contains("content://")) {
                    selectList.get(i).setPath(FileUtil.getRealFilePath(this, Uri.parse(selectList.get(i).getPath())));
                }
            }
            adapter.refresh(selectList);
            adapter.notifyDataSetChanged();
            // The label shows the adapter's count out of 4, e.g. "上传图片：2/4" after two images.
            upload_photo_count.setText("上传图片：" + adapter.getData().size() + "/4");
        }
    }

    /**
     * 提交数据
     */
    public void commit() {
        // Files are built from the adapter's paths at submit time, so they match the images
        // currently shown.
        List<File> list = new ArrayList<>();
        progressDialog.show();
        for (LocalMedia localMedia : adapter.getData()) {
            File file = new File(localMedia.getPath());
            list.add(file);
        }
        // A raw map carrying token, content and type; each entry becomes a plain form field in
        // sendMultipart.
        final Map params = new HashMap();
        params.put("token", SharedPreferencesManager.getToken());
        params.put("content", report_content.getText().toString());
        params.put("type", report_type.getText().toString());
        // Every image goes under the same key "imgs[]", one part per file. The request is built on
        // a new thread, and the subscriber callbacks are moved to the main thread so they can
        // touch views.
        sendMultipart(CommonAclient.getHost() + "Member/report", params, "imgs[]", list).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // onNext and onError also re-enable commit, so the button is enabled again
                        // however the request ends.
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
                        // Only Code.RESPONSE_SUCCESS_CODE closes the page. Any other code shows
                        // the server's msg and keeps the form filled in, ready for another try.
                        CommentResult commentResult = new Gson().fromJson(s, CommentResult.class);
                        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
                            ToastUtils.showToast("提交成功");
                            ReportActivity.this.finish();
                        } else {
                            ToastUtils.showToast(commentResult.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }


    /**
     * Drag start is ignored here.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * 异步上传照片请求
     *
     * @param reqUrl      上传地址
     * @param params      其它信息
     * @param pic_key     图片key
     * @param files       图片file
     * @return
     */
    public Observable<String> sendMultipart(final String reqUrl, final Map<String, String> params, final String pic_key, final List<File> files) {
        // A new OkHttpClient is created for each sendMultipart call.
        final OkHttpClient okHttpClient = new OkHttpClient();
        // Nothing is sent until the Observable is subscribed; each subscription builds and sends a
        // fresh request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
                multipartBodyBuilder.setType(MultipartBody.FORM);
                // A null params map or file list is skipped, so a report with no images is sent
                // with only its form fields.
                if (params != null) {
                    for (String params_key : params.keySet()) {
                        multipartBodyBuilder.addFormDataPart(params_key, params.get(params_key));
                    }
                }
                if (files != null) {
                    for (File file : files) {
                        // Each file keeps its own name, and every file is sent with the image/png
                        // media type whatever its real format.
                        multipartBodyBuilder.addFormDataPart(pic_key, file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                    }
                }

                final MultipartBody mRequestBody = multipartBodyBuilder.build();
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(reqUrl).post(mRequestBody).build();
                Call call = okHttpClient.newCall(request);
                // enqueue runs the call on OkHttp's own threads, so these callbacks fire there,
                // not on the main thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures reach the subscriber as onError, where commit logs them
                        // and hides the progress dialog.
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The body is read fully as a string whatever the HTTP status, so error
                        // pages also reach onNext and go to the JSON parsing there.
                        String strResponse = response.body().string();
                        subscriber.onNext(strResponse);
                        subscriber.onCompleted();
                        call.cancel();

                    }
                });
            }
        });
    }
}
