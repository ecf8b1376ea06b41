/*
 * Shared base for the Robolectric tests. A static block starts the Backend, a @Before resets the
 * stored and static state that Robolectric carries between tests, and an @After waits until no
 * OkHttp call is in flight. The helpers build on await, which drains the main looper, nudges the
 * app's clock by 1 ms and sleeps, so that answers posted from background threads get handled.
 * next, launch and the list helpers use it to consume started-activity intents and laid-out items.
 */
package com.zalneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.PrivacyDialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.zalneren.app.activity.SplashActivity;
import com.wonderful.app.R;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app in Robolectric against the backend stand-in, which starts once on the port of the
 * api.url setting. Network answers arrive on the main looper, so the helpers idle it until they do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;
    /** The main screen of the last launch. */
    protected static ActivityController<MainActivity> mainScreen;

    static {
        try {
            // If api.url is unset, URI.create throws; any failure here stops the class from
            // initialising, so every test in the subclasses errors.
            backend = new Backend(URI.create(System.getProperty("api.url")).getPort());
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Static state outlives a test in Robolectric, unlike an app's process: each test starts as a new install. */
    @Before
    public void newInstall() throws ReflectiveOperationException {
        // what utilcodex's UtilsFileProvider does as each app starts
        Utils.init(RuntimeEnvironment.getApplication());
        // Drops the stored token, the consent flag and every other preference, as on a new
        // install.
        SPUtils.getInstance().clear();
        // BaseApplication's static collection and flag survive between tests, so they are reset by
        // hand.
        BaseApplication.shortPlayIds.clear();
        BaseApplication.setUpdateIgnored(false);
        // FileProvider keeps the files folder of the first app it served
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The app's requests still in flight would answer into the next test: wait until none has run for
     * a few rounds, the answers handled here.
     */
    @After
    public void settle() {
        // A one-slot array lets the lambda keep the count of consecutive quiet checks.
        int[] quiet = new int[1];
        await("requests done", () -> {
            // OkHttp names a thread that runs an async call "OkHttp " followed by the request URL,
            // so this matches threads with a call in progress.
            boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
            quiet[0] = busy ? 0 : quiet[0] + 1;
            // await checks the condition twice per round, so 21 quiet checks in a row take 11
            // rounds, which is at least 50 ms of sleep; any busy check resets the count.
            return quiet[0] > 20;
        });
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected static void await(String what, BooleanSupplier condition) {
        // The deadline is in real time, but the app's clock moves only 1 ms per round. With at
        // least 5 ms of sleep per round, 10 s allow at most about 2 s of app time, so longer app
        // delays need wait.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs everything already due on the main thread, including answers that background
            // threads have posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // lets a frame (layout) come due: 1 ms of the app's clock per try
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            if (condition.getAsBoolean()) {
                return;
            }
            // This check comes after the condition, so a condition that holds at the deadline
            // still passes; fail throws AssertionError, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // Gives background threads, such as the network calls, real time to progress.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        // Only the latest toast counts, so a matching toast that another toast has already
        // replaced never satisfies this.
        await("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Waits for a line of the app's log (Logger reaches logcat) that contains the text. */
    protected static void awaitLog(String text) {
        await("log " + text, () -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text)));
    }

    /** The next activity intent the app sent. */
    protected static Intent nextIntent() {
        Intent[] intent = new Intent[1];
        await("an activity start", () -> {
            // getNextStartedActivity removes the intent it returns, so each start is seen once and
            // any intent not consumed earlier comes out first.
            intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent[0] != null;
        });
        return intent[0];
    }

    /** The next activity the app started, built and shown as Android would. */
    protected static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    protected static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        Intent intent = nextIntent();
        // Fails if the oldest unconsumed start is for another class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps a list item as a user would, once it is laid out. */
    protected static void clickItem(RecyclerView list, int position) {
        itemView(list, position).performClick();
    }

    /** A view of a list item, once it is laid out. */
    protected static View item(RecyclerView list, int position, int id) {
        return itemView(list, position).findViewById(id);
    }

    private static View itemView(RecyclerView list, int position) {
        // A view holder exists only after layout, which the scroll merely requests; the await lets
        // that frame run.
        list.scrollToPosition(position);
        await("item " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A pull to refresh: SwipeRefreshLayout calls its listener, as a user's drag would. */
    protected static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app's clock run on, as if the user waited. */
    protected static void wait(Duration time) {
        // Runs every main-looper task that comes due within the given time, in order.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    protected static View view(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Launches the app from SplashActivity, agrees to the privacy dialog if it shows, and returns the main screen. */
    protected static MainActivity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The isShowing check skips a dialog still recorded from an earlier launch that is no
        // longer shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof PrivacyDialog && dialog.isShowing()) {
            dialog.findViewById(R.id.ll_ok).performClick();
        }
        mainScreen = nextController(MainActivity.class);
        return mainScreen.get();
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Taps a view as a user would: it must be shown, and some of it within the screen. */
    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        // isShown fails when the view or any ancestor is not visible, and getGlobalVisibleRect
        // returns false when no part of the view lies within the window.
        assertTrue("view " + id + " not on screen", view.isShown() && view.getGlobalVisibleRect(new Rect()));
        view.performClick();
    }

    /** The texts of the shown TextViews below root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view prunes its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and the walk is depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The device's package installer, which the downloaded update is handed to. */
    protected static void packageInstaller() throws Exception {
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        // Without this filter, no activity resolves a VIEW intent with the package-archive MIME
        // type, so the hand-off to install would find nothing.
        packages.addIntentFilterForActivity(installer, filter);
    }

    /** Runs the action and checks that it ends the app with System.exit, which is stopped here. */
    @SuppressWarnings("removal")
    protected static void assertExits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException that carries the status, and the
        // empty checkPermission allows everything else, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            action.run();
            // fail throws AssertionError, which the SecurityException catch does not swallow.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            // An exit with any other status, say 1, fails here as "exit 1".
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
