package com.cs.zhongxun.release;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.ServerTest;

import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** Clicks the view of that id under root (0: root itself). */
    protected static void click(View root, int id) {
        (id == 0 ? root : root.findViewById(id)).performClick();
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

    /** The dialog on top (loading dialogs of requests aside). */
    protected static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog)) return shown.get(i);
        }
        throw new AssertionError("no dialog is showing");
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



    private File pickDir;

    @After
    public void forgetPickDir() {
        System.clearProperty("zhongxun.pick.dir");
    }

    /** A small local file standing for a photo or video on the device (in the picking screen's folder). */
    protected String file(String name, int minutesOld) throws Exception {
        if (pickDir == null) {
            pickDir = Files.createTempDirectory("pick").toFile();
            System.setProperty("zhongxun.pick.dir", pickDir.getPath());
        }
        File f = new File(pickDir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        f.setLastModified(System.currentTimeMillis() - minutesOld * 60000L);
        return f.getAbsolutePath();
    }

    /** Chooses the files on the picking screen that a started, which hands them back to a. */
    protected static void choose(Activity a, String... paths) throws Exception {
        Intent toPicker = next(a);
        PictureSelectorActivity picker = start(PictureSelectorActivity.class, toPicker);
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        for (String path : paths) {
            for (int i = 0; i < files.getAdapter().getCount(); i++) {
                if (path.endsWith(String.valueOf(files.getAdapter().getItem(i)))) {
                    files.performItemClick(null, i, i);
                }
            }
        }
        if (!picker.isFinishing()) {
            for (TextView t : all(picker.getWindow().getDecorView(), TextView.class)) {
                if (t.getText().toString().equals("完成")) t.performClick();
            }
        }
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        return all(root, type).get(0);
    }

    protected static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
