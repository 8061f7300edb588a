package com.cs.zhongxun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.ServerTest;

import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/** Drives the account screens against the stub server: type, click, follow the started screen. */
public abstract class AccountTestBase extends ServerTest {

    /** Opens the screen the activity started last, after checking its class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(c.getName(), next.getComponent().getClassName());
        return start(c, next);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        settle();
        a.findViewById(id).performClick();
        settle();
    }

    /** The SMS code the server printed for this phone. */
    protected String code(String mobile) {
        Map<String, Object> row = server.db.first("sms", "mobile", mobile);
        assertNotNull("no code sent to " + mobile, row);
        return (String) row.get("code");
    }

    protected Map<String, Object> user(String mobile) {
        return server.db.first("users", "mobile", mobile);
    }

    /** Clicks the button with this text in the dialog shown last. */
    protected static void clickDialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = withText(d.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, v);
        v.performClick();
        settle();
    }

}
