/*
 * Drives the app's start-up in Robolectric through the AppTest helpers and checks it against the
 * Backend. It covers the first launch with its consent dialog and login, the dialog's agreement
 * links and its refusal, what BaseApplication sets up before and after consent, and how server
 * refusals reach the user as toasts. Each test begins as a fresh install because AppTest clears
 * the stored preferences first.
 */
package com.zalneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.dialog.PrivacyDialog;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.dp.DPSdk;
import com.zalneren.app.activity.CommActivity;
import com.zalneren.app.activity.SmartWithdrawalActivity;
import com.zalneren.app.activity.SplashActivity;
import com.zalneren.app.activity.WalletActivity;
import com.wonderful.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import common.PrefKeys;
import com.orhanobut.logger.Logger;

/**
 * The app's start, as the README's start command runs it: SplashActivity, the privacy dialog,
 * login, and the main screen. Each screen reached is printed.
 */
public class AppStartTest extends AppTest {

    @Test
    public void firstLaunchAgreesLogsInAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        print("PrivacyDialog", privacy);
        privacy.findViewById(R.id.ll_ok).performClick();
        // next consumes the intent that SplashActivity sent, so the later next in this test sees
        // only the second launch's start.
        MainActivity main = next(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The trailing space is part of the expected balance text; the screen shows it only after
        // its server answer is handled, hence the wait.
        await("balance", () -> texts(view(main)).contains("0元 "));
        print(main);

        // the token stored at login goes out in Authorization: the server knows this user by it
        String token = SPUtils.getInstance().getString("Token");
        assertTrue(backend.hasToken(token));
        assertTrue(SPUtils.getInstance().getBoolean("isRead"));

        // second launch: no dialog, straight through
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // ShadowDialog was reset just before this launch, so the first launch's PrivacyDialog can
        // no longer be the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        next(MainActivity.class);
        // The second launch logs in again and stores a different token.
        assertFalse(token.equals(SPUtils.getInstance().getString("Token")));
    }

    @Test
    public void privacyLinksOpenTheAgreementsAndCancelLeaves() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The links are opened only once the app has stored a non-empty yszc value.
        await("agreement urls", () -> !SPUtils.getInstance().getString("yszc").isEmpty());
        Dialog privacy = latestDialog();
        TextView message = privacy.findViewById(R.id.tv_msg);
        // These are all clickable spans of the message; the assertion below pins links[0] to the
        // first bracketed title, and links[1] is then taken as the second link.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals("《用户协议》", message.getText().subSequence(
                ((Spanned) message.getText()).getSpanStart(links[0]), ((Spanned) message.getText()).getSpanEnd(links[0])).toString());

        links[0].onClick(message);
        CommActivity terms = next(CommActivity.class);
        assertEquals("用户协议", terms.toolbar_name.getText().toString());
        assertEquals(System.getProperty("api.url") + "/agreement/yhxy.html", shadowOf(terms.webview).getLastLoadedUrl());
        links[1].onClick(message);
        CommActivity policy = next(CommActivity.class);
        assertEquals("隐私政策", policy.toolbar_name.getText().toString());
        assertEquals(System.getProperty("api.url") + "/agreement/yszc.html", shadowOf(policy.webview).getLastLoadedUrl());

        // Refusing must end the app with exit status 0 and leave behind neither the consent flag
        // nor a token.
        assertExits(() -> privacy.findViewById(R.id.ll_un_ok).performClick());
        assertFalse(SPUtils.getInstance().getBoolean(PrefKeys.PRIVACY_AGREED));
        assertEquals("", SPUtils.getInstance().getString("Token"));
    }

    @Test
    public void startUpSetsUpLoggingWechatAndTheSdksOnceConsentWasGiven() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertNotNull(BaseApplication.getWxApi());
        Logger.i("logger ready");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("logger ready")));

        // Array slots are used because the callbacks are lambdas, which can change only
        // effectively final locals, and only through such a holder.
        boolean[] started = new boolean[2];
        // The init with absent.json is expected to leave the SDK unable to start, so the later
        // success can come only from onCreate initialising it once consent is stored.
        DPSdk.init(app, "absent.json", null);
        app.onCreate();
        DPSdk.start((success, msg) -> started[0] = !success);
        await("no start without consent", () -> started[0]);

        SPUtils.getInstance().put(PrefKeys.PRIVACY_AGREED, true);
        app.onCreate();
        DPSdk.start((success, msg) -> started[1] = success);
        await("start after the SDKs were initialised", () -> started[1]);
    }

    @Test
    public void serverRefusalsAreShown() {
        launch();
        // an unknown token is refused, and the screen shows the server's code and message
        SPUtils.getInstance().put("Token", "not-a-token");
        // The toast text is the server's code, two dashes, then its message.
        Robolectric.buildActivity(WalletActivity.class).setup();
        awaitToast("401--登录已失效，请重新登录");

        // a task not yet complete cannot be withdrawn
        launch();
        // The task id and the amount go in as String extras, "2" and "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartWithdrawalActivity.class)
                .putExtra("noviceTaskId", "2").putExtra("taskMoney", "1");
        SmartWithdrawalActivity withdrawal = Robolectric.buildActivity(SmartWithdrawalActivity.class, intent).setup().get();
        click(view(withdrawal), R.id.ll_tx);
        awaitToast("400--任务未完成");
    }

    /**
     * Prints the shown, non-empty TextView texts of the activity's window, tagged [screen].
     */
    private static void print(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + texts(view(activity)));
    }

    /**
     * A Dialog is not an Activity, so its texts are gathered from its own window's decor view.
     */
    private static void print(String name, Dialog dialog) {
        System.out.println("[screen] " + name + ": " + texts(dialog.getWindow().getDecorView()));
    }
}
