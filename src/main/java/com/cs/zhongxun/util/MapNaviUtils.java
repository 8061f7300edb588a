/*
 * Starts routes in one of two external map apps, named by package. Each open method builds a
 * deep-link Uri from the start and destination coordinates and names, pins the intent to that
 * app's package and starts it. The install checks let callers choose an app first, because a
 * pinned intent cannot fall back to another app.
 */
package com.cs.zhongxun.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseApplication;

/**
 * 调起高德 / 百度地图导航（坐标为高德坐标 gcj02）。起点纬度为 0 时由地图用当前位置。
 */
public class MapNaviUtils {
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is read as not
     * installed.
     */
    private static boolean isInstallPackage(String packageName) {
        try {
            BaseApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图路线规划
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=")
                .append(Uri.encode(context.getString(R.string.app_name)));
        // Only the latitude is tested: slat 0 drops sname and slon as well, even when they are
        // set.
        if (slat != 0) {
            builder.append("&sname=").append(Uri.encode(sname == null ? "" : sname))
                    .append("&slat=").append(slat)
                    .append("&slon=").append(slon);
        }
        // Example: dlat 28.2, dlon 112.9 and dname "X" append
        // "&dlat=28.2&dlon=112.9&dname=X&dev=0&t=0". Names go through Uri.encode, so a "&" in a
        // name cannot split the query; a null name becomes "".
        builder.append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(dname == null ? "" : dname))
                .append("&dev=0")
                .append("&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(builder.toString()));
        // The flag lets a context that is not an Activity start the map. If the package is not
        // installed, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 百度地图驾车路线
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02");
        if (slat != 0) {
            // Example: slat 28.1, slon 112.8 and sname "A" append
            // "&origin=latlng:28.1,112.8|name:A".
            builder.append("&origin=latlng:").append(slat).append(",").append(slon)
                    .append("|name:").append(Uri.encode(sname == null ? "" : sname));
        }
        builder.append("&destination=latlng:").append(dlat).append(",").append(dlon)
                .append("|name:").append(Uri.encode(dname == null ? "" : dname));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(builder.toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
