/*
 * Drives the mine tab of the main screen as a logged-in user and checks what the fragment shows
 * and which screen each tap starts. Each test opens the tab through the shared helpers, taps views
 * by id and runs the looper. It then reads the next started intent, the last toast, the latest
 * dialog or the stored preferences. The user map from loggedIn is changed before the tab opens, so
 * values such as experience or p_id are already in place when the fragment loads the profile.
 */
package com.cs.zhongxun.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.AboutUsActivity;
import com.cs.zhongxun.activity.BindInviteCodeActivity;
import com.cs.zhongxun.activity.HelpFeedbackActivity;
import com.cs.zhongxun.activity.LevelDetailActivity;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.MineUserInfoActivity;
import com.cs.zhongxun.activity.MyAttentionActivity;
import com.cs.zhongxun.activity.MyReleaseActivity;
import com.cs.zhongxun.activity.MyRewardThingsActivity;
import com.cs.zhongxun.activity.MyWalletActivity;
import com.cs.zhongxun.activity.MyfansActivity;
import com.cs.zhongxun.activity.ReportActivity;
import com.cs.zhongxun.activity.SettingActivity;
import com.cs.zhongxun.fragment.MineFragment;
import com.cs.zhongxun.util.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: my profile summary and level, customer service call, invite-code gate and the rows' screens. */
public class MineTabTest extends MineTest {

    @Test
    public void summaryShowsProfileLevelAndProgress() {
        Map<String, Object> me = loggedIn("13800000001");
        // With 130 experience the tab is expected to show level 2 and 30 of the 100 points toward
        // the next level. The progress bar carries the same 30.
        me.put("experience", 130);
        View v = tab(R.id.message_layout, MineFragment.class).getView();
        // The phone 13800000001 is expected to give the nickname 用户0001, and it also appears in
        // the ID line.
        assertEquals("用户0001", text(v, R.id.mine_nick));
        assertEquals("ID:" + me.get("id") + "  |  Mobile:13800000001", text(v, R.id.mine_id_mobile));
        assertEquals("LV2", text(v, R.id.active_level));
        assertEquals("30/100", text(v, R.id.experience_value));
        assertEquals(30, ((ProgressBar) v.findViewById(R.id.level_progress)).getProgress());
        // Loading the tab also stores the customer service number in shared preferences, which the
        // service call below dials.
        assertEquals("400-000-0000", SharedPreferencesManager.getValue("zhongxunkefu_phone"));
        assertEquals("V1.0", text(v, R.id.version_code));
    }

    @Test
    public void profileWithoutHeadImageIsCachedAndEditable() throws Exception {
        // A null head_img checks that a profile with no avatar still loads, stores the service
        // number and opens the editor with the nickname.
        loggedIn("13800000001").put("head_img", null);
        View v = tab(R.id.message_layout, MineFragment.class).getView();
        assertEquals("400-000-0000", SharedPreferencesManager.getValue("zhongxunkefu_phone"));
        click(v, R.id.mine_info);
        MineUserInfoActivity edit = open(next(main));
        assertEquals("用户0001", text(edit, R.id.nick_tv));
    }

    @Test
    public void everyRowOpensItsScreen() {
        loggedIn("13800000001");
        View v = tab(R.id.message_layout, MineFragment.class).getView();
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i], so both
        // need the same length and order. my_ercode is expected to open AboutUsActivity.
        int[] rows = {R.id.mine_info, R.id.my_release, R.id.my_attention, R.id.my_fans, R.id.my_sponsor, R.id.my_wallet,
                R.id.report, R.id.setting, R.id.my_ercode, R.id.level_detail_view, R.id.help_feedback, R.id.bind_invite_code};
        Class<?>[] screens = {MineUserInfoActivity.class, MyReleaseActivity.class, MyAttentionActivity.class,
                MyfansActivity.class, MyRewardThingsActivity.class, MyWalletActivity.class, ReportActivity.class,
                SettingActivity.class, AboutUsActivity.class, LevelDetailActivity.class, HelpFeedbackActivity.class,
                BindInviteCodeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(v, rows[i]);
            // The same tab view serves every click, and each pass reads the intent started by that
            // pass's click.
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void inviteCodeGateAndServiceCall() {
        Map<String, Object> me = loggedIn("13800000001");
        // A non-zero p_id counts as an invite code already bound, so the row only toasts and
        // starts nothing.
        me.put("p_id", 7);
        // CALL_PHONE is granted first so that the service tap dials with ACTION_CALL instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View v = tab(R.id.message_layout, MineFragment.class).getView();
        click(v, R.id.bind_invite_code);
        assertEquals("抱歉，您已绑定邀请码请勿重复绑定", lastToast());
        assertNull(next(main));

        click(v, R.id.kefu_phone_view);
        Intent call = next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void inviteCodeBeforeAProfileDoesNothing() {
        // A token with no logged-in profile behind it: the tab answers 请先登录, and the invite row
        // must not start a screen.
        SharedPreferencesManager.setValue("zhongxuntoken", "stale-token");
        View v = tab(R.id.message_layout, MineFragment.class).getView();
        assertEquals("请先登录", lastToast());
        click(v, R.id.bind_invite_code);
        assertNull(next(main));
    }

    @Test
    public void logoutAsksThenClearsTheToken() {
        loggedIn("13800000001");
        View v = tab(R.id.message_layout, MineFragment.class).getView();
        // The first logout is cancelled and must start nothing. Only the confirmed second one
        // opens login and empties the stored token.
        click(v, R.id.loginout);
        clickInDialog("取消");
        assertNull(next(main));
        click(v, R.id.loginout);
        clickInDialog("确定");
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("", SharedPreferencesManager.getToken());
    }
}
