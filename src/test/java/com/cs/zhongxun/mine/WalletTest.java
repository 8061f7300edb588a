/*
 * Exercises the wallet screens reached from the mine tab, with the gold balance kept on the
 * logged-in user map and records in the stub server's tables. walletFromMineTab gives the user 150
 * gold with a matching record, taps through the mine tab and builds the wallet from the intent
 * that tab fired. It then idles the looper so the loads land. Tests follow intents from screen to
 * screen with next and open. To force a failed request, they set zhongxun.host to a port where
 * nothing listens and then point it back at server.host().
 */
package com.cs.zhongxun.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.MyWalletActivity;
import com.cs.zhongxun.activity.RechargeActivity;
import com.cs.zhongxun.activity.WithdrawActivity;
import com.cs.zhongxun.activity.WithdrawRecordActivity;
import com.cs.zhongxun.fragment.MineFragment;
import com.cs.zhongxun.wxapi.WXPayEntryActivity;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.MineApi;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet from the mine tab: balance and history, an unpaid WeChat recharge, withdrawal and its records. */
public class WalletTest extends MineTest {

    /**
     * Gold and a "充值" record of 150 are written together, so balance and history agree. The wallet
     * is built from the intent the mine tab started on main, so the tab's navigation is exercised
     * too, and the controller is returned so callers can pause and resume it.
     */
    private ActivityController<MyWalletActivity> walletFromMineTab(Map<String, Object> me) throws Exception {
        me.put("gold", 150);
        MineApi.record(server.db, me, "充值", 1, 150);
        View mine = tab(R.id.message_layout, MineFragment.class).getView();
        click(mine, R.id.my_wallet);
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, next(main)).setup();
        // Two seconds of looper time let the balance and history requests answer before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return wallet;
    }

    @Test
    public void walletShowsBalanceAndRechargeStaysUnpaid() throws Exception {
        Map<String, Object> me = loggedIn("13800000001");
        MyWalletActivity wallet = walletFromMineTab(me).get();
        assertEquals("150", text(wallet, R.id.wallet_balance));
        RecyclerView history = wallet.findViewById(R.id.wallet_record);
        assertEquals("+150", ((TextView) row(history, 0).findViewById(R.id.detail_price)).getText().toString());

        // On the recharge screen, paying before any amount is chosen is refused with a toast.
        click(wallet, R.id.wallet_recharge);
        RechargeActivity recharge = open(next(wallet));
        assertEquals("1元=10金币", text(recharge, R.id.recharge_rate));
        click(recharge, R.id.wechat_pay);
        assertEquals("请选择充值金额", lastToast());
        RecyclerView amounts = recharge.findViewById(R.id.recharge_list);
        // Row 5 is picked and then 250 is typed, and at 10 gold per yuan the price reads 25 yuan.
        // Picking row 1 afterwards shows 20 yuan, so the later choice replaces the typed amount.
        row(amounts, 5).performClick();
        ((EditText) recharge.findViewById(R.id.input_recharge_quantity)).setText("250");
        assertEquals("人民币25元", text(recharge, R.id.recharge_money));
        row(amounts, 1).performClick();
        assertEquals("人民币20元", text(recharge, R.id.recharge_money));
        // Paying leaves exactly one order, for 20 yuan and marked unpaid. Gold is still 150, and
        // the pay button remains enabled.
        click(recharge, R.id.wechat_pay);

        List<Map<String, Object>> orders = server.db.table("recharge_orders");
        assertEquals(1, orders.size());
        assertEquals(20, orders.get(0).get("money"));
        assertEquals(false, orders.get(0).get("paid"));
        assertEquals(150, me.get("gold"));
        assertTrue(recharge.findViewById(R.id.wechat_pay).isEnabled());

        // WeChat's pay answer: nothing comes from WeChat here, so the screen just closes; a cancel is told
        WXPayEntryActivity payResult = start(WXPayEntryActivity.class, null);
        // Started without any intent from WeChat, the result screen finishes at once.
        assertTrue(payResult.isFinishing());
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called by hand with the user-cancel code. It shows the cancel toast and leaves
        // gold at 150.
        payResult.onResp(cancelled);
        assertEquals("支付已取消", lastToast());
        assertEquals(150, me.get("gold"));
    }

    @Test
    public void balanceWithDecimalsIsShown() throws Exception {
        // The balance is stored as the string "12.50", and the wallet must show it as stored,
        // trailing zero included.
        loggedIn("13800000001").put("gold", "12.50");
        click(tab(R.id.message_layout, MineFragment.class).getView(), R.id.my_wallet);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next(main)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("12.50", text(wallet, R.id.wallet_balance));
    }

    @Test
    public void withdrawRecordsLoadAgainThePageThatFailed() throws Exception {
        Map<String, Object> me = loggedIn("13800000001");
        // Eleven withdrawals with money 1 to 11 fill a first page of 10 and leave one for the
        // second page. The one with money "1" ends up last, at index 10, shown as "-1".
        for (int i = 1; i <= 11; i++) {
            server.db.insert("withdrawals", StubServer.map("user_id", me.get("id"), "method", "微信提现",
                    "add_time", "2024-03-01 10:00", "type", 2, "money", String.valueOf(i)));
        }
        MyWalletActivity wallet = walletFromMineTab(me).get();
        click(wallet, R.id.wallet_withdraw);
        WithdrawActivity withdraw = open(next(wallet));
        // The withdraw screen's first right-hand title item opens its records.
        withClass(withdraw, EasyTitleBar.class).getRightLayout(0).performClick();
        WithdrawRecordActivity records = open(next(withdraw));
        RecyclerView list = records.findViewById(R.id.wallet_record);
        SmartRefreshLayout refresh = records.findViewById(R.id.wallet_refresh);
        assertEquals(10, list.getAdapter().getItemCount());

        // With the host at a port nothing listens on, the load-more fails. Two settles give the
        // failure time to come back and raise its toast.
        System.setProperty("zhongxun.host", "http://127.0.0.1:1/");
        refresh.autoLoadMore();
        settle();
        settle();
        assertEquals("获取提现记录失败", lastToast());
        // With the host restored, the next load-more must ask again for the page that failed. The
        // count then grows from 10 to exactly 11 rather than skipping a page.
        System.setProperty("zhongxun.host", server.host());
        refresh.autoLoadMore();
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("-1", ((TextView) row(list, 10).findViewById(R.id.detail_price)).getText().toString());
    }

    @Test
    public void withdrawNeedsWeChatAndBalanceAndIsRecorded() throws Exception {
        Map<String, Object> me = loggedIn("13800000001");
        // The controller is kept so the wallet can be paused and resumed later, which refreshes
        // its balance.
        ActivityController<MyWalletActivity> wallet = walletFromMineTab(me);
        click(wallet.get(), R.id.wallet_withdraw);
        Intent toWithdraw = next(wallet.get());
        // Built from the saved intent, which is reused later to open the withdraw screen a second
        // time.
        ActivityController<WithdrawActivity> withdraw = Robolectric.buildActivity(WithdrawActivity.class, toWithdraw).setup();
        settle();
        WithdrawActivity w = withdraw.get();
        assertEquals("150", text(w, R.id.canuse_bounty_amount));
        assertEquals("1元=10金币", text(w, R.id.withdraw_rate));
        // The checks come in order: an empty amount, then no WeChat binding, then no WeChat client
        // when binding.
        click(w, R.id.withdraw);
        assertEquals("请输入提现数量", lastToast());
        ((EditText) w.findViewById(R.id.input_withdraw_quantity)).setText("500");
        click(w, R.id.withdraw);
        assertEquals("请绑定微信", lastToast());
        click(w, R.id.bind_wechat);
        assertEquals("您的设备未安装微信客户端", lastToast());
        // wechatAllows supplies a granted WeChat login, and the nickname it carries is shown as
        // the binding.
        wechatAllows(withdraw, "小红");
        assertEquals("小红", text(w, R.id.bind_wechat_nickname));

        // 500 gold is more than the 150 available, so it is refused and the screen stays open. 50
        // is accepted and the screen finishes.
        click(w, R.id.withdraw);
        assertEquals("提现数量超出可用金币", lastToast());
        assertFalse(w.isFinishing());
        ((EditText) w.findViewById(R.id.input_withdraw_quantity)).setText("50");
        click(w, R.id.withdraw);
        assertEquals("提现申请已提交", lastToast());
        assertTrue(w.isFinishing());
        // After pause, resume and two seconds of looper time, the balance reads 100, which is 150
        // minus the 50 withdrawn.
        wallet.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("100", text(wallet.get(), R.id.wallet_balance));

        // Reopening with the saved intent reaches the records, whose top row is the new withdrawal
        // shown as "-50".
        WithdrawActivity again = open(toWithdraw);
        withClass(again, EasyTitleBar.class).getRightLayout(0).performClick();
        WithdrawRecordActivity records = open(next(again));
        RecyclerView list = records.findViewById(R.id.wallet_record);
        assertEquals("-50", ((TextView) row(list, 0).findViewById(R.id.detail_price)).getText().toString());
    }
}
