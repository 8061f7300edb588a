/*
 * Lets the user edit an existing lost-goods post. The form is prefilled with the text, location
 * and media of a ReleaseDetailBean passed in the intent. The user can swap in up to nine images,
 * which can be reordered by dragging, or a single video, and then resubmit. On submit, a worker
 * thread walks the media: paths already on the server are kept, and local files are uploaded one
 * by one through uploadPhoto. Every resulting server path is appended to the shared buffer sb, and
 * a message to handler then makes the presenter send the edit with sb as a comma-joined list. The
 * field type ("0" images, "1" video) steers the picker, the upload MIME type and the submit
 * branch, so it must match the media currently shown.
 */
package com.cs.zhongxun.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.RecyclerListAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.ReleaseDetailBean;
import com.cs.zhongxun.bean.UploadResponse;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.CustomLoadingDialog;
import com.cs.zhongxun.helper.OnStartDragListener;
import com.cs.zhongxun.helper.SimpleItemTouchHelperCallback;
import com.cs.zhongxun.presenter.EditReleasePresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.FileUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommonView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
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
 * Serves as the presenter's CommonView, the drag starter for the adapter's handles and the
 * adapter's item-click listener. The worker thread and the main thread both touch sb and result.
 */
public class EditReleaseActivity extends BaseMvpActivity<EditReleasePresenter> implements
        CommonView, OnStartDragListener, RecyclerListAdapter.OnRItemClickListener {

    @BindView(R.id.release_titleBar)
    EasyTitleBar release_titleBar;
    @BindView(R.id.release_content)
    EditText      release_content;
    @BindView(R.id.select_address)
    TextView      select_address;
    @BindView(R.id.release)
    TextView      release;
    @BindView(R.id.release_video_view)
    RelativeLayout             release_video_view;
    @BindView(R.id.release_video)
    StandardGSYVideoPlayer     release_video;
    @BindView(R.id.release_upload_photo)
    RecyclerView               release_upload_photo;

    /**
     * Its getData() is the image list read at submit time, in the order the user dragged the
     * images into.
     */
    private RecyclerListAdapter adapter;
    private ItemTouchHelper     mItemTouchHelper;
    private List<String>        addList;
    private ImagePicker         imagePicker;

    /**
     * Remaining free image slots. The initial 9 is the capacity given to the adapter, and
     * OnRItemClick later recomputes it as 9 minus the current image count.
     */
    private static final int IMAGE_PICKER = 201;
    private              int size         = 9;

    /**
     * Read from the intent extra "flag" and sent as zx_type by release().
     */
    private String flag;
    /**
     * The post being edited; every edit request takes its lost id from here.
     */
    private ReleaseDetailBean              releaseDetail;
    private int                            maxSelectNum = 9;
    /**
     * selectList holds picked or prefilled images, and selectList_video holds the chosen video, of
     * which only element 0 is ever used.
     */
    private List<LocalMedia>               selectList = new ArrayList<>();
    private List<LocalMedia>               selectList_video = new ArrayList<>();
    /**
     * Last parsed upload reply, written by uploadPhoto on the worker thread and read by handler
     * case -1 for its message.
     */
    private UploadResponse                 result;
    private String                         releaseType;
    /**
     * "0" for images, "1" for video. It is overwritten from the post's video flag and again by
     * each choice in the media sheet.
     */
    private String                         type         = "0";
    /**
     * Reused for each MapActivity launch.
     */
    Intent                intent = new Intent();
    /**
     * Filled from MapActivity's result. lat, lng and selectedCity also come from the post being
     * edited and go into the edit request.
     */
    private               String selectedProvice       = null;
    private               String selectedCity          = null;
    private               String selectedArea          = null;
    private               String cityCode              = null; //行政编码
    private               String lat                   = null;
    private               String lng                   = null;
    private               Gson   gson                  = new Gson();
    ActionSheetDialog photoDialog;
    CustomLoadingDialog progressDialog;
    /**
     * Collects the server paths of one submit. The worker thread appends to it and the handler
     * reads it, which is why a synchronized StringBuffer is used.
     */
    StringBuffer        sb = new StringBuffer();

    /**
     * Built as a field on the main thread, so it is bound to the main looper, and the worker
     * thread reports through it so that dialog, toast and presenter calls run on the main thread.
     * -2 means no reply or an unparsable one, -1 a server error code, and 1 that sb now holds
     * every media path.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -2:
                    progressDialog.dismiss();
                    ToastUtils.showToast("上传失败");
                    break;
                case -1:
                    progressDialog.dismiss();
                    // Shows the message from the last upload reply that carried a non-success
                    // code.
                    ToastUtils.showToast(result.getMsg());
                    break;
                case 1:
                    Logger.e("------图片-----------" + sb.toString());

                    // Sends the edit with sb as the imgs value, e.g. "a.png,b.png,c.png" for three
                    // images or a single path for a video.
                    mvpPresenter.editRelease(EditReleaseActivity.this, SharedPreferencesManager.getToken(), String.valueOf(releaseDetail.getData().getLost()
                            .getId()), release_content.getText().toString(), sb.toString(), lat, lng, selectedCity, select_address.getText().toString(), type);
                    break;
            }
        }


    };


    @Override
    protected EditReleasePresenter createPresenter() {
        return new EditReleasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // releaseDetail may be absent; processLogic then leaves the form empty.
        flag = getIntent().getStringExtra("flag");
        releaseDetail = (ReleaseDetailBean) getIntent().getSerializableExtra("releaseDetail");
        setContentView(R.layout.activity_edit_release);

        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

        // One loading dialog is reused for every submit. Outside taps cannot close it, so it stays
        // up until the upload chain reports.
        progressDialog = new CustomLoadingDialog(this, R.style.myProgressDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addList = new ArrayList<>();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader.GlideImageLoader());
        imagePicker.setShowCamera(true);

        // Built with size still 9, so the adapter's capacity is nine images.
        adapter = new RecyclerListAdapter(this, EditReleaseActivity.this, size);
        ((SimpleItemAnimator) release_upload_photo.getItemAnimator()).setSupportsChangeAnimations(false);
        release_upload_photo.setHasFixedSize(true);
        release_upload_photo.setAdapter(adapter);
        release_upload_photo.setNestedScrollingEnabled(false);
        adapter.setOnRItemClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        release_upload_photo.setLayoutManager(manager);
        release_upload_photo.setHasFixedSize(true);
        // The ItemTouchHelper lets grid items be dragged to reorder them; the adapter asks for a
        // drag through onStartDrag.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(release_upload_photo);


        if (releaseDetail != null) {
            release_content.setText(releaseDetail.getData().getLost().getContent());
            select_address.setText(releaseDetail.getData().getLost().getPosition_detail());
            lat = releaseDetail.getData().getLost().getLatitude();
            lng = releaseDetail.getData().getLost().getLongitude();
            // Maps the post's numeric video flag to type, e.g. 1 becomes "1" and 0 becomes "0".
            type = String.valueOf(releaseDetail.getData().getLost().getVideo());
            selectedCity = releaseDetail.getData().getLost().getPosition();
            // Media is restored only when the post has images. With the video flag 1, element 0 of
            // the list is the video path.
            if (releaseDetail.getData().getLost().getImgs() != null && !releaseDetail.getData().getLost().getImgs().isEmpty()) {
                if (releaseDetail.getData().getLost().getVideo() == 1) {//video
                    LocalMedia local = new LocalMedia();
                    local.setPath(releaseDetail.getData().getLost().getImgs().get(0));
                    selectList_video.add(local);
                    release_upload_photo.setVisibility(View.GONE);
                    release_video_view.setVisibility(View.VISIBLE);
                    release_video.getBackButton().setVisibility(View.GONE);
                    ImageView image = new ImageView(mContext);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setAdjustViewBounds(true);
                    // Paths containing "http" are used as full URLs. Any other path gets
                    // CommonAclient.getHostImg() prefixed for playback and for the cover.
                    if (selectList_video.get(0).getPath().contains("http")) {
                        release_video.setUp(selectList_video.get(0).getPath(), true, "");
                        ImageLoader.bgWith(mContext, selectList_video.get(0).getPath(), image);
                    } else {
                        release_video.setUp(CommonAclient.getHostImg() + selectList_video.get(0).getPath(), true, "");
                        ImageLoader.bgWith(mContext, CommonAclient.getHostImg() + selectList_video.get(0).getPath(), image);
                    }

                    release_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //直接横屏
                            release_video.startWindowFullscreen(mContext, true, true);
                        }
                    });
                } else {
                    // Wraps each stored image path as a LocalMedia. At submit, paths containing
                    // "/uploads/image" are kept as is instead of being uploaded again.
                    for (int i = 0; i < releaseDetail.getData().getLost().getImgs().size(); i++) {
                        LocalMedia local = new LocalMedia();
                        local.setPath(releaseDetail.getData().getLost().getImgs().get(i));
                        selectList.add(local);
                    }
                    release_upload_photo.setVisibility(View.VISIBLE);
                    release_video_view.setVisibility(View.GONE);
                    adapter.refresh(selectList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void setListener() {
        release_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Handles the address picker, video removal and submit buttons.
     */
    @OnClick({R.id.select_address, R.id.remove_video, R.id.release})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_address:
                // Starts MapActivity; its result is read in onActivityResult under
                // ADDRESS_REQUEST_CODE.
                intent.setClass(this, MapActivity.class);
                startActivityForResult(intent, Code.ADDRESS_REQUEST_CODE);
                break;
            case R.id.remove_video:
                // Hides the player and shows the grid, but type keeps its value until a new pick
                // is made.
                selectList_video.clear();
                release_video_view.setVisibility(View.GONE);
                release_upload_photo.setVisibility(View.VISIBLE);
                break;
            case R.id.release:
                if (releaseVerify()) {
                    progressDialog.show();
                    progressDialog.setContent("发布中...");
                    // Empties sb so that a retry does not carry paths left over from an earlier
                    // failed attempt.
                    sb.delete(0, sb.toString().length());

                    // A worker thread is needed because uploadPhoto blocks on the network for each
                    // file.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (type.equals("1")) {
                                if (!selectList_video.isEmpty()) {
                                    // A path containing "/uploads/image" is already on the server,
                                    // so it is sent without uploading.
                                    if (selectList_video.get(0).getPath().contains("/uploads/image")) {
                                        sb.append(selectList_video.get(0).getPath());
                                        handler.sendEmptyMessage(1);
                                    } else {
                                        uploadPhoto(CommonAclient.getHost() + "lostgoods/uplodets", selectList_video.get(0).getPath(), 0, type);
                                    }
                                } else {
                                    // With no video chosen, the edit is sent from this worker
                                    // thread with sb empty.
                                    mvpPresenter.editRelease(EditReleaseActivity.this, SharedPreferencesManager.getToken(), String.valueOf(releaseDetail.getData().getLost()
                                                    .getId()),
                                            release_content.getText().toString(),
                                            sb.toString(),
                                            lat,
                                            lng,
                                            selectedCity,
                                            select_address.getText().toString(), type);
                                }

                            } else {
                                // For example, with images [server a, local b, server c]: "a," is
                                // appended, then b is uploaded and returns "b", giving "a,b,", and
                                // the last item c gives "a,b,c" and sends message 1.
                                if (!adapter.getData().isEmpty()) {
                                    for (int i = 0; i < adapter.getData().size(); i++) {
                                        if (adapter.getData().get(i).getPath().contains("/uploads/image")) {
                                            // Every item except the last gets a trailing comma.
                                            // Only the last item triggers message 1, and
                                            // uploadPhoto applies the same rule through pos.
                                            if (i != adapter.getData().size() - 1) {
                                                sb.append(adapter.getData().get(i).getPath() + ",");
                                            } else {
                                                sb.append(adapter.getData().get(i).getPath());
                                                handler.sendEmptyMessage(1);
                                            }
                                        } else if (!uploadPhoto(CommonAclient.getHost() + "lostgoods/uplodets", adapter.getData().get(i).getPath(), i, type)) {
                                            break; // a failed upload ends the edit; its toast is shown
                                        }
                                    }
                                } else {
                                    // With no images, the edit is sent directly with sb empty.
                                    mvpPresenter.editRelease(EditReleaseActivity.this, SharedPreferencesManager.getToken(), String.valueOf(releaseDetail.getData().getLost()
                                                    .getId()),
                                            release_content.getText().toString(),
                                            sb.toString(),
                                            lat,
                                            lng,
                                            selectedCity,
                                            select_address.getText().toString(), type);
                                }

                            }
                        }
                    }).start();
                }
                break;
        }
    }

    @Override
    public void OnRItemClick(int position, boolean isAdd) {
        // For example, 7 images leave 2 slots; at 9 images, size is 0 and a tap on the add cell
        // only shows a toast.
        size = 9 - adapter.getData().size();
        if (isAdd) {
            if (size < 1) {
                CommonUtil.toast("最多可选择9张图片");
            } else {
                showDialog();
            }
        }

    }


    /** Returns false when the upload failed (the failure is then shown). */
    public boolean uploadPhoto(String url, String path, int pos, String type) {

        // This is a blocking call and is made from the submit worker thread. Connect, read and
        // write may each take up to 60 seconds before an IOException, which leaves room for video
        // files.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        // The MIME type follows type: "1" sends video/mp4 and "0" sends image/png. Any other
        // value, or a null path, leaves requestBody null.
        RequestBody requestBody = null;
        if (path != null) {
            File file = new File(path);
            if (type.equals("1")) {
                requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            } else {
                if (type.equals("0")) {
                    requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                }
            }
        }

        // The file part is named "imgs", with the full local path as its file name, and the token
        // travels in the same form.
        RequestBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imgs", path, requestBody)
                .addFormDataPart("token", SharedPreferencesManager.getToken())
                .build();


        Request request = new Request.Builder().url(url).post(multipartBody).build();
        String response = null;
        try {
            Response httpResponse = okHttpClient.newCall(request).execute();
            // An IOException leaves response null, which is reported below as a failed upload
            // (-2).
            response = httpResponse.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.e("上传结果：" + response);
        // An empty body or an error page counts as a failed upload.
        try {
            result = response == null ? null : gson.fromJson(response, UploadResponse.class);
        } catch (JsonSyntaxException e) {
            result = null;
        }
        // There are four outcomes. No parsable reply sends -2 and returns false; a non-success
        // code sends -1 and returns false; success with data appends the path; success without
        // data returns true with nothing appended and no message sent.
        if (result != null) {
            if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
                if (result.getData() != null) {
                    if (type.equals("1")) {
                        sb.append(result.getData().getImgs());
                        handler.sendEmptyMessage(1);
                    } else {
                        // pos is compared with the current image count. For example, pos 2 of 3
                        // images is the last one, so no comma is added and message 1 fires.
                        if (pos != adapter.getData().size() - 1) {
                            sb.append(result.getData().getImgs() + ",");
                        } else {
                            sb.append(result.getData().getImgs());
                            handler.sendEmptyMessage(1);
                        }
                    }
                }

            } else {
                handler.sendEmptyMessage(-1);
                return false;
            }
        } else {
            handler.sendEmptyMessage(-2);
            return false;
        }
        return true;
    }


    /**
     * Checks run in order: the text must be non-empty, at least one image or a video must be
     * present, and a location is needed. Only the first failure is shown as a toast.
     */
    public boolean releaseVerify() {
        if (release_content.getText().toString().equals("")) {
            ToastUtils.showToast("请输入内容");
            return false;
        } else {
            if (adapter.getData().isEmpty() && selectList_video.isEmpty()) {
                ToastUtils.showToast("请上传图片或视频");
                return false;
            } else {
                // The location passes if either the address text is set or selectedCity holds a
                // value, e.g. one restored from the post.
                if (select_address.getText().toString().equals("") && selectedCity == null) {
                    ToastUtils.showToast("请选择位置");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * The video choice is offered only while the image list is empty, so images and a video are
     * never picked together.
     */
    private void showDialog() {
        String[] titles;
        if (adapter.getData().isEmpty()) {
            titles = new String[]{"相册", "拍照", "视频"};
        } else {
            titles = new String[]{"相册", "拍照"};
        }
        photoDialog = new ActionSheetDialog(mContext, titles, null);
        photoDialog.isTitleShow(false).titleHeight(65).titleTextSize_SP(15)
                .itemTextColor(getResources().getColor(R.color.color_333))
                .cancelText(getResources().getColor(R.color.color_333))
                .show();
        photoDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions follow the titles. With two titles only 0 and 1 can occur, and 2 means
                // video.
                if (position == 0) {
                    addList.clear();
                    type = "0";
                    // For example, 6 current images allow at most 3 more from the gallery.
                    maxSelectNum = 9 - adapter.getData().size();
                    if (maxSelectNum < 1) {
                        ToastUtils.showToast("最多可选择9张图片");
                    } else {
                        PictureSelector.create(EditReleaseActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                } else if (position == 1) {
                    addList.clear();
                    type = "0";
                    PictureSelector.create(EditReleaseActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(PictureConfig.CHOOSE_REQUEST);

                } else {
                    addList.clear();
                    type = "1";
                    // Picks a single video with compression on; the worker later uses element 0.
                    PictureSelector.create(EditReleaseActivity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .isDragFrame(true)
                            .selectionMode(PictureConfig.SINGLE)//单选
                            .rotateEnabled(false)//旋转
                            .compress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                photoDialog.dismiss();
            }
        });
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        //开始拖拽
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MapActivity returns the address text, the region names, the admin code and the
        // coordinates under these keys.
        if (requestCode == Code.ADDRESS_REQUEST_CODE && resultCode == Code.ADDRSS_RESULT_CODE) {
            select_address.setText(data.getStringExtra("selectedAddress"));
            selectedProvice = data.getStringExtra("selectedProvice");
            selectedCity = data.getStringExtra("selectedCity");
            selectedArea = data.getStringExtra("selectedArea");
            cityCode = data.getStringExtra("cityCode");//行政编码
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
        }

        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            // For an image pick, the video list is cleared so that submit and releaseVerify see
            // only images.
            if (type.equals("0")) {//图集

                selectList_video.clear();
                selectList.clear();
                release_upload_photo.setVisibility(View.VISIBLE);
                release_video_view.setVisibility(View.GONE);
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                selectList.addAll(localMedia);
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getPath().contains("content://")) {
                        selectList.get(i).setPath(FileUtil.getRealFilePath(this, Uri.parse(selectList.get(i).getPath())));
                    }
                }

                adapter.refresh(selectList);
                adapter.notifyDataSetChanged();
                Logger.e("img-----------" + selectList.get(0).getPath());
            }

            // For a video pick, the image list is emptied in the adapter too, so the grid's data
            // cannot be submitted alongside the video.
            if (type.equals("1")) {
                //视频
                selectList.clear();
                adapter.refresh(selectList);
                release_upload_photo.setVisibility(View.GONE);
                release_video_view.setVisibility(View.VISIBLE);
                release_video.getBackButton().setVisibility(View.GONE);
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setAdjustViewBounds(true);
                // Replaces the video list with the picker's result, and element 0 becomes the
                // video that is played and uploaded.
                selectList_video = PictureSelector.obtainMultipleResult(data);
                if (selectList_video.get(0).getPath().contains("content://")) {
                    selectList_video.get(0).setPath(FileUtil.getRealFilePath(this, Uri.parse(selectList_video.get(0).getPath())));
                }
                release_video.setUp(selectList_video.get(0).getPath(), true, "");
                ImageLoader.bgWith(mContext, selectList_video.get(0).getPath(), image);
                //增加封面
                release_video.setThumbImageView(image);

                release_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直接横屏
                        release_video.startWindowFullscreen(mContext, true, true);
                    }
                });

            }

        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen goes to the background, and onDestroy releases all
        // players.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * Posts a whole new release in one multipart request to lostgoods/releaselostgoods, instead of
     * the upload-then-edit chain. Files are taken from the video list or the adapter according to
     * type. p_type and t_money are left out when null, and zx_type becomes the text "null" if flag
     * was never set.
     */
    public void release(String p_type, String t_money) {
        List<File> files = new ArrayList<>();

        progressDialog.show();
        if (type.equals("1")) {
            if (selectList_video != null) {
                if (!selectList_video.isEmpty()) {
                    if (selectList_video.get(0).getPath().contains("content://")) {
                        File file = new File(FileUtil.getRealFilePath(this, Uri.parse(selectList_video.get(0).getPath())));
                        files.add(file);
                    } else {
                        File file = new File(selectList_video.get(0).getPath());
                        files.add(file);
                    }
                }
            }
        } else if (type.equals("0")) {
            for (LocalMedia media : adapter.getData()) {
                File file = new File(media.getPath());
                files.add(file);
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", SharedPreferencesManager.getToken());
        if (p_type != null) {
            params.put("p_type", p_type);
        }
        params.put("zx_type", flag + "");
        params.put("content", release_content.getText().toString());
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("position", selectedCity);
        params.put("position_detail", select_address.getText().toString());
        if (t_money != null) {
            params.put("t_money", t_money);
        }
        params.put("video", type);

        String url = CommonAclient.getHost() + "lostgoods/releaselostgoods";
        // subscribeOn runs the request setup on a new thread, and observeOn delivers the results
        // on the main thread so that the subscriber can update views.
        sendMultipart(url, params, "imgs[]", files)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        release.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        release.setEnabled(true);
                    }

                    @Override
                    public void onNext(String s) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        release.setEnabled(true);
                        Logger.e("---发布-" + s);
                        // The reply is parsed as CommentResult; a success code closes the screen,
                        // and any other code shows the server's message.
                        CommentResult result = new Gson().fromJson(s, CommentResult.class);
                        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
                            ToastUtils.showToast("发布成功");
                            finish();
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }

                    }
                });
    }

    /**
     * 异步上传文件
     *
     * @param reqUrl  请求url
     * @param params  请求参数
     * @param pic_key 文件参数名称
     * @param files   文件列表
     * @return Observable<String>
     */
    public Observable<String> sendMultipart(final String reqUrl, final Map<String, String> params,
                                            final String pic_key, final List<File> files) {
        // Nothing is sent until the Observable is subscribed. Each subscription builds and
        // enqueues its own request, and OkHttp reports back on its own thread.
        final OkHttpClient okHttpClient = new OkHttpClient();
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                //创建表单请求体
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                bodyBuilder.setType(MultipartBody.FORM);
                //添加请求参数
                if (params != null) {
                    Set<String> sets = params.keySet();
                    for (String key : sets) {
                        bodyBuilder.addFormDataPart(key, params.get(key));
                    }
                }
                //添加图片
                if (files != null) {
                    for (File file : files) {
                        // Every file goes under the same key pic_key (release passes "imgs[]") and
                        // is labelled image/png, whatever its content.
                        bodyBuilder.addFormDataPart(pic_key, file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                    }
                }
                RequestBody requestBody = bodyBuilder.build();
                //请求
                final Request request = new Request.Builder()
                        .url(reqUrl)
                        .post(requestBody)
                        .build();
                okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure becomes onError. Any HTTP reply, whatever its
                        // status, is passed to onNext as its body text, followed by onCompleted.
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String content = response.body().string();
                        subscriber.onNext(content);
                        subscriber.onCompleted();
                        call.cancel();
                    }
                });
            }
        });
    }

    @Override
    public void getRequestSuccess(String s) {
        // Receives the presenter's reply to editRelease. A success code shows a toast and closes
        // the screen; otherwise the server's message is shown and the form stays open for a retry.
        progressDialog.dismiss();
        CommentResult result = gson.fromJson(s, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("编辑发布成功");
            finish();
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
        // Called when the presenter's request fails; it closes the loading dialog so the user can
        // submit again.
        progressDialog.dismiss();
        ToastUtils.showToast("编辑发布失败");
    }


}
