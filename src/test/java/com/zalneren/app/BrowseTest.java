/*
 * Walks the browsing screens the way a user would, through the AppTest helpers, against the
 * Backend's fixed catalogue. It covers the recommend feed with its collect toggle and links,
 * search with empty and matching queries, the watch history and collections screens, and
 * SubFragment's two list shapes and its SDK start. Collected ids are checked both on screen and in
 * BaseApplication's map. Each started screen is taken with next, in the order the app starts them.
 */
package com.zalneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidget;
import com.zalneren.app.activity.CollectActivity;
import com.zalneren.app.activity.DetailsActivity;
import com.zalneren.app.activity.HistoryActivity;
import com.zalneren.app.activity.SearchActivity;
import com.zalneren.app.activity.SetUpActivity;
import com.zalneren.app.activity.WalletActivity;
import com.zalneren.app.adapter.MainAdapter;
import com.zalneren.app.adapter.OtherAdapter;
import com.zalneren.app.fragment.HomeFragment;
import com.zalneren.app.fragment.RecommendFragment;
import com.zalneren.app.fragment.SubFragment;
import com.wonderful.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The recommend tab, search, the watch history and collections screens, and SubFragment.
 */
public class BrowseTest extends AppTest {

    /**
     * Switching the bottom tab shows main's recommendFragment, whose adapter exists only once the
     * feed answer has been handled, hence the wait.
     */
    static RecommendFragment recommend(MainActivity main) {
        main.nav_btn.setSelectedItemId(R.id.recommend);
        RecommendFragment recommend = (RecommendFragment) main.recommendFragment;
        await("feed", () -> recommend.isVisible() && recommend.adapter != null);
        return recommend;
    }

    @Test
    public void recommendFeedPlaysCollectsAndOpens() {
        MainActivity main = launch();
        RecommendFragment recommend = recommend(main);
        // The feed has 14 items; item 0 is drama 101, as the collect and ll_next checks below
        // show.
        assertEquals(14, recommend.adapter.getData().size());
        assertEquals("妙手神医", text(item(recommend.recyclerView, 0, R.id.tv_name)));
        assertEquals("看完本剧可赚30.0元", text(item(recommend.recyclerView, 0, R.id.tv_count)));
        // The feed's player is a fragment of the SDK's IDPWidget type placed in fl_content1.
        await("player", () -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content1) instanceof IDPWidget);
        await("balance", () -> "0元 ".equals(recommend.money.getText().toString()));

        // The first tap collects and the second uncollects, and each step is checked both by the
        // label and by the map.
        item(recommend.recyclerView, 0, R.id.iv_sc).performClick();
        await("collected", () -> "已追".equals(text(item(recommend.recyclerView, 0, R.id.tv_zj))));
        // The map is keyed by the id as the String "101", while DetailsActivity's drama.id is the
        // int 101.
        assertTrue(BaseApplication.getShortPlayIds().containsKey("101"));
        item(recommend.recyclerView, 0, R.id.iv_sc).performClick();
        await("uncollected", () -> "追剧".equals(text(item(recommend.recyclerView, 0, R.id.tv_zj))));
        assertFalse(BaseApplication.getShortPlayIds().containsKey("101"));

        item(recommend.recyclerView, 0, R.id.ll_next).performClick();
        assertEquals(101, next(DetailsActivity.class).drama.id);
        click(recommend.getView(), R.id.iv_search);
        next(SearchActivity.class);
        click(recommend.getView(), R.id.ll_tx);
        next(WalletActivity.class);
    }

    @Test
    public void searchListsMatchesWithTheirCollectStateAndOpensThem() {
        MainActivity main = launch();
        RecommendFragment recommend = recommend(main);
        item(recommend.recyclerView, 1, R.id.iv_sc).performClick();
        await("collected", () -> BaseApplication.getShortPlayIds().containsKey("102"));
        // the collected ids come from the server when the main screen shows
        BaseApplication.shortPlayIds.clear();
        // Pausing and resuming the main screen makes it fetch the collected ids again, which
        // refills the emptied map.
        mainScreen.pause().resume();
        await("collected ids", () -> BaseApplication.getShortPlayIds().containsKey("102"));

        click(recommend.getView(), R.id.iv_search);
        SearchActivity search = next(SearchActivity.class);
        // An empty query is answered with a toast.
        click(view(search), R.id.ll_search);
        awaitToast("请输入要搜索的关键字或全名！");
        search.ed_search.setText("神医");
        click(view(search), R.id.ll_search);
        await("results", () -> search.adapter != null);
        assertEquals(3, search.adapter.getData().size());
        assertEquals("神医·已完结·共60集", text(item(search.recycler, 0, R.id.tv_count)));
        assertEquals("更新至80集", text(item(search.recycler, 1, R.id.tv_count)));
        assertEquals("追剧", text(item(search.recycler, 0, R.id.tv_zj)));
        // The collect labels reflect the ids known before the search: item 1 is already collected
        // and item 0 is not.
        assertEquals("已追", text(item(search.recycler, 1, R.id.tv_zj)));

        item(search.recycler, 0, R.id.iv_sc).performClick();
        await("collected", () -> "已追".equals(text(item(search.recycler, 0, R.id.tv_zj))));
        item(search.recycler, 1, R.id.iv_sc).performClick();
        await("uncollected", () -> "追剧".equals(text(item(search.recycler, 1, R.id.tv_zj))));

        clickItem(search.recycler, 2);
        assertEquals(103, next(DetailsActivity.class).drama.id);
        click(view(search), R.id.iv_clear);
        assertEquals("", search.ed_search.getText().toString());
        click(view(search), R.id.iv_close);
        assertTrue(search.isFinishing());
    }

    @Test
    public void historyAndCollectionsScreensOpenTheirDramas() {
        MainActivity main = launch();
        RecommendFragment recommend = recommend(main);
        item(recommend.recyclerView, 1, R.id.iv_sc).performClick();
        await("collected", () -> BaseApplication.getShortPlayIds().containsKey("102"));
        HomeFragment home = WatchTest.home(main);
        clickItem(home.recycler, 1);
        DetailsActivity details = next(DetailsActivity.class);
        // Setting the widget to episode 2 is what the history below reports for this drama.
        details.dramaWidget.setCurrentDramaIndex(2);

        // watch history: settings → history, and the home "more"
        click(EarnTest.mine(main).getView(), R.id.iv_setup);
        click(view(next(SetUpActivity.class)), R.id.ll_history);
        HistoryActivity history = next(HistoryActivity.class);
        assertEquals("观看历史", history.toolbar_name.getText().toString());
        // The first history entry shows 2 as the episode reached and 80 as the episode count.
        assertEquals("观看至2集", text(item(history.recycler, 0, R.id.index)));
        assertEquals("更新至80集", text(item(history.recycler, 0, R.id.count)));
        clickItem(history.recycler, 0);
        assertEquals(102, next(DetailsActivity.class).drama.id);
        click(WatchTest.home(main).getView(), R.id.ll_more);
        next(HistoryActivity.class);

        // collections: mine → 再追收藏
        click(EarnTest.mine(main).getView(), R.id.ll_history);
        // On the mine screen, the id ll_history leads to CollectActivity, not to HistoryActivity.
        CollectActivity collect = next(CollectActivity.class);
        await("collections", () -> collect.adapter != null);
        // Collections show as a grid three columns wide.
        assertEquals(3, ((GridLayoutManager) collect.recycler.getLayoutManager()).getSpanCount());
        assertEquals("神医归来", text(item(collect.recycler, 0, R.id.tv_title)));
        assertEquals("更新至80集", text(item(collect.recycler, 0, R.id.tv_total)));
        clickItem(collect.recycler, 0);
        DetailsActivity opened = next(DetailsActivity.class);
        assertEquals(102, opened.drama.id);
        assertEquals("神医归来", opened.tv_title.getText().toString());
    }

    @Test
    public void subFragmentListsItsTitleAndStartsTheSdkFirst() {
        MainActivity main = launch();
        // a start that fails is not tried again and again
        DPSdk.init(RuntimeEnvironment.getApplication(), "missing.json", null);
        // With the SDK pointed at missing.json, the start made by this first SubFragment fails.
        sub(main, "精选");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 100 main-looper tasks one by one; a fragment that kept reposting its start
        // would still be busy after them.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        boolean settled = looper.isIdle();
        // The SDK settings are restored before the assertion, so a failure here does not leave
        // later tests with missing.json, since the SDK's state outlives a test.
        DPSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting_5175152.json", null);
        assertTrue("the failed start is retried endlessly", settled);
        SubFragment all = sub(main, "精选");
        // The 精选 title gets MainAdapter in a three-column grid, while 总裁 below gets OtherAdapter.
        await("grid", () -> all.recycler_view.getAdapter() instanceof MainAdapter);
        assertTrue(DPSdk.isStartSuccess());
        assertEquals(3, ((GridLayoutManager) all.recycler_view.getLayoutManager()).getSpanCount());
        assertEquals(10, all.dramas.size());
        clickItem(all.recycler_view, 0);
        assertEquals("妙手神医", next(DetailsActivity.class).tv_title.getText().toString());

        SubFragment category = sub(main, "总裁");
        await("list", () -> category.recycler_view.getAdapter() instanceof OtherAdapter);
        assertEquals(3, category.dramas.size());
        // Clearing dramas first means the non-null value awaited below can come only from the
        // reload that the pull triggers.
        category.dramas = null;
        pull(category.swipeRefreshLayout);
        await("reloaded", () -> category.dramas != null && category.dramas.size() == 3);
    }

    private static SubFragment sub(MainActivity main, String title) {
        SubFragment sub = new SubFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        sub.setArguments(arguments);
        // commitNow attaches the fragment before returning, so callers can await its views at
        // once; each call adds a new instance.
        main.getSupportFragmentManager().beginTransaction().add(R.id.ft_container, sub).commitNow();
        return sub;
    }
}
