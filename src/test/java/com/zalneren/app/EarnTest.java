/*
 * Drives the earning side of the app through Robolectric. Each test watches episodes on the
 * details screen to earn the per-episode reward from the test backend, then reads the result on
 * the mine tab's balance and task rows, the wallet's amount list, the free-amount withdrawal form
 * and the task withdrawal flow. The static helpers mine, wallet and watch each select or open a
 * screen and wait for its data, so tests call them in the order the app needs: a task row only
 * turns withdrawable after watch has earned enough episodes. Tests that change backend.settings()
 * restore the value in a finally block, because those settings outlive the step that changes them.
 */
package com.zalneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalneren.app.activity.AddZfbActivity;
import com.zalneren.app.activity.CollectActivity;
import com.zalneren.app.activity.DetailsActivity;
import com.zalneren.app.activity.SetUpActivity;
import com.zalneren.app.activity.SmartWithdrawalActivity;
import com.zalneren.app.activity.WalletActivity;
import com.zalneren.app.activity.WithDrawalHistoryActivity;
import com.zalneren.app.activity.WithDrawalTypeActivity;
import com.zalneren.app.activity.WithdrawalActivity;
import com.zalneren.app.fragment.HomeFragment;
import com.zalneren.app.fragment.MineFragment;
import com.zalneren.app.fragment.RecommendFragment;
import com.wonderful.app.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

/**
 * The mine tab, wallet, withdrawals, their history, withdrawal ways and binding Alipay.
 */
public class EarnTest extends AppTest {

    /**
     * Selects the mine tab and waits until the fragment is visible and its withdrawal adapter
     * exists, because callers read task rows through task() right after this returns.
     */
    static MineFragment mine(MainActivity main) {
        main.nav_btn.setSelectedItemId(R.id.mine);
        MineFragment mine = (MineFragment) main.mineFragment;
        await("tasks", () -> mine.isVisible() && mine.withdrawalAdapter != null);
        return mine;
    }

    /** Opens the wallet from the mine tab, once its amounts are there. */
    static WalletActivity wallet(MainActivity main) {
        // Taps the wallet row in the mine tab's view that mine() has just made visible, then takes
        // the WalletActivity that tap started.
        click(mine(main).getView(), R.id.ll_wallet);
        WalletActivity wallet = next(WalletActivity.class);
        await("amounts", () -> wallet.adapter != null);
        return wallet;
    }

    /** Watches the first episodes of the first drama on the home tab, 40 s each, for their reward. */
    static void watch(MainActivity main, int episodes) {
        clickItem(WatchTest.home(main).recycler, 0);
        DetailsActivity details = next(DetailsActivity.class);
        // The reward is read from the backend settings, not fixed here, so the expected balance
        // follows a test override such as the "10" set in walletAndWithdrawalCheckTheAmount.
        BigDecimal reward = backend.settings().get("rewardPerEpisode").getAsBigDecimal();
        for (int episode = 1; episode <= episodes; episode++) {
            // Episodes are selected by index from 1 upward, and each one needs its own full 40 s
            // on screen before it is credited.
            details.dramaWidget.setCurrentDramaIndex(episode);
            wait(Duration.ofSeconds(40));
            // The expected label is reward × episode, printed the way the app prints it: 0.5 × 3 =
            // 1.5 gives "1.5", 0.5 × 2 = 1.0 strips to "1", and 10 × 1 strips to 1E+1, which
            // toPlainString turns back into "10"; the code always appends "元 " with its trailing
            // space.
            String balance = reward.multiply(new BigDecimal(episode)).stripTrailingZeros().toPlainString() + "元 ";
            await("reward " + episode, () -> balance.equals(details.money.getText().toString()));
        }
        // Finishing the details screen lets the caller read the new balance on the main activity's
        // tabs.
        details.finish();
    }

    /**
     * Reads the text of one view, by id, inside the task row at the given position of the mine
     * tab's list.
     */
    static String task(MineFragment mine, int position, int id) {
        return text(item(mine.recycler, position, id));
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, read through its
     * Robolectric shadow, so bound and unbound states can be compared with R.mipmap ids.
     */
    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * A fresh profile shows a balance of 0 and the first task locked with three episodes to go.
     * After watch(main, 3) at 0.5 each, the balance reads 1.5 and the first task can be withdrawn.
     * Its row then opens a task withdrawal for task id "1" worth 0.3.
     */
    @Test
    public void mineTabFollowsWatchingAndLoginsAndOpensItsScreens() {
        MainActivity main = launch();
        MineFragment mine = mine(main);
        await("profile", () -> "0元 ".equals(mine.tv_money.getText().toString()));
        assertTrue(mine.tv_name.getText().toString().startsWith("用户"));
        assertEquals("待解锁", task(mine, 0, R.id.tv_state));
        assertEquals("再看3个剧集解锁", task(mine, 0, R.id.tv_episode));
        assertEquals("已登录1天,需登录1天", task(mine, 0, R.id.tv_day));

        watch(main, 3);
        // The test relies on switching to home and back to make the mine tab show the tasks again
        // after watching.
        main.nav_btn.setSelectedItemId(R.id.home);
        main.nav_btn.setSelectedItemId(R.id.mine);
        await("task done", () -> "立即提现".equals(task(mine, 0, R.id.tv_state)));
        assertEquals("再看0个剧集解锁", task(mine, 0, R.id.tv_episode));
        // The second task's counter shows 7 after the same three episodes, so it counts toward a
        // target of 10.
        assertEquals("再看7个剧集解锁", task(mine, 1, R.id.tv_episode));
        await("balance", () -> "1.5元 ".equals(mine.tv_money.getText().toString()));
        // Clearing the list first makes the following await prove that the pull reloaded it, not
        // that an old list was still there.
        mine.withdrawalList = null;
        pull(mine.swipeRefreshLayout);
        await("reloaded", () -> mine.withdrawalList != null);

        // The mine tab stays selected throughout, so each tap on its view opens its own screen in
        // turn.
        clickItem(mine.recycler, 0);
        SmartWithdrawalActivity withdrawal = next(SmartWithdrawalActivity.class);
        assertEquals("1", withdrawal.taskId);
        assertEquals("¥0.3", withdrawal.tv_money.getText().toString());
        click(mine.getView(), R.id.iv_setup);
        next(SetUpActivity.class);
        click(mine.getView(), R.id.ll_wallet);
        next(WalletActivity.class);
        click(mine.getView(), R.id.ll_history);
        next(CollectActivity.class);
    }

    /**
     * Runs the wallet under a comma-decimal locale, then with an empty amount list, then with a
     * round balance of 10, and finally walks the withdrawal form through its input checks.
     */
    @Test
    public void walletAndWithdrawalCheckTheAmount() {
        MainActivity main = launch();
        // a device that writes a comma for the decimal point
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // With balance 0 and smallest amount 0.3 the hint asks for 0.3 more, and it must keep
            // the dot even though the default locale is German.
            assertEquals("再赚0.3元直接提现", wallet(main).tv_cj.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
        // no amounts from the server
        JsonElement amounts = backend.settings().get("transferList");
        backend.settings().add("transferList", new JsonArray());
        try {
            // An empty transferList leaves the hint blank instead of naming a smallest amount.
            assertEquals("", wallet(main).tv_cj.getText().toString());
        } finally {
            backend.settings().add("transferList", amounts);
        }

        // a round balance is shown as a plain number on every screen
        backend.settings().addProperty("rewardPerEpisode", "10");
        // One episode at 10 per episode gives a balance of exactly 10, so each screen must print
        // "10" rather than "10.0". The finally restores 0.5 even if watching fails.
        try {
            watch(main, 1);
        } finally {
            backend.settings().addProperty("rewardPerEpisode", "0.5");
        }
        MineFragment mine = mine(main);
        await("mine balance", () -> "10元 ".equals(mine.tv_money.getText().toString()));
        HomeFragment home = WatchTest.home(main);
        home.smartRefreshLayout.autoRefresh();
        await("home balance", () -> "10元 ".equals(home.money.getText().toString()));
        // BrowseTest.recommend runs on a fresh launch, so the wallet below is reached through
        // mainScreen.get() rather than the first main.
        RecommendFragment recommend = BrowseTest.recommend(launch());
        await("recommend balance", () -> "10元 ".equals(recommend.money.getText().toString()));
        WalletActivity wallet = wallet(mainScreen.get());
        assertEquals("¥10", wallet.tv_money.getText().toString());
        // The amounts keep the order of transferList, smallest first, and 0.3 is the minimum that
        // the withdrawal checks below use.
        assertEquals(Arrays.asList(0.3, 1.0, 5.0, 10.0), wallet.adapter.getData());
        assertEquals("0.3元", text(item(wallet.recycler, 0, R.id.tv_money)));
        // With 10 already above 0.3, the hint shows 0.0 rather than a negative remainder.
        assertEquals("再赚0.0元直接提现", wallet.tv_cj.getText().toString());
        click(view(wallet), R.id.ll_right);
        next(WithDrawalHistoryActivity.class);

        click(view(wallet), R.id.ll_tx);
        WithdrawalActivity withdrawal = next(WithdrawalActivity.class);
        assertEquals("当前最小提现金额为0.3元/输入金额超过余额", withdrawal.tv_tip.getText().toString());
        await("balance", () -> "10".equals(withdrawal.tv_money.getText().toString()));
        assertTrue("balance on screen", withdrawal.tv_money.getGlobalVisibleRect(new Rect()));
        // Three attempts hit the checks in this order: nothing entered, 11 above the balance of
        // 10, and 0.1 below the minimum of 0.3, each with its own toast.
        click(view(withdrawal), R.id.ll_tx);
        awaitToast("请输入提现金额！");
        withdrawal.ed_money.setText("11");
        click(view(withdrawal), R.id.ll_tx);
        awaitToast("余额不足！");
        withdrawal.ed_money.setText("0.1");
        click(view(withdrawal), R.id.ll_tx);
        awaitToast("提现金额小于最小提现金额！");
        // Tapping tv_tx fills the field with the whole balance.
        click(view(withdrawal), R.id.tv_tx);
        assertEquals("10", withdrawal.ed_money.getText().toString());

        // the ways the server allows (Alipay only), nothing bound yet
        await("ways", () -> "点击绑定支付宝".equals(withdrawal.tv_zfb.getText().toString()));
        // With isWx false in the settings only the Alipay row is visible. Its back_r icon marks it
        // as not yet bound, while bound rows show select, as the other tests check.
        assertEquals(View.VISIBLE, withdrawal.ll_zfb.getVisibility());
        assertEquals(View.GONE, withdrawal.ll_wx.getVisibility());
        assertEquals(R.mipmap.back_r, icon(withdrawal.iv_icon));
        click(view(withdrawal), R.id.ll_zfb);
        next(AddZfbActivity.class);
    }

    /**
     * The server's refusals come back as toasts of the form code--message. The test meets them in
     * this order: task not done, then no bound account, then success, then a second withdrawal of
     * the same task.
     */
    @Test
    public void taskWithdrawalNeedsADoneTaskAndABoundAccount() {
        MainActivity main = launch();
        MineFragment mine = mine(main);
        clickItem(mine.recycler, 0);
        SmartWithdrawalActivity early = next(SmartWithdrawalActivity.class);
        await("no account", () -> "点击绑定支付宝".equals(early.tv_zfb.getText().toString()));
        click(view(early), R.id.ll_tx);
        awaitToast("400--任务未完成");

        // the task done, but no account bound yet
        watch(main, 3);
        // mine() returns main.mineFragment, which the earlier local already holds, so only the tab
        // switch matters here.
        mine(main);
        await("task done", () -> "立即提现".equals(task(mine, 0, R.id.tv_state)));
        clickItem(mine.recycler, 0);
        SmartWithdrawalActivity unbound = next(SmartWithdrawalActivity.class);
        click(view(unbound), R.id.ll_tx);
        awaitToast("400--请先绑定提现账号");

        // bind Alipay: both fields are needed
        click(view(unbound), R.id.ll_zfb);
        AddZfbActivity add = next(AddZfbActivity.class);
        // The bind form checks the name before the account, so each empty field gives its own
        // toast in turn.
        click(view(add), R.id.ll_tx);
        awaitToast("请输入您的姓名！");
        add.ed_name.setText("张三");
        click(view(add), R.id.ll_tx);
        awaitToast("请输入您的支付宝账号！");
        add.ed_phone.setText("zhangsan@example.com");
        click(view(add), R.id.ll_tx);
        awaitToast("绑定成功！");

        clickItem(mine.recycler, 0);
        SmartWithdrawalActivity withdrawal = next(SmartWithdrawalActivity.class);
        // The binding happened on another screen, so the icon is awaited until this newly opened
        // screen has fetched the bound account.
        await("bound", () -> icon(withdrawal.iv_icon) == R.mipmap.select);
        assertEquals("支付宝", withdrawal.tv_zfb.getText().toString());
        assertEquals(View.GONE, withdrawal.ll_wx.getVisibility());
        click(view(withdrawal), R.id.ll_tx);
        awaitToast("提现成功！");
        click(view(withdrawal), R.id.ll_tx);
        awaitToast("400--该任务已提现");

        click(view(withdrawal), R.id.ll_right);
        WithDrawalHistoryActivity history = next(WithDrawalHistoryActivity.class);
        await("orders", () -> history.adapter != null);
        assertEquals("¥0.3", text(item(history.recycler, 0, R.id.tv_money)));
        TextView state = (TextView) item(history.recycler, 0, R.id.tv_state);
        assertEquals("提现成功", state.getText().toString());
        // A successful order's state is drawn in green #29BE57.
        assertEquals(Color.parseColor("#29BE57"), state.getCurrentTextColor());
        assertEquals("提现至支付宝", text(item(history.recycler, 0, R.id.tv_type)));
        assertEquals(R.mipmap.zfb, icon(item(history.recycler, 0, R.id.iv_cover)));
        assertFalse(text(item(history.recycler, 0, R.id.tv_time)).isEmpty());
        // Pausing and resuming the main screen makes the mine tab fetch its tasks again, and the
        // first one now shows as withdrawn.
        mainScreen.pause().resume();
        await("task withdrawn", () -> "已提现".equals(task(mine, 0, R.id.tv_state)));
    }

    /**
     * Binds Alipay through settings, then binds a second account directly on the backend and turns
     * on isWx. Both rows must then appear on the ways screen, the task withdrawal and the free
     * withdrawal.
     */
    @Test
    public void withdrawalWaysShowTheBoundAccounts() {
        MainActivity main = launch();
        click(mine(main).getView(), R.id.iv_setup);
        SetUpActivity setUp = next(SetUpActivity.class);
        click(view(setUp), R.id.ll_withdrawal_type);
        WithDrawalTypeActivity none = next(WithDrawalTypeActivity.class);
        await("ways", () -> "点击绑定支付宝".equals(none.tv_zfb.getText().toString()));
        assertEquals(View.GONE, none.ll_wx.getVisibility());
        click(view(none), R.id.ll_zfb);
        AddZfbActivity add = next(AddZfbActivity.class);
        add.ed_name.setText("张三");
        add.ed_phone.setText("zhangsan@example.com");
        click(view(add), R.id.ll_tx);
        awaitToast("绑定成功！");

        // setUp stays under the bind screen, so the same settings row is tapped again to open a
        // fresh ways screen that reads the new binding.
        click(view(setUp), R.id.ll_withdrawal_type);
        WithDrawalTypeActivity one = next(WithDrawalTypeActivity.class);
        await("bound", () -> "zhangsan@example.com".equals(one.tv_zfb_name.getText().toString()));
        assertEquals("支付宝", one.tv_zfb.getText().toString());

        // both ways allowed and both accounts bound: both rows, with both numbers known
        backend.bindAccount(SPUtils.getInstance().getString("Token"), 1, "wx-zhangsan", "张三");
        // The second account is bound on the backend with the session token the app saved under
        // "Token", so the app only learns of it on its next fetch. isWx is set back to false in
        // the finally.
        JsonObject ways = backend.settings().getAsJsonObject("transferWay");
        ways.addProperty("isWx", true);
        try {
            click(view(setUp), R.id.ll_withdrawal_type);
            WithDrawalTypeActivity two = next(WithDrawalTypeActivity.class);
            await("both", () -> "wx-zhangsan".equals(two.tv_wx_name.getText().toString()));
            assertEquals("zhangsan@example.com", two.tv_zfb_name.getText().toString());
            assertEquals(View.VISIBLE, two.ll_wx.getVisibility());
            assertEquals(View.VISIBLE, two.ll_zfb.getVisibility());

            clickItem(mine(main).recycler, 0);
            SmartWithdrawalActivity task = next(SmartWithdrawalActivity.class);
            // Both icons turn to select only once the screen knows both bindings.
            await("both marked", () -> icon(task.iv_icon_wx) == R.mipmap.select);
            assertEquals(R.mipmap.select, icon(task.iv_icon));
            assertEquals(View.VISIBLE, task.ll_zfb.getVisibility());

            click(mine(main).getView(), R.id.ll_wallet);
            click(view(next(WalletActivity.class)), R.id.ll_tx);
            WithdrawalActivity withdrawal = next(WithdrawalActivity.class);
            await("both ways", () -> icon(withdrawal.iv_icon_wx) == R.mipmap.select);
            assertEquals(View.VISIBLE, withdrawal.ll_zfb.getVisibility());
            assertEquals(View.VISIBLE, withdrawal.ll_wx.getVisibility());
        } finally {
            ways.addProperty("isWx", false);
        }
    }
}
