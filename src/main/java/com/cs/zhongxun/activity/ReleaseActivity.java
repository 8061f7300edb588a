/*
 * Collects a title, content, up to nine images or a single video, a location picked in MapActivity
 * and a reward range, then posts them as one multipart form to the lostgoods release endpoint. The
 * "flag" intent extra decides which publish controls and whether the reward range are shown, and
 * it is sent as zx_type. Flag "2" and the bounty button go through SetBountyDialog, whose
 * confirmation comes back through onBountyComfire with an amount, while the other buttons call
 * release directly. The "type" field ("0" images, "1" video) is set when a picker option is
 * chosen, and onActivityResult and release both read it to decide which list to show and upload.
 * Wallet results from MyWalletPresenter push the available total into the bounty dialog, and the
 * video player is paused and released with the activity lifecycle.
 */
package com.cs.zhongxun.activity;

import android.Manifest;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.RecyclerListAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.MyWalletBean;
import com.cs.zhongxun.bean.UploadResponse;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.CommonChooseDialog;
import com.cs.zhongxun.customview.SetBountyDialog;
import com.cs.zhongxun.helper.OnStartDragListener;
import com.cs.zhongxun.helper.SimpleItemTouchHelperCallback;
import com.cs.zhongxun.inter.OnBountyComfireListener;
import com.cs.zhongxun.presenter.MyWalletPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.FileUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.PermissionsUtils;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MyWalletVew;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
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
import java.util.concurrent.TimeUnit;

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
 * 失物招领发表
 */
public class ReleaseActivity extends BaseMvpActivity<MyWalletPresenter> implements MyWalletVew, OnStartDragListener, RecyclerListAdapter.OnRItemClickListener, OnBountyComfireListener {
    @BindView(R.id.release_titleBar)
    EasyTitleBar release_titleBar;
    /**
     * Top publish button, shown only when flag is neither "0" nor "2".
     */
    @BindView(R.id.release)
    TextView release;
    @BindView(R.id.release_title)
    EditText release_title;//标题
    @BindView(R.id.release_content)
    EditText release_content;// 内容详情
    /**
     * Three-column grid of picked images, reorderable by dragging through mItemTouchHelper.
     */
    @BindView(R.id.release_upload_photo)
    //上传图片容器
            RecyclerView release_upload_photo;
    @BindView(R.id.select_address)
    //地址选择
            TextView select_address;// 地址选择
    @BindView(R.id.select_reward_view)
    //奖励选择容器
            LinearLayout select_reward_view;
    @BindView(R.id.select_reward)
    //奖励范围
            TextView select_reward;// 奖励范围
    /**
     * Publishes with p_type "0" and no money; it is disabled while a request is in flight.
     */
    @BindView(R.id.love_release)
    RelativeLayout love_release;
    /**
     * Bottom bar shown in place of the top publish button when flag is "0" or "2".
     */
    @BindView(R.id.bottom_release_view)
    LinearLayout bottom_release_view;
    @BindView(R.id.release_video)
    StandardGSYVideoPlayer release_video;
    /**
     * Container for the video player; it replaces the image grid once a video is picked.
     */
    @BindView(R.id.release_video_view)
    RelativeLayout release_video_view;

    /**
     * Its getData list is what release uploads as images, what releaseVerify checks, and what the
     * picker limits count against.
     */
    private RecyclerListAdapter adapter;
    private ImagePicker imagePicker;
    private List<String> addList;
    private static final int IMAGE_PICKER = 201;
    /**
     * Read from the intent in loadViewLayout; it must be present, since bindViews calls equals on
     * it.
     */
    private String flag;
    ProgressDialog progressDialog;
    CommonChooseDialog commonChooseDialog;
    SetBountyDialog dialog;
    ActionSheetDialog photoDialog;
    //每次点击能选中的数量
    private int size = 9;
    /**
     * Recomputed as nine minus the images already in the grid before the gallery or camera opens.
     */
    private int maxSelectNum = 9;
    /**
     * Holds only the images from the latest gallery or camera result before they are handed to
     * adapter.refresh.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the single video from the picker; it is cleared when images are picked or remove_video
     * is tapped, and releaseVerify counts it as media.
     */
    private List<LocalMedia> selectList_video = new ArrayList<>();
    private String videoPath = null;
    /**
     * Choices for commonChooseDialog; the chosen text lands in select_reward and getRange turns it
     * into the number sent as range.
     */
    private List<String> rewardRange = new ArrayList<>();
    /**
     * Set when a picker option is chosen, so the shared CHOOSE_REQUEST result can be told apart,
     * and sent as the video field.
     */
    private String type = "0";//0图片 1视频
    /**
     * Reused for every MapActivity launch.
     */
    Intent intent = new Intent();
    private String selectWorkerTypeId = null;
    private String selectedProvice = null;
    /**
     * Filled only from the MapActivity result; releaseVerify treats a non-null city as a chosen
     * location, and release sends it as position.
     */
    private String selectedCity = null;
    private String selectedArea = null;
    private String cityCode = null;
    /**
     * Latitude and longitude come only from the MapActivity result and are sent as-is.
     */
    private String lat = null;
    private String lng = null;
    /**
     * Available wallet total from getMyWalletSuccess, handed on to the bounty dialog.
     */
    private String totalAmount = "";
    private Gson gson = new Gson();
    /**
     * Accumulates the URLs returned by uploadPhoto, comma separated for images.
     */
    StringBuffer sb = new StringBuffer();
    /**
     * Last parsed upload response; the handler's -1 case reads its message.
     */
    private UploadResponse result;
    MyWalletBean myWallet;
    /**
     * Sent as p_type: "0" from love_release, "1" from the bounty paths. It is kept in a field
     * because the bounty path only publishes later, in onBountyComfire.
     */
    private String releaseType;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected MyWalletPresenter createPresenter() {
        // The presenter reports wallet data back through getMyWalletSuccess and getMyWalletFailed.
        return new MyWalletPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        // Read before setContentView so that bindViews can already branch on it.
        flag = getIntent().getStringExtra("flag");
        setContentView(R.layout.activity_release);
        // Binds the annotated views and click handlers, so it has to follow setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        if (flag.equals("0") || flag.equals("2")) {
            release.setVisibility(View.GONE);
            bottom_release_view.setVisibility(View.VISIBLE);
        } else {
            release.setVisibility(View.VISIBLE);
            bottom_release_view.setVisibility(View.GONE);
        }
        // Flag "1" hides the reward range. releaseVerify requires it only for flag "0", so under
        // flag "2" it is shown but optional.
        if (flag.equals("1")) {
            select_reward_view.setVisibility(View.GONE);
        } else {
            select_reward_view.setVisibility(View.VISIBLE);
        }
        // Shown by release and dismissed by its subscriber or by the handler.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在发布...");
        // Dialog reused by select_reward to pick a range from rewardRange.
        commonChooseDialog = new CommonChooseDialog(this);
        commonChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commonChooseDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Range labels; getRange maps "10KM" to "10" and "全部" to "0".
        rewardRange.add("1KM");
        rewardRange.add("2KM");
        rewardRange.add("3KM");
        rewardRange.add("4KM");
        rewardRange.add("5KM");
        rewardRange.add("10KM");
        rewardRange.add("20KM");
        rewardRange.add("全部");
        //实例化
        addList = new ArrayList<>();
        // The shown pick paths open PictureSelector rather than this picker.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader.GlideImageLoader());
        imagePicker.setShowCamera(true);//显示拍照按钮
        // The adapter gets this activity as its drag and item-click listener and the initial limit
        // of nine.
        adapter = new RecyclerListAdapter(this, this, size);
        // Turning off change animations keeps items from flashing when the grid is refreshed.
        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) release_upload_photo.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        /* 没有复用的时候，又添加了数据，默认从某个位置填充，中间会有一个白色区域 */
        release_upload_photo.setHasFixedSize(true);
        release_upload_photo.setAdapter(adapter);
        release_upload_photo.setNestedScrollingEnabled(false);
        adapter.setOnRItemClickListener(this);  //item添加或者删除的监听
        // 通过布局管理器来 使 recycler 展示效果
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        release_upload_photo.setLayoutManager(gridLayoutManager);
        release_upload_photo.setHasFixedSize(true);
        // The callback lets ItemTouchHelper move adapter items; onStartDrag hands view holders to
        // it.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(release_upload_photo);
    }

    @Override
    protected void setListener() {
        // 设置左按钮的点击事件
        release_titleBar.getLeftLayout().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.release, R.id.select_address, R.id.select_reward, R.id.remove_video, R.id.love_release, R.id.bounty_release})
    @Nullable
    public void onViewClicked(View view) {
        // Every case except release, love_release and select_address skips releaseVerify here.
        switch (view.getId()) {
            //发布按钮点击事件
            case R.id.release:
                // For flag "2" the form is checked first and then the bounty dialog asks for an
                // amount. Otherwise it publishes at once with no p_type and no t_money.
                if (releaseVerify()) {
                    if (flag.equals("2")) {
                        releaseType = "1";
                        // Built once and reused. It gets the presenter, and the wallet total later
                        // arrives through getMyWalletSuccess, which sets it on this dialog.
                        if (dialog == null) {
                            dialog = new SetBountyDialog(ReleaseActivity.this, this, mvpPresenter);
                            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        }
                        dialog.show();
                    } else {
                        release(null, null);
                    }
                }
                break;

            case R.id.love_release:
                if (releaseVerify()) {
                    releaseType = "0";
                    // Disabled against double taps until the subscriber's onNext, onError or
                    // onCompleted turns it back on.
                    love_release.setEnabled(false);
                    release(releaseType, null);
                }
                break;

            //地址选择按钮点击事件
            case R.id.select_address:
                intent.setClass(ReleaseActivity.this, MapActivity.class);
                startActivityForResult(intent, Code.ADDRESS_REQUEST_CODE);
                break;

            // Opens the bounty dialog without checking the form; onBountyComfire runs
            // releaseVerify before publishing.
            case R.id.bounty_release:
                releaseType = "1";
                if (dialog == null) {
                    dialog = new SetBountyDialog(ReleaseActivity.this, this, mvpPresenter);
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                }
                dialog.show();
                break;

            case R.id.select_reward:
                commonChooseDialog.show();
                // The dialog is given the select_reward view, whose text releaseVerify and
                // getRange later read.
                commonChooseDialog.setData("请选择奖励范围", select_reward, rewardRange);
                break;

            case R.id.remove_video:
                // Clearing the list means releaseVerify now needs new images or a new video.
                selectList_video.clear();
                release_video_view.setVisibility(View.GONE);
                release_upload_photo.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Asks for coarse location; when granted, locationPermissionsResult opens MapActivity for the
     * same request code as select_address.
     */
    public void requeseLoactionPermission() {
        String permissions[] = {Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionsUtils.getInstance().chekPermissions(this, permissions, locationPermissionsResult);
    }

    @Override
    public void OnRItemClick(int position, boolean isAddClick) {
        // Remaining slots, worked for example as 7 images giving 2 and 9 images giving 0, which
        // only shows the limit toast. Taps that are not the add cell do nothing here.
        size = 9 - adapter.getData().size();
        if (isAddClick) {
            if (size < 1) {
                CommonUtil.toast("最多可选择9张图片");
            } else {
                // Camera and storage permissions; passPermissons then opens the source action
                // sheet.
                String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
            }
        }
    }

    /**
     * On grant, shows the album, camera and video choices.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            showDialog();
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(ReleaseActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    PermissionsUtils.IPermissionsResult locationPermissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            intent.setClass(ReleaseActivity.this, MapActivity.class);
            startActivityForResult(intent, Code.ADDRESS_REQUEST_CODE);
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(ReleaseActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles messages from uploadPhoto on the thread that created the activity: -1 shows the
     * server message, -2 reports no response, 1 only marks the last image as uploaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case -1:
                    progressDialog.dismiss();
                    ToastUtils.showToast(result.getMsg());
                    break;
                case -2:
                    progressDialog.dismiss();
                    ToastUtils.showToast("上传失败");
                    break;

            }
        }
    };

    //上传图片和视频
    public void uploadPhoto(String url, String filepath, int index, String type) {
        // A new client with 60-second timeouts is built per call, and execute() blocks, so this
        // has to run off the main thread.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        RequestBody body = null;
        // Only a type of "1" or "0" picks a media type for the body; a null path or another type
        // leaves body null.
        if (filepath != null) {
            File file = new File(filepath);
            // 获取文件的content-type
            if (type.equals("1")) {
                body = RequestBody.create(MediaType.parse("video/mp4"), file);
            } else if (type.equals("0")) {
                body = RequestBody.create(MediaType.parse("image/png"), file);
            }
        }

        // The file goes under "imgs[]" with its full path as the file name, alongside the stored
        // token.
        RequestBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imgs[]", filepath, body)
                .addFormDataPart("token", SharedPreferencesManager.getToken())
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        String result = null;
        try {
            // An IOException leaves result null, which ends in the -2 message.
            result = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Logger.e("上传结果：" + result);
        if (result != null) {
            // The field, not the local string, keeps the parsed response so the handler can read
            // its message.
            this.result = gson.fromJson(result, UploadResponse.class);
            if (this.result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
                if (this.result.getData() != null) {
                    if (type.equals("1")) {
                        sb.append(this.result.getData());
                    } else {
                        // With three images, indices 0 and 1 append "url," and index 2 appends
                        // "url" and sends message 1; a video URL is appended with no comma.
                        if (index != (adapter.getData().size() - 1)) {
                            sb.append(this.result.getData() + ",");
                        } else {
                            sb.append(this.result.getData());
                            handler.sendEmptyMessage(1);
                        }
                    }

                }
            } else {
                handler.sendEmptyMessage(-1);
            }
        } else {
            handler.sendEmptyMessage(-2);
        }
    }

    //发布检验
    public boolean releaseVerify() {
        // Checks run in order, and the first failure shows its toast and returns false.
        if (release_title.getText().toString().equals("")) {
            ToastUtils.showToast("请输入标题");
            return false;
        }
        if (release_content.getText().toString().equals("")) {
            ToastUtils.showToast("请输入内容");
            return false;
        }
        // Either images in the grid or one video is enough.
        if (adapter.getData().isEmpty() && selectList_video.isEmpty()) {
            ToastUtils.showToast("请上传图片或视频");
            return false;
        }
        // A location passes if either the address text is set or a city came back from the map.
        if (select_address.getText().toString().equals("") && selectedCity == null) {
            ToastUtils.showToast("请选择位置");
            return false;
        }
        // Reward range is required only for flag "0".
        if (flag.equals("0")) {
            if (select_reward.getText().toString().equals("")) {
                ToastUtils.showToast("请选择奖励范围");
                return false;
            }
        }
        return true;
    }

    private void showDialog() {
        String strings[] = null;
        // The video option appears only while the grid is empty, so a post never holds both images
        // and a video.
        if (adapter.getData().isEmpty()) {
            strings = new String[]{"相册", "拍照", "视频"};
        } else {
            strings = new String[]{"相册", "拍照"};
        }
        photoDialog = new ActionSheetDialog(mContext, strings, null);
        photoDialog
                .isTitleShow(false)
                .titleHeight(65)
                .titleTextSize_SP(15f)
                .itemTextColor(getResources().getColor(R.color.color_333))
                .cancelText(getResources().getColor(R.color.color_333))
                .show();

        photoDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Album: multi-select limited to the free slots, for example 4 images in the grid
                // leaves 5.
                if (position == 0) {
                    addList.clear();
                    type = "0";
                    //打开相册
                    maxSelectNum = 9 - adapter.getData().size();
                    if (maxSelectNum < 1) {
                        ToastUtils.showToast("最多可选择9张图片");
                    } else {
                        PictureSelector.create(ReleaseActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选or单选
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                } else if (position == 1) {
                    //打开照相机
                    maxSelectNum = 9 - adapter.getData().size();
                    // Camera: the limit is checked before type is changed, so a full grid leaves
                    // type as it was.
                    if (maxSelectNum < 1) {
                        ToastUtils.showToast("最多可选择9张图片");
                    } else {
                        addList.clear();
                        type = "0";
                        PictureSelector.create(ReleaseActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                } else {
                    // Any other position is the video option: single select, compressed, from the
                    // gallery.
                    addList.clear();
                    type = "1";
                    PictureSelector.create(ReleaseActivity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .isDragFrame(true)
                            .selectionMode(PictureConfig.SINGLE)// 多选or单选
                            .rotateEnabled(false)
                            .compress(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                // The sheet closes after any choice.
                photoDialog.dismiss();
            }

        });
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter so that a drag handle starts ItemTouchHelper's drag.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address result: both request and result codes must match, then every location field is
        // copied from the returned extras.
        if (requestCode == Code.ADDRESS_REQUEST_CODE && resultCode == Code.ADDRSS_RESULT_CODE) {
            select_address.setText(data.getStringExtra("selectedAddress"));
            selectedProvice = data.getStringExtra("selectedProvice");
            selectedCity = data.getStringExtra("selectedCity");
            selectedArea = data.getStringExtra("selectedArea");
            cityCode = data.getStringExtra("cityCode");
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
        }

        // Gallery, camera and video picks share CHOOSE_REQUEST, so the type set when the option
        // was chosen decides how the result is handled.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片、视频、音频选择结果回调
                        if (type.equals("0")) {
                            //先清空视频，再加载图片
                            selectList_video.clear();
                            // The video list is cleared and the grid shown, so switching to images
                            // drops any chosen video.
                            selectList.clear();
                            release_upload_photo.setVisibility(View.VISIBLE);
                            release_video_view.setVisibility(View.GONE);
                            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                            selectList.addAll(mSelectList);
                            // content:// 路径转换为真实文件路径
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getPath().contains("content://")) {
                                    String realFilePath = FileUtil.getRealFilePath(this, Uri.parse(selectList.get(i).getPath()));
                                    selectList.get(i).setPath(realFilePath);
                                }
                            }
                            adapter.refresh(selectList);
                            adapter.notifyDataSetChanged();
                            Logger.e("img-----------" + selectList.get(0).getPath());
                        }

                        if (type.equals("1")) {
                            release_upload_photo.setVisibility(View.GONE);
                            release_video_view.setVisibility(View.VISIBLE);
                            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                            // The picker's list replaces the field; only its first entry is used.
                            selectList_video = mSelectList;
                            // content:// 路径转换为真实文件路径
                            if (selectList_video.get(0).getPath().contains("content://")) {
                                String realFilePath = FileUtil.getRealFilePath(this, Uri.parse(selectList_video.get(0).getPath()));
                                selectList_video.get(0).setPath(realFilePath);
                            }
                            // Hides the player's back button and builds a center-cropped thumbnail
                            // from the video path.
                            release_video.getBackButton().setVisibility(View.GONE);
                            ImageView thumbImageView = new ImageView(mContext);
                            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            thumbImageView.setAdjustViewBounds(true);
                            // Points the player at the local file with an empty title.
                            release_video.setUp(selectList_video.get(0).getPath(), true, "");
                            ImageLoader.bgWith(mContext, selectList_video.get(0).getPath(), thumbImageView);
                            release_video.setThumbImageView(thumbImageView);
                            //增加全屏
                            release_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    release_video.startWindowFullscreen(mContext, true, true);
                                }
                            });
                        }
                        break;
                }
                break;
        }
    }


    //发布
    public void release(String p_type, String money) {
        // Files follow type: one video file, or every grid image in its current order, including
        // drag reordering.
        List<File> fileList = new ArrayList<>();
        progressDialog.show();
        if (type.equals("1")) {
            if (!selectList_video.isEmpty()) {
                if (selectList_video.get(0).getPath().contains("content://")) {
                    fileList.add(new File(FileUtil.getRealFilePath(ReleaseActivity.this, Uri.parse(selectList_video.get(0).getPath()))));
                } else {
                    fileList.add(new File(selectList_video.get(0).getPath()));
                }
            }
        } else if (type.equals("0")) {
            for (LocalMedia media : adapter.getData()) {
                fileList.add(new File(media.getPath()));
            }
        }

        // 普通表单参数
        Map<String, String> params = new HashMap<>();
        // The token and every field below travel as plain text parts of the same form.
        params.put("token", SharedPreferencesManager.getToken());
        if (p_type != null) {
            params.put("p_type", p_type);
        }
        // The intent flag is sent as zx_type.
        params.put("zx_type", String.valueOf(flag));
        params.put("title", release_title.getText().toString());
        params.put("content", release_content.getText().toString());
        params.put("latitude", lat);
        params.put("longitude", lng);
        // When the reward view is hidden its text is empty and getRange sends "".
        params.put("range", getRange(select_reward.getText().toString()));
        params.put("position", selectedCity);
        params.put("position_detail", select_address.getText().toString());
        if (money != null) {
            params.put("t_money", money);
        }
        // "0" for images, "1" for video.
        params.put("video", type);


        // Files go under the same "imgs[]" key whether they are images or a video.
        Observable<String> observable = sendMultipart(CommonAclient.getHost() + "lostgoods/releaselostgoods", params, "imgs[]", fileList);
        // The request is built on a new thread, and results are observed on the main thread so the
        // dialog and button are updated there.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Re-enables love_release after a completed request.
                        love_release.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        love_release.setEnabled(true);
                    }

                    @Override
                    public void onNext(String s) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        love_release.setEnabled(true);
                        Logger.e("---发布-" + s);
                        // A success code shows a toast and closes the screen; any other code shows
                        // the server message and keeps the form for another try.
                        CommentResult release = new Gson().fromJson(s, CommentResult.class);
                        if (release.getCode() == Code.RESPONSE_SUCCESS_CODE) {
                            ToastUtils.showToast("发布成功");
                            finish();
                        } else {
                            ToastUtils.showToast(release.getMsg());
                        }
                    }
                });
    }

    public Observable<String> sendMultipart(final String reqUrl, final Map<String, String> params, final String picKey, final List<File> files) {
        // A default client is built for each call.
        final OkHttpClient okHttpClient = new OkHttpClient();
        // Nothing is sent until subscription, and each subscription sends a new request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                final MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // 添加清单参数
                if (params != null) {
                    // Each map entry becomes one text part.
                    for (String key : params.keySet()) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }
                // 添加多张图片
                if (files != null) {
                    for (File file : files) {
                        // Each file becomes a part under picKey with its own name, labelled
                        // image/png.
                        builder.addFormDataPart(picKey, file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                    }
                }
                // 构建请求
                final Request.Builder  reqBuilder = new Request.Builder();
                reqBuilder.url(reqUrl);
                reqBuilder.post(builder.build());
                final Request request = reqBuilder.build();
                // The call is queued asynchronously, so its callbacks run on OkHttp's threads.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failures go to onError, and the call is then cancelled.
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read fully before it is emitted. A non-2xx status is still
                        // passed to onNext, and the release callback then reads the code from the
                        // JSON. A failed read goes the failure way.
                        String string;
                        try {
                            string = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        subscriber.onNext(string);
                        subscriber.onCompleted();
                        call.cancel();
                    }
                });
            }
        });
    }

    @Override
    public void onBountyComfire(String money) {
        if (releaseVerify()) {
            release(releaseType, money);
        }
    }

    @Override
    public void getMyWalletSuccess(String myWalletBean) {
        myWallet = new Gson().fromJson(myWalletBean, MyWalletBean.class);
        if (myWallet.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            totalAmount = myWallet.getData().getTotal_money();
            if (dialog != null) dialog.setTotalAmount(totalAmount);
        } else {
            ToastUtils.showToast(myWallet.getMsg());
        }
    }

    @Override
    public void getMyWalletFailed() {
        // Only a toast; totalAmount keeps its previous value.
        ToastUtils.showToast("获取可用金额失败");
    }

    /**
     * Worked values: "全部" gives "0", "5KM" gives "5", "20KM" gives "20", and text without "KM",
     * including the empty string, gives "".
     */
    public String getRange(String text) {
        if (text.equals("全部")) {
            return "0";
        } else if (text.contains("KM")) {
            return (String) text.subSequence(0, text.length() - 2);
        }
        return "";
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
        // Pauses playback while the activity is hidden.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
