/*
 * Static helpers for hashing, list paging, toasts and dp-to-pixel conversion. setListData is the
 * point where list screens hand a loaded page to their BaseQuickAdapter. Its refresh flag decides
 * whether the page replaces the list or is appended to it.
 */
package com.cs.zhongxun.util;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cs.zhongxun.base.BaseApplication;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.EmptyView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class CommonUtil {

    /**
     * md5 加密（32 位小写）
     */
    public static String md5EnCode(String str) {
        try {
            // The string is encoded with the platform default charset before hashing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            String hex = new BigInteger(1, digest).toString(16);
            // BigInteger drops leading zero digits, so the hex is left-padded back to the full 32
            // characters.
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 把一页数据交给列表：刷新时替换（为空时显示 emptyType 的空页面，0 不显示），加载更多时追加。
     * start 和 pageSize 是调用处的分页参数，列表本身用不到（分页由刷新控件处理）。
     */
    public static void setListData(BaseQuickAdapter adapter, boolean isRefresh, List data, int start, int pageSize, int emptyType) {
        // start and pageSize are dropped here; only the four-argument overload acts.
        setListData(adapter, isRefresh, data, emptyType);
    }

    public static void setListData(BaseQuickAdapter adapter, boolean isRefresh, List data, int emptyType) {
        if (isRefresh) {
            adapter.setNewData(data);
            // The empty view is added only on a refresh that returns no rows, so an empty
            // load-more keeps the existing rows visible.
            if ((data == null || data.isEmpty()) && emptyType != Code.NONE) {
                adapter.setEmptyView(new EmptyView(BaseApplication.getContext(), emptyType));
            }
        } else if (data != null && !data.isEmpty()) {
            adapter.addData(data);
        }
    }

    public static void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5+0.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
