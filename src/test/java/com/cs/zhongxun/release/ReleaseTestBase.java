package com.cs.zhongxun.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.ServerTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import server.AccountApi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the publish and detail tests: posts in the server's tables, clicks, texts and waiting for uploads. */
public abstract class ReleaseTestBase extends ServerTest {

    /**
     * The multipart uploads answer on OkHttp's thread and hand over to the main thread, so results are delivered
     * through the main looper here (the form requests still run at once).
     */
    @Before
    public void deliverOnMainLooper() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /** A server user who is not logged in on this device. */
    protected Map<String, Object> user(String mobile) {
        return AccountApi.newUser(server.db, mobile, null);
    }

    /** An open post as the publish endpoint keeps it. */
    protected Map<String, Object> post(Map<String, Object> owner, String zxType, String title, int money) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_id", owner.get("id"));
        r.put("zx_type", zxType);
        r.put("title", title);
        r.put("content", title + "，请大家帮忙");
        r.put("latitude", "39.909187");
        r.put("longitude", "116.397451");
        r.put("range", "5");
        r.put("position", "北京市");
        r.put("position_detail", "东长安街");
        r.put("money", money);
        r.put("give_money", 0);
        r.put("video", 0);
        r.put("imgs", new ArrayList<>(Arrays.asList("public/uploads/images/a.jpg")));
        r.put("status", 0);
        r.put("hits", 0);
        r.put("add_times", "2026-12-18 10:00");
        return server.db.insert("releases", r);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected static void click(Dialog d, int id) {
        click(d.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void type(Dialog d, int id, String text) {
        type(d.getWindow().getDecorView(), id, text);
    }

    protected static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    /** Row i of a list, laid out so that its views can be clicked. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static View row(Activity a, int listId, int i) {
        return row((RecyclerView) a.findViewById(listId), i);
    }

    /** Runs the main looper until a background request (an upload) has been answered. */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            settle();
        }
        assertTrue("timed out", done.call());
    }

    protected static int toasts() {
        return ShadowToast.shownToastCount();
    }

    /** Waits for a toast after the first {@code before} ones (from a background request) and answers its text. */
    protected static String awaitToast(final int before) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toasts() > before;
            }
        });
        return lastToast();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
