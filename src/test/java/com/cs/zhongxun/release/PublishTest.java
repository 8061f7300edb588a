package com.cs.zhongxun.release;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.MapActivity;
import com.cs.zhongxun.activity.ReleaseActivity;
import com.cs.zhongxun.activity.ReleaseNoticeActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: the publishing notice and publishing a post with images or a video, a place, a range and a bounty. */
public class PublishTest extends ReleaseTestBase {

    @Test
    public void noticeShowsTheBalanceAndOpensThePostForm() {
        loggedIn("13800000001").put("gold", 120);
        ReleaseNoticeActivity notice = start(ReleaseNoticeActivity.class, new Intent().putExtra("flag", "2"));
        assertTrue(text(notice, R.id.notice_content).contains("什么都能发发布须知"));
        assertTrue(text(notice, R.id.notice_content).contains("您的可用金币：120"));
        click(notice, R.id.already_read);
        Intent form = next(notice);
        assertEquals(ReleaseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("2", form.getStringExtra("flag"));
        assertTrue(notice.isFinishing());
    }

    /** The place picked on the map screen, as MapActivity answers it. */
    private static void pickPlace(ReleaseActivity a) {
        click(a, R.id.select_address);
        Intent toMap = next(a);
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        shadowOf(a).receiveResult(toMap, 3002, new Intent().putExtra("selectedAddress", "天安门广场")
                .putExtra("lat", "39.903").putExtra("lng", "116.397").putExtra("selectedProvice", "北京市")
                .putExtra("selectedCity", "北京市").putExtra("selectedArea", "东城区").putExtra("cityCode", "110100"));
        settle();
    }

    /** A small local file standing for a photo or video on the device. */
    private static String file(String name) throws Exception {
        File f = File.createTempFile("pick", "_" + name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return f.getAbsolutePath();
    }

    private String homeList(String zxType) throws Exception {
        Request req = new Request.Builder().url(server.host() + "api/News/lostgoodslist").post(new FormBody.Builder()
                .add("page", "1").add("limit", "10").add("zx_type", zxType).add("state", "2").build()).build();
        return new OkHttpClient().newCall(req).execute().body().string();
    }
}
