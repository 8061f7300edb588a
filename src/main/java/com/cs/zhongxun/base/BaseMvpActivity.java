/*
 * Base activity for presenter-driven screens. onCreate fixes an order subclasses rely on:
 * presenter, layout, view binding, logic with the saved state, then listeners, so each hook can
 * use what the earlier ones set up. The presenter's view is detached on destroy. It also offers
 * keyboard hiding, a check for whether an activity is at the base of a running task, and
 * forwarding of permission results.
 */
package com.cs.zhongxun.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.cs.zhongxun.util.PermissionsUtils;

import java.util.List;

public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mvpPresenter;
    protected Context mContext;
    /**
     * Kept for subclasses through getSavedInstanceState, and null on a first launch.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mContext = this;
        // 3：状态栏半透明；-1：刘海屏，保持系统默认；其余为普通窗口
        if (getScreenMode() == 3) {
            // The flag is added before loadViewLayout sets the content.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The presenter is created before any hook runs, so every hook may use mvpPresenter.
        mvpPresenter = createPresenter();
        loadViewLayout();
        bindViews();
        processLogic(savedInstanceState);
        setListener();
    }

    protected abstract P createPresenter();

    protected abstract void loadViewLayout();

    protected abstract void bindViews();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void setListener();

    protected int getScreenMode() {
        // Subclasses override this to request another window mode, and only 3 changes anything
        // here.
        return 2;
    }

    protected Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /**
     * 隐藏软键盘
     */
    protected void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both checks are needed, since without a focused view there is no window token to hide
        // the keyboard from.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断某个界面是否已在任务栈中
     */
    protected boolean isExsitMianActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Only the first 10 running tasks are examined, matching each task's base activity. An
            // activity therefore counts only when it sits at the root of one of those tasks.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (cmpName.equals(taskInfo.baseActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the PermissionsUtils singleton so requests made through it receive their
        // results.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            // Skipped when createPresenter returned null.
            mvpPresenter.detachView();
        }
    }
}
