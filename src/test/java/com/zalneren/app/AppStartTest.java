package com.zalneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import app.dialog.PrivacyDialog;

import com.blankj.utilcode.util.SPUtils;
import com.zalneren.app.activity.SplashActivity;
import com.zalneren.app.activity.SmartWithdrawalActivity;
import com.wonderful.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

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
        MainActivity main = next(MainActivity.class);
        assertTrue(splash.isFinishing());
        await("balance", () -> texts(main.getWindow().getDecorView()).contains("0元 "));
        print(main);

        // the token stored at login goes out in Authorization: the server knows this user by it
        String token = SPUtils.getInstance().getString("Token");
        assertFalse(token.isEmpty());
        assertTrue(backend.hasToken(token));
        assertTrue(SPUtils.getInstance().getBoolean("isRead"));

        // second launch: no dialog, straight through
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        next(MainActivity.class);
        assertFalse(token.equals(SPUtils.getInstance().getString("Token")));
    }

    @Test
    public void serverRefusalsAreShown() {
        launch();
        // an unknown token is refused, and the screen shows the server's code and message
        SPUtils.getInstance().put("Token", "not-a-token");
        Robolectric.buildActivity(com.zalneren.app.activity.WalletActivity.class).setup();
        awaitToast("401--登录已失效，请重新登录");

        // a task not yet complete cannot be withdrawn
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartWithdrawalActivity.class)
                .putExtra("noviceTaskId", "2").putExtra("taskMoney", "1");
        SmartWithdrawalActivity withdrawal = Robolectric.buildActivity(SmartWithdrawalActivity.class, intent).setup().get();
        click(withdrawal.getWindow().getDecorView(), R.id.ll_tx);
        awaitToast("400--任务未完成");
    }

    private static void print(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }

    private static void print(String name, Dialog dialog) {
        System.out.println("[screen] " + name + ": " + texts(dialog.getWindow().getDecorView()));
    }
}
