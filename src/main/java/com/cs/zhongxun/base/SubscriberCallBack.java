/*
 * Wraps an RxJava Subscriber so request callbacks can show an optional spinner dialog and report
 * failures. The constructor creates a main-looper Handler and, when asked, shows the dialog at
 * once. A non-null item dismisses it and goes to the subclass's onSuccess, while a null item goes
 * to onFailure. An error becomes a toast on the main thread, then the dialog is dismissed and the
 * onError hook runs.
 */
package com.cs.zhongxun.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.cs.zhongxun.R;
import com.cs.zhongxun.customview.CustomLoadingDialog;
import com.cs.zhongxun.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public abstract class SubscriberCallBack<T> extends Subscriber<T> {

    /**
     * Stays null when isShowDialog is false, so every dismiss checks for null first.
     */
    private CustomLoadingDialog dialog;

    /**
     * Bound to the main looper so the toast and dialog work in onError run on the UI thread,
     * whatever thread the error arrives on.
     */
    private Handler mDelivery;

    public SubscriberCallBack(Context mContext, boolean isShowDialog) {
        mDelivery = new Handler(Looper.getMainLooper());
        if (isShowDialog) {
            dialog = new CustomLoadingDialog(mContext, R.style.myProgressDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        }

    }

    @Override
    public void onCompleted() {
        mDelivery = null;
    }

    @Override
    public void onError(final Throwable e) {
        e.printStackTrace();
        mDelivery.post(new Runnable() {

            @Override
            public void run() {
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast("网络连接超时");
                } else if (e instanceof SocketException) {
                    if (e instanceof ConnectException) {
                        ToastUtils.showToast("网络未连接");
                    } else {
                        ToastUtils.showToast("网络错误");
                    }
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                onError();
            }
        });
    }

    @Override
    public void onNext(T t) {
        // A null result goes to onFailure with the dialog, which the default dismisses.
        if (t != null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Logger.e("请求响应："+t);
            onSuccess(t);
        } else {
            onFailure(t, dialog);
        }
    }

    /**
     * Runs on the main thread after the toast and dialog dismissal; empty by default.
     */
    protected void onError() {

    }

    protected abstract void onSuccess(T t);

    /**
     * The dialog may be null; an override that doesn't dismiss it leaves the spinner on screen.
     */
    protected void onFailure(T t, ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
