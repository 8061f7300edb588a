/*
 * Launch screen that asks for camera, storage and location permissions, runs an AMap location
 * request, and then sends the user to login or to the main screen. The permission result either
 * starts the location client with the SignIn option or skips straight to routing. Both paths and
 * the location callback post message 2 to the handler, which checks the stored token, opens the
 * next screen and finishes. The latest fix is kept in public static fields for other screens to
 * read. Each resume also checks whether both system location providers are off and, if so, offers
 * a dialog leading to the system settings.
 */
package com.cs.zhongxun.activity;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.util.PermissionsUtils;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.StatusBarUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.io.File;

public class SplashActivity extends BaseMvpActivity {

    Intent intent = new Intent();//创建Intent对象
    /**
     * Default latitude, kept when permission is denied or no fix arrives; overwritten by every
     * good fix.
     */
    public static double lat = 39.909187;//获取纬度
    public static double lon = 116.397451;//获取经度
    /**
     * Stays empty until a good fix reports a city; cityCode is filled from the AMap ad code in the
     * same callback.
     */
    public static String city = "";//定位城市名称
    public static String cityCode = "";//定位城市编码
    /**
     * Read from preferences with default true, so a missing key counts as a first launch; it is
     * passed unchanged as the "isFirst" extra to whichever screen comes next.
     */
    private boolean isFirst;
    /**
     * isGPS and isNetwork are refreshed on every onResume and are only used there to decide
     * whether to show the location dialog.
     */
    boolean isGPS;
    boolean isNetwork;
    LocationManager manager;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only a good fix (error code 0) is copied; a failed one keeps the previous values.
            // Every callback schedules routing 100 ms later, so the first one ends the splash screen.
            if (amapLocation.getErrorCode() == 0) {
                lat = amapLocation.getLatitude();
                lon = amapLocation.getLongitude();
                city = amapLocation.getCity();
                cityCode = amapLocation.getAdCode();
            }
            handler.sendEmptyMessageDelayed(2, 100);
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Option with the SignIn purpose; this one, not mLocationOption, is the option handed to the
     * client when permissions pass.
     */
    AMapLocationClientOption option;
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Stopping before starting restarts any request already running, so the new option is
            // used for the request that follows.
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(option);
                mLocationClient.stopLocation();//关闭定位
                mLocationClient.startLocation();
            }
        }

        @Override
        public void forbitPermissons() {
            // A denial still leads on to routing after 100 ms, so the next screen starts with the
            // default coordinates and an empty city.
            Toast.makeText(SplashActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(2, 100);
        }
    };
    NormalDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_splash);
        // The client and option built here are needed by passPermissons; it only checks
        // mLocationClient for null.
        isFirst = SharedPreferencesManager.getValue("isFirst", true);
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
    }

    @Override
    protected void bindViews() {
        StatusBarUtil.setColor(this, false);
    }

    /**
     * 删除文件夹
     */
    public static void deleteDir(String filePath) {
        // Wraps the path in a File; a path that is missing or is not a directory is quietly
        // ignored by deleteDirWihtFile.
        File file = new File(filePath);
        deleteDirWihtFile(file);
    }

    public static void deleteDirWihtFile(File dir) {
        // Returns without doing anything for null, a path that does not exist, or a plain file.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        // Depth first: files are deleted and subdirectories emptied before the directory itself,
        // because File.delete only removes empty directories; the boolean results are ignored.
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete(); // 删除所有文件
            } else if (file.isDirectory()) {
                deleteDirWihtFile(file); // 递规的方式删除文件夹
            }
        }
        dir.delete();// 删除目录本身
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // All four permissions are checked together, and the outcome arrives through
        // permissionsResult as either passPermissons or forbitPermissons.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Message 1 only re-posts message 2 after 100 ms; message 2 does the routing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    handler.sendEmptyMessageDelayed(2, 100);
                    break;
                case 2:
                    // An empty token means no logged-in session, so login opens; otherwise the
                    // main screen opens. finish removes the splash from the back stack either way.
                    if (SharedPreferencesManager.getToken().equals("")) {
                        Intent loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
                        loginIntent.putExtra("isFirst", isFirst);
                        startActivity(loginIntent);
                    } else {
                        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                        mainIntent.putExtra("isFirst", isFirst);
                        startActivity(mainIntent);
                    }
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("tag", "-----onResume------");
        // The check runs on every resume, so coming back from the settings screen checks the
        // providers again.
        manager = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);
        isGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetwork = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        //   如果都关闭则调起系统开启定位
        if (!isGPS && !isNetwork) {
            openLocationServiceDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionsUtils so that it can call passPermissons or
        // forbitPermissons.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a request that may still be running when the activity goes away before routing,
        // and releases the client.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private void openLocationServiceDialog() {
        // The dialog is created once and reused on later resumes; content and click listeners are
        // set again each time it is shown.
        if (dialog == null) {
            dialog = new NormalDialog(this);
        }
        dialog.content("请开启定位服务")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(20)
                .btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The left button ("取消") only closes the dialog, and routing goes on as
                        // before.
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The right button ("确定") opens the system location source settings, and
                        // this activity is resumed when the user comes back.
                        dialog.dismiss();
                        Intent locationSettingsIntent = new Intent();
                        locationSettingsIntent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(locationSettingsIntent);
                    }
                });
    }
}
