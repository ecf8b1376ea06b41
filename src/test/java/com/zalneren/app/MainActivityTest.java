package com.zalneren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wonderful.app.R;

import org.junit.Test;
import org.robolectric.Shadows;

public class MainActivityTest extends AppTest {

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

    private static void assertIcon(MenuItem item, int icon) {
        assertEquals(icon, Shadows.shadowOf(item.getIcon()).getCreatedFromResId());
    }
}
