/*
 * Checks the main activity itself: the three bottom tabs and their icon swapping, the double-back
 * exit, and the update dialog. The dialog is driven by the backend's package settings, where
 * isForce hides the cancel row and a version that is not newer means no dialog. Tests that change
 * those settings restore isForce 0 and version 2 afterwards.
 */
package com.zalneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import app.dialog.UpdateDialog;

import com.google.gson.JsonObject;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wonderful.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class MainActivityTest extends AppTest {

    /**
     * The menu order puts mine first, and it is the tab shown at start. After each switch the
     * selected item shows its plain icon and the one just left shows its un_ variant.
     */
    @Test
    public void bottomTabsShowTheirFragmentsAndSwapIcons() {
        MainActivity main = launch();
        BottomNavigationView nav = main.nav_btn;
        assertEquals("我的", nav.getMenu().getItem(0).getTitle());
        assertEquals("首页", nav.getMenu().getItem(1).getTitle());
        assertEquals("推荐", nav.getMenu().getItem(2).getTitle());
        // the first item is selected at start
        assertTrue(main.mineFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());

        nav.setSelectedItemId(R.id.home);
        await("home shown", () -> main.homeFragment.isVisible());
        assertFalse(main.mineFragment.isVisible());
        assertFalse(main.recommendFragment.isVisible());
        assertIcon(nav.getMenu().findItem(R.id.home), R.mipmap.home);
        assertIcon(nav.getMenu().findItem(R.id.mine), R.mipmap.un_mine);

        nav.setSelectedItemId(R.id.recommend);
        await("recommend shown", () -> main.recommendFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertIcon(nav.getMenu().findItem(R.id.recommend), R.mipmap.recommend);
        assertIcon(nav.getMenu().findItem(R.id.home), R.mipmap.un_home);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the toast and leaves the activity running; the second one,
        // sent right after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        awaitToast("再按一次退出程序");
        assertFalse(main.isFinishing());
        assertExits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerPackageOffersTheUpdateWhichDownloadsAndInstalls() throws Exception {
        packageInstaller();
        MainActivity main = launch();
        // The dialog only appears once the launch's requests have been answered, hence the await
        // instead of a direct check.
        await("collected ids and update", () -> main.updateDialog != null && main.updateDialog.isShowing());
        UpdateDialog dialog = main.updateDialog;
        // coming back to the screen while it shows offers it no second time
        mainScreen.pause().resume();
        settle();
        // assertSame proves that the resume reused the dialog already shown rather than building a
        // second one.
        assertSame(dialog, main.updateDialog);
        assertEquals("v1.1.0", dialog.versionText.getText().toString());
        // Line breaks are removed so the check does not depend on how the two changelog lines are
        // split.
        assertEquals("1. 新增追剧提醒2. 修复已知问题", dialog.messageText.getText().toString().replace("\n", ""));
        assertEquals(View.VISIBLE, dialog.cancelLayout.getVisibility());

        dialog.updateButton.performClick();
        assertEquals(View.VISIBLE, dialog.progressLayout.getVisibility());
        // The install intent opens the downloaded file through the app's content provider, and the
        // file in the app's files directory must hold all 262144 bytes.
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.wonderful.app.provider/files/LeMi.apk", install.getData().toString());
        assertEquals(262144, main.getFileStreamPath("LeMi.apk").length());
        await("progress", () -> "100%".equals(dialog.progressText.getText().toString()));
        assertEquals(View.VISIBLE, dialog.buttonLayout.getVisibility());

        // cancel hides it for the rest of this launch
        dialog.cancelLayout.performClick();
        assertFalse(dialog.isShowing());
        UpdateDialog shown = main.updateDialog;
        // A second MainActivity is set up to check that the first one's dialog field is left as it
        // was.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(shown, main.updateDialog);
    }

    @Test
    public void forcedUpdateHasNoCancelAndCurrentPackageNoDialog() {
        JsonObject pack = backend.settings().getAsJsonObject("package");
        // isForce 1 hides the cancel row. The finally restores isForce 0 and version 2, the values
        // the other tests expect.
        pack.addProperty("isForce", 1);
        try {
            MainActivity main = launch();
            await("update", () -> main.updateDialog != null);
            assertEquals(View.GONE, main.updateDialog.cancelLayout.getVisibility());

            pack.addProperty("version", 1);
            MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waiting for the logged package response with version 1 gives the null check meaning:
            // without it the dialog could still be on its way.
            awaitLog("\"version\":1,");
            assertNull(current.updateDialog);
        } finally {
            pack.addProperty("isForce", 0);
            pack.addProperty("version", 2);
        }
    }

    /**
     * Compares the resource that a menu icon was created from, read through its Robolectric
     * shadow.
     */
    private static void assertIcon(MenuItem item, int icon) {
        assertEquals(icon, Shadows.shadowOf(item.getIcon()).getCreatedFromResId());
    }
}
