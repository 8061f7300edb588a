/*
 * Checks the app's first two screens under Robolectric, without the stub server. A helper launches
 * the splash screen, either granting the four permissions up front or feeding it four denials. It
 * then lets 300 ms of main-looper time pass and returns the intent the splash started next. The
 * tests assert the target screen, its extras and the splash's static location fields. The last
 * test walks the login form: the agreement dialog blocks the login button until it is accepted,
 * then each empty or malformed field yields its own toast in a fixed order.
 */
package com.cs.zhongxun;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.MainActivity;
import com.cs.zhongxun.activity.SplashActivity;
import com.cs.zhongxun.customview.TipsDialog;
import com.cs.zhongxun.util.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launch screen's routing and the login screen's first-launch gate and form checks. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Granted all at once before launch, or matched one-to-one by the four denial codes in
     * routeFromSplash.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static Intent routeFromSplash(boolean grant) {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (!grant) {
            // Four denials, one per entry in PERMISSIONS, so the two arrays line up index by
            // index.
            int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                    PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
            splash.onRequestPermissionsResult(100, PERMISSIONS, denied);
        }
        // Moves the looper clock forward 300 ms so work the splash posts with a delay inside that
        // window runs; by then the screen must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launchTakesTheFixAndRoutesAGuestToLogin() {
        Intent next = routeFromSplash(true);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirst", false));
        assertEquals("北京市", SplashActivity.city);
    }

    @Test
    public void failedFixKeepsTheLastGoodLocation() {
        // The static location fields are read before the launch so a failed fix can be required to
        // leave them exactly as they were.
        double lat = SplashActivity.lat, lon = SplashActivity.lon;
        String city = SplashActivity.city;
        // The property is cleared in finally so a launch that throws cannot leak it into later
        // tests.
        System.setProperty("zhongxun.location", "fail");
        try {
            routeFromSplash(true);
        } finally {
            System.clearProperty("zhongxun.location");
        }
        assertEquals(lat, SplashActivity.lat, 0);
        assertEquals(lon, SplashActivity.lon, 0);
        assertEquals(city, SplashActivity.city);
    }

    @Test
    public void launchRoutesAStoredTokenToMain() {
        // A stored token is what must send the launch to the main screen instead of login.
        SharedPreferencesManager.setValue("zhongxuntoken", "t1");
        Intent next = routeFromSplash(true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsToastAndRouteAllTheSame() {
        Intent next = routeFromSplash(false);
        assertEquals("权限不通过!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchAgreementGatesTheLoginFormAndItsChecksAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("isFirst", true)).setup().get();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof TipsDialog && tips.isShowing());
        // Dismissing without agreeing must not open the form: the next login click shows the
        // dialog again, and the toast stays null because none has been shown in this test.
        tips.dismiss();
        click(login, R.id.btn_tv);
        assertTrue("the gate shows the agreement again", tips.isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        tips.findViewById(R.id.tips_agree).performClick();
        assertFalse(tips.isShowing());
        // Agreeing stores false under isFirst; the default true passed here would come back if
        // nothing had been stored.
        assertFalse(SharedPreferencesManager.getValue("isFirst", true));

        click(login, R.id.btn_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.phone_et)).setText("1380000");
        click(login, R.id.btn_tv);
        assertEquals("手机号应为11位数", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.phone_et)).setText("13800000001");
        click(login, R.id.btn_tv);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.input_code)).setText("1234");
        ((CheckBox) login.findViewById(R.id.login_protocol_check)).setChecked(false);
        click(login, R.id.btn_tv);
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Idles the main looper after the click so toasts and posted callbacks land before the
     * assertion.
     */
    private static void click(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
