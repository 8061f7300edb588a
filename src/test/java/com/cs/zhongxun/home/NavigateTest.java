/*
 * Checks the navigate action on a post's detail screen. Tapping the location opens a sheet whose
 * first item targets a map app. Without that app, a toast and a download dialog appear, and the
 * dialog's positive button opens the app's site. Once the package is installed in Robolectric's
 * package manager, the same item starts a route intent to the post's coordinates in that package.
 */
package com.cs.zhongxun.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.LostReleaseDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigateTest extends HomeTestBase {

    /**
     * Depth-first search of the view tree for the first ListView, or null if there is none; the
     * sheet is reached only as a Dialog, so its list is found this way.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void navigatingOpensTheMapAppOrOffersItsDownload() {
        loggedIn("13800000007");
        Map<String, Object> post = release(poster("13800000008"), "1", "捡到钥匙", 39.91, 116.40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LostReleaseDetailActivity.class)
                .putExtra("id", String.valueOf(post.get("id")));
        LostReleaseDetailActivity detail = start(LostReleaseDetailActivity.class, intent);

        detail.findViewById(R.id.article_location).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = listIn(sheet.getWindow().getDecorView());
        // Clicking the first child at position 0 picks the sheet's first entry, the map app.
        items.performItemClick(items.getChildAt(0), 0, 0);
        settle();
        assertEquals("您还未安装高德地图！", lastToast());
        AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
        download.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // The positive button opens the map app's site with a view intent.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.autonavi.com/", open.getDataString());

        // a phone with the map app: the place opens its route to the item
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing the PackageInfo makes the activity's package manager report the map app as
        // present, so the next tap starts the route instead of offering a download.
        shadowOf(detail.getPackageManager()).installPackage(amap);
        detail.findViewById(R.id.article_location).performClick();
        items = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        items.performItemClick(items.getChildAt(0), 0, 0);
        settle();
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The destination is the post's coordinates as stored: String.valueOf(116.40) gives
        // "116.4", hence dlon=116.4; the URI is the failure message.
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan?")
                && route.getDataString().contains("&dlat=39.91&dlon=116.4&"));
    }
}
