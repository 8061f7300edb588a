/*
 * Tests the my-releases list, the release detail, edit and report screens against the stub server.
 * Most tests write rows straight into server.db, drive the views, and then read the same row maps
 * back to see what the server changed. post builds a release row, and detail builds the intent a
 * find-type row uses to open its detail. For asynchronous work there are waitFor and idleAWhile,
 * and list lays out a fragment's RecyclerView so its row holders exist. addPhoto feeds picked
 * files back as the picture library does. Before each test the ButterKnife debounce flag is forced
 * back on.
 */
package com.cs.zhongxun.myrel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.cs.zhongxun.R;
import com.cs.zhongxun.ServerTest;
import com.cs.zhongxun.activity.EditReleaseActivity;
import com.cs.zhongxun.activity.MyReleaseActivity;
import com.cs.zhongxun.activity.MyReleaseDetailActivity;
import com.cs.zhongxun.activity.ReportActivity;
import com.cs.zhongxun.fragment.ReleaseFindFragment;
import com.cs.zhongxun.fragment.ReleaseLostFindFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My releases from the mine tab: list by kind, bounty, cancel, confirm found / complete, detail, edit, report. */
public class MyReleaseTest extends ServerTest {
    /**
     * Each test gets its own directory for the picked image files, and it is removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** ButterKnife's click debounce flag is static; a re-enable post can die with the last test's looper. */
    @Before
    public void clicksEnabled() throws Exception {
        // The field is private, so reflection with setAccessible is needed. setBoolean with a null
        // target works because the field is static. Left false, the next click would be swallowed
        // as a debounced repeat.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Every release gets the same location, range "5" and money 50, which later asserts rely on
     * (50 and "5KM"). zx_type selects the tab the post lands in, and status is 0 open, 1 found, 2
     * cancelled, as the tests read it back.
     */
    private Map<String, Object> post(Map<String, Object> owner, String zxType, String title, int status, String... imgs) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_id", owner.get("id"));
        r.put("zx_type", zxType);
        r.put("title", title);
        r.put("content", title + "，请联系我");
        r.put("latitude", "39.91");
        r.put("longitude", "116.40");
        r.put("position", "北京市");
        r.put("position_detail", "东长安街");
        r.put("range", "5");
        r.put("status", status);
        r.put("money", 50);
        r.put("add_times", "2026-12-18 10:00");
        // Copied into an ArrayList because Arrays.asList is fixed-size, while an edit appends a
        // new image to this list.
        r.put("imgs", new ArrayList<>(Arrays.asList(imgs)));
        return server.db.insert("releases", r);
    }

    /** How a 寻人寻物 row opens the detail of an open post. */
    private static Intent detail(Map<String, Object> p) {
        // The id goes as a String extra, flag as the String "0" and state as the int 0.
        return new Intent(RuntimeEnvironment.getApplication(), MyReleaseDetailActivity.class)
                .putExtra("id", String.valueOf(p.get("id"))).putExtra("flag", "0").putExtra("state", 0);
    }

    /**
     * Checks the condition first, so one that already holds returns at once. Otherwise it idles
     * the main looper and sleeps 20 ms up to 250 times, about five seconds, before failing with
     * "timed out".
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** The list of the shown tab's fragment, laid out so that its rows exist. */
    private static RecyclerView list(MyReleaseActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView rv = f.getView().findViewById(R.id.release_list);
                // Without an explicit measure and layout the list creates no row views, and
                // findViewHolderForAdapterPosition returns null. The 8000-pixel height leaves room
                // for every row these tests read.
                rv.measure(0, 0);
                rv.layout(0, 0, 1080, 8000);
                return rv;
            }
        }
        // Fails when no fragment of that type is attached, for example if the tab was never
        // switched to.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static TextView cell(RecyclerView rv, int row, int id) {
        // Expects the list to have been laid out by list. A row that is not laid out yields a null
        // holder, and the call throws.
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Clicks the view of the latest dialog that shows this text. */
    private static void tapInDialog(String text) {
        // Only the newest dialog is searched. The assert gives a readable failure instead of a
        // NullPointerException.
        Dialog d = ShadowDialog.getLatestDialog();
        View v = withText(d.getWindow().getDecorView(), text);
        assertTrue("no '" + text + "' in the dialog", v != null);
        v.performClick();
        settle();
    }


    /** Picks item i of the latest action sheet (a list of choices). */
    private static void pickInSheet(int i) {
        View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = (ListView) findType(v, ListView.class);
        // The position is passed as both position and id, with no item view, which is enough for
        // the sheet's item listener to pick choice i.
        list.performItemClick(null, i, i);
        settle();
    }

    private static View findType(View v, Class<?> type) {
        // A depth-first search that checks the view before its children and returns the first
        // match, or null.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the add tile of a photo grid, picks "相册" and hands back a new local image as the picker does. */
    private void addPhoto(Activity a, int gridId) throws Exception {
        // Writes a few bytes so the file exists on disk; the upload only needs a real file at this
        // path.
        File f = new File(tmp.getRoot(), "new_photo.png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        addPhoto(a, gridId, f.getPath());
    }

    /** The same, handing back these local files. */
    private void addPhoto(Activity a, int gridId, String... paths) throws Exception {
        RecyclerView grid = a.findViewById(gridId);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        // The add tile is the last cell of the grid, so its position is the item count minus one,
        // for example 1 when one image is already shown.
        int add = grid.getAdapter().getItemCount() - 1;
        grid.findViewHolderForAdapterPosition(add).itemView.findViewById(R.id.id_num).performClick();
        // Choice 0 is the album entry. The picker is then answered through the activity-for-result
        // it started, with RESULT_OK and the paths packed by PictureSelector.putIntentResult, the
        // same as a real pick.
        pickInSheet(0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        List<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            LocalMedia m = new LocalMedia();
            m.setPath(path);
            picked.add(m);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
    }

    /** Runs the main looper for a second while answers from other threads come in. */
    private static void idleAWhile() throws InterruptedException {
        // Fifty rounds of idling plus 20 ms sleeps make about one second with no condition to stop
        // early. It lets a test show that nothing more arrives.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static int num(Object o) {
        // Row values may be an Integer, a Double or a String after the server updates them. Going
        // through String and Double and then truncating compares them alike, so "110.0" becomes
        // 110.
        return (int) Double.parseDouble(String.valueOf(o));
    }

    @Test
    public void listsMyPostsByKindWithStatusButtonsAndMorePages() throws Exception {
        Map<String, Object> me = loggedIn("13800000011");
        // A release by another user must never appear in my list.
        post(AccountApi.newUser(server.db, "13800000012", null), "0", "别人的帖子", 0);
        // Nine open, one cancelled and one found make 11 of kind "0", so the first page holds 10
        // and load-more brings 11. The kind "1" post appears only on its own tab.
        for (int i = 1; i <= 9; i++) post(me, "0", "寻找钥匙" + i, 0);
        post(me, "0", "已取消的", 2);
        post(me, "0", "已找到的", 1);
        Map<String, Object> lost = post(me, "1", "捡到雨伞", 0);
        MyReleaseActivity a = start(MyReleaseActivity.class, null);

        RecyclerView rv = list(a, ReleaseFindFragment.class);
        assertEquals(10, rv.getAdapter().getItemCount());
        // The list is newest first, so the found post, inserted last, is row 0. Its button reads
        // "已完成", it is disabled, and the second button is gone. The cancelled post shows "已取消". An
        // open post shows the third button and its 50 bounty.
        assertEquals("已找到的", cell(rv, 0, R.id.release_title).getText().toString());
        assertEquals("已完成", cell(rv, 0, R.id.btn_one).getText().toString());
        assertFalse(cell(rv, 0, R.id.btn_one).isEnabled());
        assertEquals(View.GONE, cell(rv, 0, R.id.btn_two).getVisibility());
        assertEquals("已取消", cell(rv, 1, R.id.btn_one).getText().toString());
        assertEquals(View.VISIBLE, cell(rv, 2, R.id.btn_three).getVisibility());
        assertEquals("50", cell(rv, 2, R.id.reward_amount).getText().toString());
        ((SmartRefreshLayout) rv.getParent()).autoLoadMore();
        settle();
        // list is called again so the row added by load-more is laid out as well.
        assertEquals(11, list(a, ReleaseFindFragment.class).getAdapter().getItemCount());

        // This tab holds the kind "1" post. It shows "确认完成", hides the reward amount, and its row
        // opens the detail with flag "1".
        a.findViewById(R.id.wait_pay_layout).performClick();
        settle();
        rv = list(a, ReleaseLostFindFragment.class);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("确认完成", cell(rv, 0, R.id.btn_one).getText().toString());
        assertEquals(View.GONE, cell(rv, 0, R.id.reward_amount).getVisibility());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MyReleaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(lost.get("id")), detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("flag"));
    }

    @Test
    public void addsToTheBountyCheckedAgainstTheWallet() throws Exception {
        Map<String, Object> me = loggedIn("13800000021");
        // 100 gold is available for raising the bounty.
        me.put("gold", 100);
        Map<String, Object> p = post(me, "0", "寻找小猫", 0);
        MyReleaseActivity a = start(MyReleaseActivity.class, null);
        RecyclerView rv = list(a, ReleaseFindFragment.class);
        // The first button of an open find post opens the bounty dialog, and the available amount
        // arrives asynchronously, hence waitFor.
        cell(rv, 0, R.id.btn_one).performClick();
        final Dialog d = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "100".equals(((TextView) d.findViewById(R.id.canuse_bounty_amount)).getText().toString());
            }
        });
        ((TextView) d.findViewById(R.id.set_bounty_amount)).setText("150");
        d.findViewById(R.id.comfire_release).performClick();
        assertEquals("悬赏金额超出可用金额", lastToast());
        ((TextView) d.findViewById(R.id.set_bounty_amount)).setText("99999999999");
        d.findViewById(R.id.comfire_release).performClick();
        assertEquals("悬赏金额超出可用金额", lastToast());
        ((TextView) d.findViewById(R.id.set_bounty_amount)).setText("60");
        d.findViewById(R.id.comfire_release).performClick();
        settle();
        assertEquals("已增加悬赏金额", lastToast());
        assertEquals(40, num(me.get("gold")));
        assertEquals(110, num(p.get("money")));
        assertEquals("110", cell(list(a, ReleaseFindFragment.class), 0, R.id.reward_amount).getText().toString());
    }

    @Test
    public void aWalletAnsweredWithAnErrorPageLeavesTheBountyDialogOpen() throws Exception {
        Map<String, Object> me = loggedIn("13800000022");
        post(me, "0", "寻找小狗", 0);
        MyReleaseActivity a = start(MyReleaseActivity.class, null);
        RecyclerView rv = list(a, ReleaseFindFragment.class);
        // The host now points at a path that returns an error page instead of a wallet answer.
        System.setProperty("zhongxun.host", server.host() + "proxy/"); // answers a plain "not found" page
        cell(rv, 0, R.id.btn_one).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        idleAWhile();
        // The host is restored before asserting, so a failing assert cannot leave later requests
        // pointed at the error path.
        System.setProperty("zhongxun.host", server.host());
        // The dialog stays open, and the available amount keeps its "0".
        assertTrue(d.isShowing());
        assertEquals("0", ((TextView) d.findViewById(R.id.canuse_bounty_amount)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        Map<String, Object> me = loggedIn("13800000023");
        // Twelve posts each of kinds "0" and "2" give every tab a first page of 10 plus 2 more. If
        // a failed load had advanced the page, the retry would ask for a third page and the count
        // would stay at 10.
        for (int i = 1; i <= 12; i++) post(me, "0", "寻找钥匙" + i, 0);
        for (int i = 1; i <= 12; i++) post(me, "2", "出旧书" + i, 0);
        MyReleaseActivity a = start(MyReleaseActivity.class, null);
        // Tab buttons and fragment types are paired by index.
        int[] tabs = {R.id.all_order_layout, R.id.wait_send_layout};
        List<Class<? extends Fragment>> types = Arrays.<Class<? extends Fragment>>asList(ReleaseFindFragment.class,
                com.cs.zhongxun.fragment.ReleaseAnyFragment.class);
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            settle();
            SmartRefreshLayout refresh = (SmartRefreshLayout) list(a, types.get(i)).getParent();
            assertEquals(10, list(a, types.get(i)).getAdapter().getItemCount());
            System.setProperty("zhongxun.host", "http://127.0.0.1:1/"); // nothing listens there
            refresh.autoLoadMore();
            settle();
            assertEquals("获取我的发布失败", lastToast());
            System.setProperty("zhongxun.host", server.host());
            refresh.autoLoadMore();
            settle();
            assertEquals(12, list(a, types.get(i)).getAdapter().getItemCount());
        }
    }

    @Test
    public void cancelsMyPostAfterConfirming() throws Exception {
        Map<String, Object> me = loggedIn("13800000031");
        // A kind "2" post is listed on the tab opened by wait_send_layout.
        Map<String, Object> p = post(me, "2", "出闲置自行车", 0);
        MyReleaseActivity a = start(MyReleaseActivity.class, null);
        a.findViewById(R.id.wait_send_layout).performClick();
        settle();
        RecyclerView rv = list(a, com.cs.zhongxun.fragment.ReleaseAnyFragment.class);
        // The second button asks for confirmation, and "确定" in that dialog cancels the post on the
        // server.
        cell(rv, 0, R.id.btn_two).performClick();
        tapInDialog("确定");
        assertEquals("已取消发布", lastToast());
        assertEquals(2, num(p.get("status")));
        assertEquals(50, num(me.get("gold"))); // the bounty held on the post comes back
        // The list is fetched again, because the row is rebound with the cancelled label.
        rv = list(a, com.cs.zhongxun.fragment.ReleaseAnyFragment.class);
        assertEquals("已取消", cell(rv, 0, R.id.btn_one).getText().toString());
        // a newer open post takes the top row on the next refresh: its button is 增加悬赏 again
        post(me, "2", "出旧书", 0);
        ((SmartRefreshLayout) rv.getParent()).autoRefresh();
        // autoRefresh reloads from the first page, so the newest post comes first.
        settle();
        rv = list(a, com.cs.zhongxun.fragment.ReleaseAnyFragment.class);
        assertEquals("出旧书", cell(rv, 0, R.id.release_title).getText().toString());
        assertEquals("增加悬赏", cell(rv, 0, R.id.btn_one).getText().toString());
    }

    @Test
    public void confirmsFoundByNamingTheFinder() throws Exception {
        Map<String, Object> me = loggedIn("13800000041");
        Map<String, Object> finder = AccountApi.newUser(server.db, "13800000042", null);
        Map<String, Object> p = post(me, "0", "寻找钱包", 0);
        // The bounty on the stored row is raised to 80. After confirming, the finder's gold reads
        // 80, the full bounty.
        p.put("money", 80);
        MyReleaseDetailActivity a = start(MyReleaseDetailActivity.class, detail(p));
        a.findViewById(R.id.comfire_find).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.input_id)).setText("999");
        d.findViewById(R.id.comfire_find).performClick();
        assertEquals("该用户不存在", lastToast());
        ((TextView) d.findViewById(R.id.input_id)).setText(String.valueOf(finder.get("id")));
        // With the finder's real id, the post turns to status 1 and the detail screen finishes.
        d.findViewById(R.id.comfire_find).performClick();
        assertEquals("已确认找到", lastToast());
        assertTrue(a.isFinishing());
        assertEquals(1, num(p.get("status")));
        assertEquals(80, num(finder.get("gold")));
    }

    @Test
    public void confirmsALostAndFoundPostComplete() throws Exception {
        Map<String, Object> me = loggedIn("13800000051");
        // A kind "1" post is confirmed through the list's first button and a "确定" dialog rather
        // than by naming a finder.
        Map<String, Object> p = post(me, "1", "捡到身份证", 0);
        MyReleaseActivity a = start(MyReleaseActivity.class, null);
        a.findViewById(R.id.wait_pay_layout).performClick();
        settle();
        cell(list(a, ReleaseLostFindFragment.class), 0, R.id.btn_one).performClick();
        tapInDialog("确定");
        assertEquals("已确认找到", lastToast());
        assertEquals(1, num(p.get("status")));
        // The row is re-read from a new layout and shows the disabled-state label "已完成".
        assertEquals("已完成", cell(list(a, ReleaseLostFindFragment.class), 0, R.id.btn_one).getText().toString());
    }

    @Test
    public void lostAndFoundDetailKeepsItsCompleteButton() throws Exception {
        Map<String, Object> me = loggedIn("13800000052");
        Map<String, Object> p = post(me, "1", "捡到钥匙", 0);
        MyReleaseActivity a = start(MyReleaseActivity.class, null);
        a.findViewById(R.id.wait_pay_layout).performClick();
        settle();
        list(a, ReleaseLostFindFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail is started with the exact intent the row fired, flag "1" included, which
        // selects the complete button.
        MyReleaseDetailActivity d = start(MyReleaseDetailActivity.class, shadowOf(a).getNextStartedActivity());
        TextView button = d.findViewById(R.id.comfire_find);
        assertEquals("确认完成", button.getText().toString());
        button.performClick();
        tapInDialog("确定");
        assertEquals("已确认找到", lastToast());
        assertEquals(1, num(p.get("status")));
    }

    @Test
    public void showsMyPostAndEditsItUploadingTheNewImage() throws Exception {
        Map<String, Object> me = loggedIn("13800000061");
        // The post starts with one stored image path, which must survive the edit as the first
        // image.
        Map<String, Object> p = post(me, "0", "寻找相机", 0, "public/uploads/images/r1_a.png");
        MyReleaseDetailActivity a = start(MyReleaseDetailActivity.class, detail(p));
        assertEquals("寻找相机", ((TextView) a.findViewById(R.id.release_title)).getText().toString());
        // The range "5" from post is shown with its label as "奖励范围：5KM".
        assertEquals("奖励范围：5KM", ((TextView) a.findViewById(R.id.reward_limit)).getText().toString());
        assertEquals("50", ((TextView) a.findViewById(R.id.reward_amount)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_release_bottom_view).getVisibility());

        // The title bar item with the text "编辑" starts the edit screen, which is then started from
        // that intent.
        withText(a.findViewById(R.id.release_detail_titleBar), "编辑").performClick();
        EditReleaseActivity e = start(EditReleaseActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("寻找相机，请联系我", ((TextView) e.findViewById(R.id.release_content)).getText().toString());
        ((TextView) e.findViewById(R.id.release_content)).setText("黑色相机，公园长椅上丢的");
        addPhoto(e, R.id.release_upload_photo);
        e.findViewById(R.id.release).performClick();
        // The upload and the edit request answer off the main thread, so the success toast is
        // awaited.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "编辑发布成功".equals(lastToast());
            }
        });
        assertTrue(e.isFinishing());
        assertEquals("黑色相机，公园长椅上丢的", p.get("content"));
        List<?> imgs = (List<?>) p.get("imgs");
        // The existing image is kept first. The upload is appended with a numeric prefix before
        // its file name, and the regex matches that prefix.
        assertEquals("public/uploads/images/r1_a.png", imgs.get(0));
        assertTrue(String.valueOf(imgs.get(1)), String.valueOf(imgs.get(1)).matches("public/uploads/images/\\d+_new_photo\\.png"));
    }

    @Test
    public void anEditWhosePhotoFailsToUploadIsNotSent() throws Exception {
        Map<String, Object> me = loggedIn("13800000062");
        Map<String, Object> p = post(me, "0", "寻找手表", 0, "public/uploads/images/r1_a.png");
        MyReleaseDetailActivity a = start(MyReleaseDetailActivity.class, detail(p));
        withText(a.findViewById(R.id.release_detail_titleBar), "编辑").performClick();
        EditReleaseActivity e = start(EditReleaseActivity.class, shadowOf(a).getNextStartedActivity());
        ((TextView) e.findViewById(R.id.release_content)).setText("银色手表");
        File gone = new File(tmp.getRoot(), "gone.png"); // picked, then removed from the phone
        // Only kept is written to disk; gone never exists, so uploading it fails.
        File kept = new File(tmp.getRoot(), "kept.png");
        Files.write(kept.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        addPhoto(e, R.id.release_upload_photo, gone.getPath(), kept.getPath());
        e.findViewById(R.id.release).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "上传失败".equals(lastToast());
            }
        });
        // After the failure toast, another second passes so that any late edit request would have
        // time to reach the server. The content is unchanged, so nothing was sent, even though
        // kept alone could upload.
        idleAWhile();
        assertEquals("上传失败", lastToast());
        assertFalse(e.isFinishing());
        assertEquals("寻找手表，请联系我", p.get("content"));
    }

    @Test
    public void reportsWithReasonTextAndImage() throws Exception {
        Map<String, Object> me = loggedIn("13800000071");
        // the report's answer comes back on OkHttp's thread and is observed on the real main thread
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        ReportActivity a = start(ReportActivity.class, null);
        // Committing before a report type is chosen is refused with a toast.
        a.findViewById(R.id.commit).performClick();
        assertEquals("请选择举报类型", lastToast());
        settle();
        a.findViewById(R.id.report_type).performClick();
        settle();
        // Confirming the type dialog without changing its choice sets the type to "低俗色情".
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_choose_complete).performClick();
        assertEquals("低俗色情", ((TextView) a.findViewById(R.id.report_type)).getText().toString());
        ((TextView) a.findViewById(R.id.report_content)).setText("发布违规图片");
        addPhoto(a, R.id.report_photo);
        // One of at most four images is now attached.
        assertEquals("上传图片：1/4", ((TextView) a.findViewById(R.id.upload_photo_count)).getText().toString());
        a.findViewById(R.id.commit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "提交成功".equals(lastToast());
            }
        });
        assertTrue(a.isFinishing());
        // The saved report row for me holds the chosen type, the text and exactly one image.
        Map<String, Object> report = server.db.first("reports", "user_id", me.get("id"));
        assertEquals("低俗色情", report.get("type"));
        assertEquals("发布违规图片", report.get("content"));
        assertEquals(1, ((List<?>) report.get("imgs")).size());
    }
}
