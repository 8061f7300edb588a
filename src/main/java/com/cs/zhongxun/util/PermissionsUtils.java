/*
 * Runtime permission helper shared through a singleton. chekPermissions calls passPermissons at
 * once when nothing is missing; otherwise it requests only the missing permissions with
 * REQUEST_CODE. The Activity must forward its onRequestPermissionsResult here, and the stored
 * callback then gets one pass or forbid call.
 */
package com.cs.zhongxun.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：全部已授予时直接 passPermissons，否则申请，结果由 onRequestPermissionsResult 转回
 */
public class PermissionsUtils {

    /**
     * Results with any other request code are ignored, so the Activity must not use 100 for its
     * own requests.
     */
    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult mPermissionsResult;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        // The callback is stored even when everything is already granted. A later call replaces
        // it, so only the latest caller is answered.
        mPermissionsResult = permissionsResult;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            ActivityCompat.requestPermissions(context, denied.toArray(new String[denied.size()]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPermissionsResult == null) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as denied, and one
        // denied permission fails the whole set.
        boolean passed = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                passed = false;
            }
        }
        // The field is cleared before calling back, so a callback that starts a new check keeps
        // its new callback.
        IPermissionsResult result = mPermissionsResult;
        mPermissionsResult = null;
        if (passed) {
            result.passPermissons();
        } else {
            result.forbitPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
