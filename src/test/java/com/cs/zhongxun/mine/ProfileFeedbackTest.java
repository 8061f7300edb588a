/*
 * Tests the profile editor and the help & feedback screen, both reached from the mine tab, against
 * the test server's stored rows and files. Pictures come from a temp directory named by the
 * zhongxun.pick.dir property. They are chosen through an action sheet and a picking screen, whose
 * result is handed back with receiveResult. Saves and uploads answer in the background, so the
 * tests reset the toast shadow and poll the looper until the expected toast appears. Only then do
 * they check whether the screen finished and what the server stored.
 */
package com.cs.zhongxun.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.HelpFeedbackActivity;
import com.cs.zhongxun.activity.MineUserInfoActivity;
import com.cs.zhongxun.adapter.PhotoAdapter;
import com.cs.zhongxun.fragment.MineFragment;
import com.next.easytitlebar.view.EasyTitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile (multipart upload) and sending help & feedback, both from the mine tab. */
public class ProfileFeedbackTest extends MineTest {

    @Test
    public void editedNicknameIsSavedOnTheServer() throws Exception {
        Map<String, Object> me = loggedIn("13800000001");
        View mine = tab(R.id.message_layout, MineFragment.class).getView();
        click(mine, R.id.mine_info);
        MineUserInfoActivity edit = open(next(main));
        assertEquals("用户0001", text(edit, R.id.nick_tv));
        // The editor shows the server's numeric user id as text, and copy_id must put the same
        // text on the clipboard.
        assertEquals(String.valueOf(me.get("id")), text(edit, R.id.user_id));
        EasyTitleBar bar = edit.findViewById(R.id.mine_info_titleBar);
        click(edit, R.id.copy_id);
        assertEquals("已复制到剪切板", lastToast());
        ClipboardManager clip = (ClipboardManager) edit.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(me.get("id")), clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(edit, R.id.privacy_protocol);
        // The privacy row starts a screen whose url extra is the current host followed by the yszc
        // page path.
        assertEquals(server.host() + "index/index/yszc.html", next(edit).getStringExtra("url"));

        ((EditText) edit.findViewById(R.id.nick_tv)).setText("");
        // Right view 0 of the title bar is the save button. An empty nickname stops the save with
        // a toast.
        bar.getRightLayout(0).performClick();
        assertEquals("请填写姓名", lastToast());

        // a new avatar from the picker ("拍摄" takes the newest local image here)
        File dir = Files.createTempDirectory("pick").toFile();
        // The file starts with the four PNG signature bytes, so the uploaded copy can be checked
        // later by its first byte.
        Files.write(new File(dir, "me.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("zhongxun.pick.dir", dir.getPath());
        // Camera and storage permissions are granted first so the picker opens without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit, R.id.head_ll);
        // Item 0 of the action sheet starts the picker, and pick(picker, 0) chooses the image
        // written to the temp directory.
        pickInDialog(0);
        Intent toPicker = next(edit);
        Activity picker = open(toPicker);
        pick(picker, 0);
        // The picker's result intent is passed back to the editor by hand, so the chosen image
        // becomes the new avatar.
        shadowOf(edit).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Clearing the toasts makes awaitToast wait for the save's answer instead of returning the
        // earlier 请填写姓名.
        ShadowToast.reset();
        ((EditText) edit.findViewById(R.id.nick_tv)).setText("小众");
        bar.getRightLayout(0).performClick();
        assertEquals("保存信息成功", awaitToast());
        assertTrue(edit.isFinishing());
        // me is read after the save to check the stored nickname. The stored head image path must
        // end with the picked file's name.
        assertEquals("小众", me.get("username"));
        String head = String.valueOf(me.get("head_img"));
        assertTrue(head, head.endsWith("me.png"));
        // The uploaded file is fetched back from the server, and its first byte must be the 0x89
        // written above.
        try (InputStream in = new URL(server.host() + head).openStream()) {
            assertEquals(0x89, in.read());
        }
        // Cleared so that later pickers do not read this temp directory.
        System.clearProperty("zhongxun.pick.dir");
    }

    @Test
    public void profileSaveAnsweredWithAnErrorPageSaysSo() throws Exception {
        loggedIn("13800000001");
        click(tab(R.id.message_layout, MineFragment.class).getView(), R.id.mine_info);
        MineUserInfoActivity edit = open(next(main));
        ShadowToast.reset();
        // the save reaches a path the server answers with its plain-text "not found" page
        System.setProperty("zhongxun.host", server.host() + "missing/");
        ((EasyTitleBar) edit.findViewById(R.id.mine_info_titleBar)).getRightLayout(0).performClick();
        assertEquals("保存信息失败", awaitToast());
        // Restored only after the toast, so the failed save has already used the wrong host.
        System.setProperty("zhongxun.host", server.host());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void feedbackNeedsTextAndIsStored() throws Exception {
        loggedIn("13800000001");
        click(tab(R.id.message_layout, MineFragment.class).getView(), R.id.help_feedback);
        HelpFeedbackActivity help = open(next(main));
        click(help, R.id.commit_feedback);
        // Sending with no text only toasts.
        assertEquals("请输入意见", lastToast());

        // a photo from the album shows in the list and can be taken out again
        File dir = Files.createTempDirectory("pick").toFile();
        Files.write(new File(dir, "shot.png").toPath(), new byte[]{1, 2, 3});
        System.setProperty("zhongxun.pick.dir", dir.getPath());
        addPhotos(help, 1);
        RecyclerView photos = help.findViewById(R.id.photo_list);
        assertEquals(1, photos.getAdapter().getItemCount());
        // The delete button in row 0 removes the only photo, leaving the list empty. A photo is
        // then added again for the send.
        row(photos, 0).findViewById(R.id.photo_delete).performClick();
        assertEquals(0, photos.getAdapter().getItemCount());
        addPhotos(help, 1);
        System.clearProperty("zhongxun.pick.dir");

        // the photo goes up first (token in a header), then the feedback with its path
        ((EditText) help.findViewById(R.id.help_feedback_content)).setText("希望增加夜间模式");
        ((EditText) help.findViewById(R.id.input_phone_or_email)).setText("a@b.cn");
        click(help, R.id.commit_feedback);
        // The photo upload and then the feedback request run in the background. The looper is run
        // for up to 100 × 50 ms until the thanks toast appears.
        for (int i = 0; i < 100 && !"感谢您的反馈".equals(lastToast()); i++) {
            Thread.sleep(50);
            settle();
        }
        assertEquals("感谢您的反馈", lastToast());
        assertTrue(help.isFinishing());
        List<Map<String, Object>> rows = server.db.table("feedbacks");
        assertEquals("希望增加夜间模式", rows.get(0).get("content"));
        assertEquals("a@b.cn", rows.get(0).get("contact"));
        // The stored pic value must hold the server path of the uploaded photo.
        assertTrue(String.valueOf(rows.get(0).get("pic")).contains("uploads/images/"));
    }

    @Test
    public void feedbackWhosePhotoFailsToUploadIsNotSent() throws Exception {
        loggedIn("13800000001");
        click(tab(R.id.message_layout, MineFragment.class).getView(), R.id.help_feedback);
        HelpFeedbackActivity help = open(next(main));
        File dir = Files.createTempDirectory("pick").toFile();
        Files.write(new File(dir, "a.png").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "b.png").toPath(), new byte[]{1, 2, 3});
        System.setProperty("zhongxun.pick.dir", dir.getPath());
        // Two photos are picked, so the first can fail while the second still exists.
        addPhotos(help, 2);
        System.clearProperty("zhongxun.pick.dir");
        // the first photo is gone from the phone before it is sent
        PhotoAdapter photos = (PhotoAdapter) ((RecyclerView) help.findViewById(R.id.photo_list)).getAdapter();
        assertEquals(2, photos.getData().size());
        // Deleting the first picked file makes its upload fail, and the feedback must not be sent
        // after that.
        assertTrue(new File(photos.getData().get(0)).delete());

        ((EditText) help.findViewById(R.id.help_feedback_content)).setText("希望增加夜间模式");
        click(help, R.id.commit_feedback);
        for (int i = 0; i < 100 && !"上传失败".equals(lastToast()); i++) {
            Thread.sleep(50);
            settle();
        }
        assertEquals("上传失败", lastToast());
        // Another second with the looper run lets any late request land before the checks that the
        // screen stays open and no feedback row exists.
        Thread.sleep(1000);
        settle();
        assertFalse(help.isFinishing());
        assertTrue(server.db.table("feedbacks").isEmpty());
    }

    /** Picks the album's first {@code count} photos through the feedback screen's add button. */
    private void addPhotos(HelpFeedbackActivity help, int count) throws Exception {
        click(help, R.id.add_photo);
        // Item 1 of the action sheet opens the album picker. There the first count rows are
        // checked and 完成 confirms, and the result is then handed back to the feedback screen.
        pickInDialog(1);
        Intent toPicker = next(help);
        Activity picker = open(toPicker);
        for (int i = 0; i < count; i++) {
            withClass(picker, ListView.class).setItemChecked(i, true);
        }
        withText(picker.getWindow().getDecorView(), "完成").performClick();
        shadowOf(help).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
