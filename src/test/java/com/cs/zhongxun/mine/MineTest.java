package com.cs.zhongxun.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cs.zhongxun.ServerTest;
import com.cs.zhongxun.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the news / mine / wallet tests: the main screen's tabs, clicks, texts and server rows. */
public abstract class MineTest extends ServerTest {
    protected MainActivity main;

    /** Starts the main screen and picks a bottom tab; answers the tab's fragment. */
    protected <F extends Fragment> F tab(int tabId, Class<F> type) {
        main = start(MainActivity.class, null);
        click(main, tabId);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }


    /** Clicks the button with this text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        settle();
    }

    /** Picks item i of the action sheet shown last. */
    protected static void pickInDialog(int i) {
        pick(ShadowDialog.getLatestDialog().getWindow().getDecorView(), i);
    }

    /** Clicks item i of the first list under root (an action sheet, the picking screen). */
    protected static void pick(View root, int i) {
        ListView list = first(root, ListView.class);
        list.performItemClick(null, i, i);
        settle();
    }

    protected static void pick(Activity a, int i) {
        pick(a.getWindow().getDecorView(), i);
    }

    protected static <V> V withClass(Activity a, Class<V> type) {
        return first(a.getWindow().getDecorView(), type);
    }

    private static <V> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Row i of a list, laid out so that its views can be clicked. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Runs the main looper until a background request has answered with a toast. */
    protected static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 200 && lastToast() == null; i++) {
            Thread.sleep(25);
            settle();
        }
        return lastToast();
    }



    /** An open post of the user in the server's "releases" table. */
    protected Map<String, Object> post(Map<String, Object> user, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", user.get("id"));
        row.put("zx_type", 0);
        row.put("title", title);
        row.put("content", title + "，请大家帮忙");
        row.put("status", 0);
        row.put("position_detail", "北京市朝阳区");
        row.put("imgs", "");
        row.put("add_time", "2024-02-01 09:00");
        return server.db.insert("releases", row);
    }
}
