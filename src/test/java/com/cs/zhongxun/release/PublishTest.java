/*
 * Drives the publishing notice and the post form against the test server. It checks the form's
 * validation toasts in order, the stored releases row, and the wallet afterwards. Helpers stand in
 * for the form's pickers: pick taps the list's last tile and chooses files, drag moves a photo
 * with synthetic touch events, and pickPlace hands back a map result. After a release, homeList
 * posts straight to the list endpoint with OkHttp to see whether the new title appears. One test
 * swaps the host for a local socket that cuts the answer short.
 */
package com.cs.zhongxun.release;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.MapActivity;
import com.cs.zhongxun.activity.ReleaseActivity;
import com.cs.zhongxun.activity.ReleaseNoticeActivity;
import com.cs.zhongxun.customview.CommonChooseDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: the publishing notice and publishing a post with images or a video, a place, a range and a bounty. */
public class PublishTest extends ReleaseTestBase {

    @Test
    public void noticeShowsTheBalanceAndOpensThePostForm() {
        // The gold is set before the notice starts, so its text includes the 120 balance.
        loggedIn("13800000001").put("gold", 120);
        ReleaseNoticeActivity notice = start(ReleaseNoticeActivity.class, new Intent().putExtra("flag", "2"));
        assertTrue(text(notice, R.id.notice_content).contains("什么都能发发布须知"));
        assertTrue(text(notice, R.id.notice_content).contains("您的可用金币：120"));
        // Confirming the notice passes the same flag on to ReleaseActivity and finishes the
        // notice.
        click(notice, R.id.already_read);
        Intent form = next(notice);
        assertEquals(ReleaseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("2", form.getStringExtra("flag"));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void bountyPostChecksEveryFieldThenPaysFromTheWallet() throws Exception {
        Map<String, Object> me = loggedIn("13800000001");
        me.put("gold", 120);
        ReleaseActivity a = start(ReleaseActivity.class, new Intent().putExtra("flag", "0"));
        // With flag 0 the plain release button is hidden, and the bounty and love buttons are used
        // instead.
        assertEquals(View.GONE, a.findViewById(R.id.release).getVisibility());
        // Each tap stops at the first missing field, in the order title, content, media, place and
        // range, so the test fills one field at a time.
        click(a, R.id.love_release);
        assertEquals("请输入标题", lastToast());
        type(a, R.id.release_title, "寻找黑色钱包");
        click(a, R.id.love_release);
        assertEquals("请输入内容", lastToast());
        type(a, R.id.release_content, "昨晚在地铁站丢失");
        click(a, R.id.love_release);
        assertEquals("请上传图片或视频", lastToast());

        // Three photos plus the add tile make four items. Deleting position 1 (b.jpg) leaves [a,
        // c, add], and dragging 1 onto 0 gives [c, a], the order the stored imgs show.
        pick(a, 0, file("a.jpg", 1), file("b.jpg", 2), file("c.jpg", 3));
        assertEquals(4, photos(a).getAdapter().getItemCount());
        click(row(photos(a), 1), R.id.del_iv);
        assertEquals(3, photos(a).getAdapter().getItemCount());
        drag(photos(a), 1, 0);
        click(a, R.id.love_release);
        assertEquals("请选择位置", lastToast());
        pickPlace(a);
        assertEquals("天安门广场", text(a, R.id.select_address));
        click(a, R.id.love_release);
        assertEquals("请选择奖励范围", lastToast());
        click(a, R.id.select_reward);
        // Confirming without scrolling keeps the first range, 1KM, which is stored as range "1".
        click(dialog(), R.id.dialog_common_choose_complete);
        assertEquals("1KM", text(a, R.id.select_reward));

        click(a, R.id.bounty_release);
        Dialog bounty = dialog();
        assertEquals("120", text(bounty, R.id.canuse_bounty_amount));
        type(bounty, R.id.set_bounty_amount, "30");
        // With 120 gold, 30 is under the minimum of 50. Both 200 and an eleven-digit amount exceed
        // the wallet. 100 passes and leaves 120 - 100 = 20.
        click(bounty, R.id.comfire_release);
        assertEquals("最少悬赏50枚", lastToast());
        type(bounty, R.id.set_bounty_amount, "200");
        click(bounty, R.id.comfire_release);
        assertEquals("悬赏金额超出可用金额", lastToast());
        type(bounty, R.id.set_bounty_amount, "99999999999");
        click(bounty, R.id.comfire_release);
        assertEquals("悬赏金额超出可用金额", lastToast());
        type(bounty, R.id.set_bounty_amount, "100");
        int n = toasts();
        click(bounty, R.id.comfire_release);
        assertEquals("发布成功", awaitToast(n));
        assertTrue(a.isFinishing());

        Map<String, Object> post = server.db.table("releases").get(0);
        assertEquals("寻找黑色钱包", post.get("title"));
        assertEquals("1", post.get("p_type"));
        assertEquals("1", post.get("range"));
        assertEquals("39.903", post.get("latitude"));
        assertEquals(100, post.get("money"));
        List<?> imgs = (List<?>) post.get("imgs");
        assertEquals(2, imgs.size());
        assertTrue(imgs.get(0).toString().endsWith("c.jpg") && imgs.get(1).toString().endsWith("a.jpg"));
        assertEquals(20, me.get("gold"));
        // The raw list response for type "0" must contain the new title.
        assertTrue(homeList("0").contains("寻找黑色钱包"));
    }

    @Test
    public void lostAndFoundPostWithAVideo() throws Exception {
        loggedIn("13800000001");
        ReleaseActivity a = start(ReleaseActivity.class, new Intent().putExtra("flag", "1"));
        // Flag 1 hides the bounty bar and the range picker, so the post goes out through the plain
        // release button.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_release_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.select_reward_view).getVisibility());
        type(a, R.id.release_title, "捡到一串钥匙");
        type(a, R.id.release_content, "在公园长椅上捡到");
        // Item 2 of the action sheet picks a video: the video view shows, and the post is stored
        // with video 1, no money and the .mp4 path in imgs.
        pick(a, 2, file("keys.mp4", 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.release_video_view).getVisibility());
        pickPlace(a);
        int n = toasts();
        click(a, R.id.release);
        assertEquals("发布成功", awaitToast(n));
        Map<String, Object> post = server.db.table("releases").get(0);
        assertEquals("1", post.get("zx_type"));
        assertEquals(1, post.get("video"));
        assertEquals(0, post.get("money"));
        assertTrue(((List<?>) post.get("imgs")).get(0).toString().endsWith(".mp4"));
        assertTrue(homeList("1").contains("捡到一串钥匙"));
    }

    @Test
    public void loveReleaseOfAnythingNeedsNoRangeNorCoins() throws Exception {
        Map<String, Object> me = loggedIn("13800000001");
        // Flag 2 goes through the love button without a range or coins, leaving range empty and
        // money 0.
        ReleaseActivity a = start(ReleaseActivity.class, new Intent().putExtra("flag", "2"));
        type(a, R.id.release_title, "出闲置自行车");
        type(a, R.id.release_content, "九成新");
        pick(a, 1, file("bike.jpg", 1));
        pickPlace(a);
        int n = toasts();
        click(a, R.id.love_release);
        assertEquals("发布成功", awaitToast(n));
        Map<String, Object> post = server.db.table("releases").get(0);
        assertEquals("0", post.get("p_type"));
        assertEquals("", post.get("range"));
        assertEquals(0, post.get("money"));
        assertEquals(0, me.get("gold"));
    }

    @Test
    public void aQuickSecondTapOnDeleteRemovesOnlyOnePhoto() throws Exception {
        loggedIn("13800000001");
        ReleaseActivity a = start(ReleaseActivity.class, new Intent().putExtra("flag", "2"));
        pick(a, 0, file("a.jpg", 1), file("b.jpg", 2));
        // The delete view is taken once, so both clicks hit the same view for position 0.
        View del = row(photos(a), 0).findViewById(R.id.del_iv);
        // the second tap comes before the list is laid out again
        del.performClick();
        del.performClick();
        settle();
        // one photo left, and the add tile
        assertEquals(2, photos(a).getAdapter().getItemCount());
    }

    @Test
    public void theChooseDialogWithoutATargetFieldKeepsTheChoice() {
        loggedIn("13800000001");
        ReleaseActivity a = start(ReleaseActivity.class, new Intent().putExtra("flag", "0"));
        // The dialog is built with no target field. Confirming it closes the dialog and keeps the
        // first item in currentText.
        CommonChooseDialog d = new CommonChooseDialog(a);
        d.show();
        d.setData("请选择奖励范围", Arrays.asList("1KM", "3KM"));
        click(d, R.id.dialog_common_choose_complete);
        assertFalse(d.isShowing());
        assertEquals("1KM", d.currentText);
    }

    @Test
    public void aConnectionDroppedWhileTheAnswerIsReadEndsTheRelease() throws Exception {
        loggedIn("13800000001");
        final ReleaseActivity a = start(ReleaseActivity.class, new Intent().putExtra("flag", "2"));
        type(a, R.id.release_title, "出闲置自行车");
        type(a, R.id.release_content, "九成新");
        pick(a, 1, file("bike.jpg", 1));
        pickPlace(a);
        // The fake server takes the request but sends only part of the answer, so reading the
        // response fails midway.
        final ServerSocket dropping = dropsTheAnswer();
        try {
            // The host points at the dropping socket only for this release. The finally block
            // restores it and closes the socket even if the wait throws.
            System.setProperty("zhongxun.host", "http://127.0.0.1:" + dropping.getLocalPort() + "/");
            click(a, R.id.love_release);
            // The test waits until the love button is enabled again, which marks the failed call
            // as ended.
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return a.findViewById(R.id.love_release).isEnabled();
                }
            });
        } finally {
            System.setProperty("zhongxun.host", server.host());
            dropping.close();
        }
        // After the failure no progress dialog may still be showing, and the form stays open.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
        assertFalse(a.isFinishing());
    }

    /** A server that reads one request, starts its answer and drops the connection before the body is sent. */
    private static ServerSocket dropsTheAnswer() throws Exception {
        // Port 0 lets the system choose a free port, and binding to the loopback address keeps it
        // local.
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only one connection is accepted, and leaving the try block closes it right after
                // the partial answer.
                try (Socket s = socket.accept()) {
                    InputStream in = s.getInputStream();
                    StringBuilder head = new StringBuilder();
                    // The header is read one byte at a time until the blank line, so none of the
                    // body is consumed here.
                    for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1; ) head.append((char) c);
                    Matcher m = Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                    // The request body is drained by its Content-Length (0 when absent) before
                    // answering.
                    for (long n = m.find() ? Long.parseLong(m.group(1)) : 0; n > 0; n--) in.read();
                    // The header promises 100 bytes, but only a few follow before the socket
                    // closes.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"code\"".getBytes("UTF-8"));
                    s.getOutputStream().flush();
                } catch (Exception ignored) {
                    // the test ends it
                }
            }
        });
        // A daemon thread cannot keep the JVM alive if no client ever connects.
        t.setDaemon(true);
        t.start();
        return socket;
    }

    private static RecyclerView photos(ReleaseActivity a) {
        return (RecyclerView) a.findViewById(R.id.release_upload_photo);
    }

    /**
     * Taps the add tile, picks the action sheet's item (0 相册, 2 视频) and chooses the given local files on the
     * picking screen, which hands them back to the form.
     */
    private void pick(ReleaseActivity a, int item, String... paths) throws Exception {
        // The camera and storage permissions are granted first, so the picker is not held up by a
        // permission check.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = photos(a);
        // The add tile is the last item, so its index is the item count minus one.
        click(row(list, list.getAdapter().getItemCount() - 1), R.id.id_num);
        ListView sheet = find(dialog().getWindow().getDecorView(), ListView.class);
        sheet.performItemClick(null, item, item);
        settle();
        choose(a, paths);
    }

    /** Long-presses a photo and drags it onto another one's place, as a finger would. */
    private static void drag(RecyclerView list, int from, int to) {
        View a = row(list, from), b = row(list, to);
        // The gesture starts at the dragged photo's centre.
        float x0 = a.getLeft() + a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f;
        // a little past the other photo's middle, so that it is passed
        float x1 = b.getLeft() + b.getWidth() * (to < from ? 0.2f : 0.8f), y1 = b.getTop() + b.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down event reaches the list before the long click starts the drag, so the list sees
        // one continuous gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        a.findViewById(R.id.id_num).performLongClick();
        // Four moves each cover a quarter of the way; for example, i = 2 lands halfway between
        // start and end.
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    /** The place picked on the map screen, as MapActivity answers it. */
    private static void pickPlace(ReleaseActivity a) {
        click(a, R.id.select_address);
        Intent toMap = next(a);
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        // The result is delivered as if the map screen had answered. Its lat, 39.903, is what the
        // bounty test finds stored as latitude.
        shadowOf(a).receiveResult(toMap, 3002, new Intent().putExtra("selectedAddress", "天安门广场")
                .putExtra("lat", "39.903").putExtra("lng", "116.397").putExtra("selectedProvice", "北京市")
                .putExtra("selectedCity", "北京市").putExtra("selectedArea", "东城区").putExtra("cityCode", "110100"));
        settle();
    }

    private String homeList(String zxType) throws Exception {
        // Asks for the first page of ten posts of the given type in state 2 and returns the raw
        // response text.
        return post(server.host() + "api/News/lostgoodslist", "page", "1", "limit", "10", "zx_type", zxType, "state", "2");
    }

    private static String post(String url, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // form must hold key, value pairs, so its length has to be even.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        // execute() runs the call synchronously on the test thread, and the body is read whole as
        // a string.
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute().body().string();
    }
}
