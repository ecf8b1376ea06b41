/*
 * Exercises the home tab's lists and the details player against the test backend and the drama
 * SDK. home() selects the tab and waits for its lists. playing() reads the player fragment's text,
 * which names the drama, the episode and whether it plays or waits to be unlocked. The details
 * test relies on the 40 s report timer: only the episode on screen for a full 40 s is reported,
 * pausing drops the pending report, and each first report of an episode adds 0.5 to the balance.
 */
package com.zalneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RewardDialog;
import app.dialog.UnlockDialog;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.dp.DPSdk;
import com.zalneren.app.activity.DetailsActivity;
import com.zalneren.app.adapter.MainAdapter;
import com.zalneren.app.adapter.OtherAdapter;
import com.zalneren.app.fragment.HomeFragment;
import com.wonderful.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * The home tab and the details screen: browsing, opening, watching, unlocking and earning.
 */
public class WatchTest extends AppTest {

    /**
     * Waits for the adapter and the banner list as well as visibility, because tests read both
     * right after switching tabs.
     */
    static HomeFragment home(MainActivity main) {
        main.nav_btn.setSelectedItemId(R.id.home);
        HomeFragment home = (HomeFragment) main.homeFragment;
        await("home lists", () -> home.isVisible() && home.recycler.getAdapter() != null && home.bannerDramas != null);
        return home;
    }

    /**
     * The player sits in the fl_content fragment, and the text of its view is what tests compare.
     */
    static String playing(DetailsActivity details) {
        return text(details.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView());
    }

    @Test
    public void homeListsTabsCategoriesPagesBannerAndBalance() {
        HomeFragment home = home(launch());
        // Page 1 brings 10 of the 14 featured dramas in a two-column grid, and the banner holds
        // dramas 101 to 103.
        assertEquals(19, home.tabs.size());
        assertTrue(home.tabs.get(0).isCheck());
        assertEquals("精选", home.category);
        assertTrue(home.recycler.getAdapter() instanceof MainAdapter);
        assertEquals(2, ((GridLayoutManager) home.recycler.getLayoutManager()).getSpanCount());
        assertEquals(10, home.dramas.size());
        assertEquals(Arrays.asList(101L, 102L, 103L), Arrays.asList(home.bannerDramas.get(0).id, home.bannerDramas.get(1).id, home.bannerDramas.get(2).id));
        await("balance", () -> "0元 ".equals(home.money.getText().toString()));

        // load more appends page 2 of the 14 dramas, and says it was the last
        home.smartRefreshLayout.autoLoadMore();
        // Page 2 adds the remaining 4, giving 14, and the footer then shows the library's
        // no-more-data text.
        await("page 2", () -> home.dramas.size() == 14);
        assertEquals(2, home.page);
        String nothing = home.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing);
        assertTrue(texts(home.smartRefreshLayout.getRefreshFooter().getView()).contains(nothing));

        // another category: its dramas as a list, the tab marked
        clickItem(home.recycler_tab, 4);
        // Tapping tab 4 marks only that tab and switches the list to OtherAdapter with that
        // category's 3 dramas.
        await("神医 listed", () -> home.recycler.getAdapter() instanceof OtherAdapter && home.dramas.size() == 3);
        assertEquals("神医", home.category);
        assertTrue(home.tabs.get(4).isCheck());
        assertFalse(home.tabs.get(0).isCheck());
        assertEquals("神医归来", text(item(home.recycler, 1, R.id.tv_title)));
        assertEquals("更新至80集", text(item(home.recycler, 1, R.id.count)));

        // pull to refresh: page 1 again, the tab still marked
        home.smartRefreshLayout.autoRefresh();
        // Refreshing goes back to page 1 of the same category rather than resetting to the first
        // tab.
        await("refreshed", () -> home.page == 1 && home.dramas.size() == 3);
        assertTrue(home.tabs.get(4).isCheck());

        // before the drama SDK has started, the lists say so
        DPSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting_5175152.json", null);
        home.loadDramas("精选", false);
        awaitToast("SDK未初始化");
    }

    @Test
    public void detailsPlaysReportsRewardsUnlocksAndIsResumedFromHome() {
        MainActivity main = launch();
        HomeFragment home = home(main);
        clickItem(home.recycler, 0);
        // nextController keeps the activity's controller, so the test can pause, resume and
        // destroy the details screen itself.
        ActivityController<DetailsActivity> controller = nextController(DetailsActivity.class);
        DetailsActivity details = controller.get();
        assertEquals("妙手神医", details.tv_title.getText().toString());
        assertEquals(" 已完结·共60集", details.tv_count.getText().toString());
        // Episodes 1 to 3 are free, matching the three tiles in the 5-column episode grid.
        assertEquals(Arrays.asList(1, 2, 3), details.shortPlay.getUnlockEpisodes());
        await("balance", () -> "0元 ".equals(details.money.getText().toString()));
        assertEquals("妙手神医 第1集 播放中", playing(details));
        assertEquals(5, ((GridLayoutManager) details.recycler.getLayoutManager()).getSpanCount());
        assertEquals(3, details.episodeAdapter.getData().size());

        // 40 s of watching reports the episode: a reward and the new balance
        wait(Duration.ofSeconds(40));
        await("reward", () -> details.addMoneyDialog != null && details.addMoneyDialog.isShowing());
        // The first report pays the 0.5 per episode, and the balance goes from 0 to 0.5.
        assertEquals("0.5元", text(details.addMoneyDialog.findViewById(R.id.tv_reward)));
        assertEquals("0.5元 ", details.money.getText().toString());
        // the same episode again earns nothing
        RewardDialog first = details.addMoneyDialog;
        details.dramaWidget.setCurrentDramaIndex(1);
        wait(Duration.ofSeconds(40));
        // The backend answers the repeated report with addMoney 0, and no new reward dialog
        // replaces the first one.
        awaitLog("addUserLookPlayLog--{\"addMoney\":0,");
        assertSame(first, details.addMoneyDialog);

        // switching episodes keeps only the report of the one shown, due 40 s after it started
        details.dramaWidget.setCurrentDramaIndex(3);
        // Episode 3 runs only 20 s before episode 2 replaces it, and episode 2 then has only 20 of
        // its 40 s, so no report is due and the balance stays 0.5.
        wait(Duration.ofSeconds(20));
        details.dramaWidget.setCurrentDramaIndex(2);
        wait(Duration.ofSeconds(20));
        settle();
        assertEquals("0.5元 ", details.money.getText().toString());

        // pausing cancels the pending report
        assertTrue(details.handler.hasMessages(1001));
        controller.pause();
        assertFalse(details.handler.hasMessages(1001));
        controller.resume();

        // the bottom panel, and a tile tap switches the player
        click(view(details), R.id.ll_more);
        assertEquals(View.VISIBLE, details.ll_bottom.getVisibility());
        // Tile 2 is the third episode, so the player switches to episode 3.
        clickItem(details.recycler, 2);
        assertEquals("妙手神医 第3集 播放中", playing(details));
        click(view(details), R.id.iv_hide);
        assertEquals(View.GONE, details.ll_bottom.getVisibility());

        // an episode past the free ones is blocked until unlocked, and only that one is unlocked
        details.dramaWidget.setCurrentDramaIndex(5);
        // Episode 5 is past the free three, so the player shows it waiting and the unlock dialog
        // names that drama and episode.
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof UnlockDialog);
        assertEquals("妙手神医·第5集", text(dialog.findViewById(R.id.tv_title_count)));
        assertEquals("并获得最高30.0元奖励", text(dialog.findViewById(R.id.tv_luck)));
        assertEquals("妙手神医 第5集 待解锁", playing(details));
        dialog.findViewById(R.id.ll_unlock).performClick();
        // Unlocking adds episode 5 as the fourth tile, at position 3, and starts it playing; 40 s
        // later the balance reaches 0.5 + 0.5, printed as "1元 ".
        await("unlocked", () -> details.episodeAdapter.getData().size() == 4);
        click(view(details), R.id.ll_more);
        assertEquals("第5集", text(item(details.recycler, 3, R.id.tv_index)));
        assertEquals("妙手神医 第5集 播放中", playing(details));
        wait(Duration.ofSeconds(40));
        await("reward for episode 5", () -> "1元 ".equals(details.money.getText().toString()));
        assertNotSame(first, details.addMoneyDialog);
        // Episode 4 stays locked because only the episode chosen in the dialog was unlocked.
        details.dramaWidget.setCurrentDramaIndex(4);
        assertEquals("妙手神医 第4集 待解锁", playing(details));

        // leaving keeps the drama and its episode for the resume card
        controller.pause().stop().destroy();
        // Destroying details keeps its drama and last episode, 4; resuming the main screen lets
        // home show them on the resume card.
        mainScreen.pause().resume();
        await("resume card", () -> home.ll_looking.getVisibility() == View.VISIBLE);
        assertEquals("观看至4集", home.tv_looking.getText().toString());
        assertEquals("已完结·共60集", home.tv_total.getText().toString());
        click(home.getView(), R.id.ll_play);
        DetailsActivity resumed = next(DetailsActivity.class);
        assertEquals("妙手神医 第4集 待解锁", playing(resumed));
        // Closing the card hides it and clears the stored drama, so it does not come back on the
        // next resume.
        click(home.getView(), R.id.iv_close);
        assertEquals(View.GONE, home.ll_looking.getVisibility());
        assertEquals("", SPUtils.getInstance().getString("Drama"));
    }

    @Test
    public void bannerHistoryRowAndMoreOpenDramas() {
        MainActivity main = launch();
        HomeFragment home = home(main);
        // The banner's ViewPager2 keeps its pages in a RecyclerView child, so the current page is
        // tapped as a list item.
        RecyclerView banner = (RecyclerView) home.main_banner.getViewPager2().getChildAt(0);
        clickItem(banner, home.main_banner.getViewPager2().getCurrentItem());
        DetailsActivity details = next(DetailsActivity.class);
        assertEquals(101, details.drama.id);

        home.smartRefreshLayout.autoRefresh();
        // Opening drama 101 records it, and after a refresh the history row lists it at episode 1.
        await("history row", () -> home.lookedAdapter != null && home.lookedAdapter.getData().size() == 1);
        assertEquals("观看至1集", text(item(home.recycler_looked, 0, R.id.index)));
        clickItem(home.recycler_looked, 0);
        assertEquals(101, next(DetailsActivity.class).drama.id);
    }
}
