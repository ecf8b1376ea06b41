/*
 * Walks the settings screen reached from the mine tab. It covers each row's target screen, the
 * feedback form's counter and checks, and the about screen's agreements, update check and exit
 * dialog. settings() launches the app and opens the screen, so every test starts from the same
 * place. The test that lowers the backend's package version puts it back in a finally block.
 */
package com.zalneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import app.dialog.ExitConfirmDialog;
import app.dialog.UpdateDialog;

import com.google.gson.JsonObject;
import com.zalneren.app.activity.AboutActivity;
import com.zalneren.app.activity.CommActivity;
import com.zalneren.app.activity.HistoryActivity;
import com.zalneren.app.activity.OpinionActivity;
import com.zalneren.app.activity.SetUpActivity;
import com.zalneren.app.activity.WithDrawalTypeActivity;
import com.wonderful.app.R;

import org.junit.Test;

/**
 * Settings (mine tab → settings icon), feedback and about.
 */
public class SettingsTest extends AppTest {

    /**
     * Opens settings straight from the mine fragment, which is the tab shown at launch, so no tab
     * switch is needed first.
     */
    private static SetUpActivity settings() {
        MainActivity main = launch();
        click(main.mineFragment.getView(), R.id.iv_setup);
        return next(SetUpActivity.class);
    }

    @Test
    public void eachRowOpensItsScreenAndBackCloses() {
        SetUpActivity setUp = settings();
        assertEquals("设置", setUp.toolbar_name.getText().toString());
        // setUp stays open under each screen it starts, so its rows can be tapped one after
        // another without going back.
        click(view(setUp), R.id.ll_history);
        next(HistoryActivity.class);
        click(view(setUp), R.id.ll_withdrawal_type);
        next(WithDrawalTypeActivity.class);
        click(view(setUp), R.id.ll_opinion);
        next(OpinionActivity.class);
        click(view(setUp), R.id.ll_about);
        next(AboutActivity.class);
        click(view(setUp), R.id.ll_left_back);
        assertTrue(setUp.isFinishing());
    }

    @Test
    public void feedbackCountsAndChecksThenTheServerStoresIt() {
        SetUpActivity setUp = settings();
        click(view(setUp), R.id.ll_opinion);
        OpinionActivity opinion = next(OpinionActivity.class);
        click(view(opinion), R.id.ll_submit);
        awaitToast("请输入您的建议！");

        opinion.ed_msg.setText("剧集再多一些");
        // The counter counts characters against a limit of 200: the six characters give 6/200 in
        // red #E02E22, and an empty field gives 0/200 in grey #949494.
        assertEquals("6/200", opinion.tv_length.getText().toString());
        assertEquals(Color.parseColor("#E02E22"), opinion.tv_length.getCurrentTextColor());
        opinion.ed_msg.setText("");
        assertEquals("0/200", opinion.tv_length.getText().toString());
        assertEquals(Color.parseColor("#949494"), opinion.tv_length.getCurrentTextColor());

        opinion.ed_msg.setText("剧集再多一些");
        // The message is checked before the contact number, so once the message is filled only the
        // phone's toast follows.
        click(view(opinion), R.id.ll_submit);
        awaitToast("请输入您的联系方式（手机号）！");
        opinion.ed_phone.setText("13800000000");
        click(view(opinion), R.id.ll_submit);
        awaitToast("提交成功！");
    }

    @Test
    public void aboutOpensAgreementsChecksUpdatesAndExits() throws Exception {
        packageInstaller();
        SetUpActivity setUp = settings();
        click(view(setUp), R.id.ll_about);
        AboutActivity about = next(AboutActivity.class);
        assertEquals("关于我们", about.toolbar_name.getText().toString());
        click(view(about), R.id.ll_yhxy);
        CommActivity terms = next(CommActivity.class);
        assertEquals("用户协议", terms.toolbar_name.getText().toString());
        // The terms page URL is the api.url system property joined with the agreement path.
        assertEquals(System.getProperty("api.url") + "/agreement/yhxy.html", shadowOf(terms.webview).getLastLoadedUrl());
        click(view(about), R.id.ll_yszc);
        assertEquals("隐私政策", next(CommActivity.class).toolbar_name.getText().toString());

        // the server's package is newer: the update dialog, and update downloads it
        click(view(about), R.id.ll_check);
        await("update dialog", () -> about.updateDialog != null && about.updateDialog.isShowing());
        UpdateDialog update = about.updateDialog;
        update.updateButton.performClick();
        assertEquals("content://com.wonderful.app.provider/files/LeMi.apk", nextIntent().getData().toString());
        await("progress", () -> "100%".equals(update.progressText.getText().toString()));
        update.cancelLayout.performClick();
        assertFalse(update.isShowing());

        JsonObject pack = backend.settings().getAsJsonObject("package");
        // Version 1 is not newer than the installed app, so the same button only shows a toast; 2
        // is restored for later tests.
        pack.addProperty("version", 1);
        try {
            click(view(about), R.id.ll_check);
            awaitToast("已是最新版本");
        } finally {
            pack.addProperty("version", 2);
        }

        click(view(about), R.id.ll_out);
        Dialog exit = latestDialog();
        assertTrue(exit instanceof ExitConfirmDialog);
        // ll_ok only closes the exit dialog and the screen stays. On a second dialog, ll_un_ok is
        // the button that exits.
        exit.findViewById(R.id.ll_ok).performClick();
        assertFalse(exit.isShowing());
        click(view(about), R.id.ll_out);
        Dialog again = latestDialog();
        assertExits(() -> again.findViewById(R.id.ll_un_ok).performClick());
    }
}
