/*
 * Drives the home tab under Robolectric against the test server: the pager that pairs category
 * titles with pages, the recommend page with its grid, banner and paged list, and the
 * single-category pages. Screens are opened through the JobTestBase helpers, and waitFor polls
 * until each asynchronous load lands. The private opens helper turns each navigation into one
 * string: the opened activity's simple class name, followed by the sticky EventBean's object, tag
 * and flag when one is present. That lets each expected route be written as a single literal.
 * Login state matters, since the same taps first reach the login screen and reach their targets
 * only after login().
 */
package com.veldelia.yijia;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bridador.base.banner.XBanner;
import com.bridador.base.bean.EventBean;
import com.kd.charge.entrance.KdCharge;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.yijia.fragment.main.AppMainCommon1Fragment;
import com.veldelia.yijia.fragment.main.AppMainCommonFragment;
import com.veldelia.yijia.fragment.main.AppMainRecommendFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 首页 tab: the category pager, the recommend page and the pages of one category.
 */
public class MainTabJobsTest extends JobTestBase {

    /** Tab i labels page i; the seed's 专题 (listtype 3) gets neither a page nor a label. */
    @Test
    public void j5TabsPairTitlesWithPages() throws Exception {
        MainActivity main = open(MainActivity.class);
        final ViewPager pager = (ViewPager) main.findViewById(R.id.sMainPager);
        waitFor(() -> pager.getAdapter() != null);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.sTabLayout);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            Fragment page = adapter.getItem(i);
            // Page 0 is the recommend page and its arguments are not read; every later page adds
            // its "id" argument, so a row reads like "美食 AppMainCommonFragment 31".
            seen.add(tabs.getTabAt(i).getText() + " " + page.getClass().getSimpleName()
                    + (i == 0 ? "" : " " + page.getArguments().getString("id")));
        }
        assertEquals(Arrays.asList("精选推荐 AppMainRecommendFragment", "美食 AppMainCommonFragment 31",
                "出行 AppMainCommon1Fragment 32", "生活 AppMainCommonFragment 33", "影音 AppMainCommon1Fragment 34"), seen);
        // With all five tabs already matched to pages, equal counts also show that the adapter
        // holds no page without a tab.
        assertEquals(adapter.getCount(), tabs.getTabCount());

        click(main, R.id.mSearch);
        assertEquals("com.veldelia.yijia.ui.system.AppSearchActivity", startedName());
    }

    /** Banner, grid and list load; load more until an empty page; refresh; gate; every route. */
    @Test
    public void j6RecommendPageLoadsAndRoutes() throws Exception {
        final AppMainRecommendFragment f = show(new AppMainRecommendFragment());
        final AdapterView<?> grid = (AdapterView<?>) f.getView().findViewById(R.id.sCateList);
        final AdapterView<?> list = (AdapterView<?>) f.getView().findViewById(R.id.sRecommend);
        final ViewPager banner = (ViewPager) ((XBanner) f.getView().findViewById(R.id.mBanner)).getChildAt(0);
        waitFor(() -> grid.getAdapter() != null && list.getAdapter() != null && banner.getAdapter() != null);
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(shows(f.getView(), "充值中心"));

        // page 2 holds the last 4 goods; page 3 is empty and ends loading more
        final SmartRefreshLayout refresh = (SmartRefreshLayout) f.getView().findViewById(R.id.sRefresh);
        // The first load-more fetches page 2, whose 4 goods take the list from 10 rows to 14.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getCount() == 14);
        // Page 3 comes back empty, so once loading stops the layout refuses further load-more and
        // the count stays at 14.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> !refresh.isLoading());
        assertFalse(refresh.autoLoadMore());
        assertEquals(14, list.getAdapter().getCount());
        // A refresh starts again from page 1 and replaces the rows, so the count drops back to 10
        // instead of growing to 24.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getAdapter().getCount() == 10);

        // logged out: a category and a banner open the login screen
        assertEquals("AppLoginActivity null  un_new_main", opens(() -> cell(grid, 3).performClick()));
        // Banner item 1 is selected so that its click is checked logged out here and again after
        // login further down.
        banner.setCurrentItem(1);
        assertEquals("AppLoginActivity null  un_new_main", opens(banner::performClick));
        login();

        // location types ask for the permission first
        cell(grid, 1).performClick();
        // settle lets the click send out its permission request before started() is read.
        settle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        // With these permissions granted, the location cells go straight to their screens instead
        // of asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> routes = new ArrayList<>();
        // Of the 14 cells, position 9 is skipped, which leaves the 13 routes below in cell order;
        // position 9 starts no activity and is checked separately.
        for (int i = 0; i < 14; i++) {
            final int position = i;
            if (i == 9) continue;
            routes.add(opens(() -> cell(grid, position).performClick()));
        }
        assertEquals(Arrays.asList("AppPrivilegeActivity", "AppRefuelActivity null 501 AppMainRecommendFragment",
                "AppMainCateListActivity 音乐 34 2", "AppVipPrivilegeActivity null 312 京东",
                "AppShopTypeAllActivity null 淘宝/天猫 1", "AppShopTypeAllActivity null 拼多多 4",
                "AppOilCardActivity null null null", "AppTelChargeActivity", "AppScenicActivity",
                "AppSystemWebActivity null http://app.example/html/life.html 生活缴费",
                "AppShopWebActivity null http://app.example/html/phone.html 话费充值",
                "AppBrandOilActivity null http://app.example/html/brand_oil.html?mobile=" + PHONE + " null",
                "AppShopWebActivity null http://app.example/html/takeaway.html 外卖"), routes);
        // type 9: the charging service is started with the platform map
        cell(grid, 9).performClick();
        // Cell 9 is verified through the request map the charging service was started with,
        // because it opens no activity to read.
        assertEquals("YOUR_PLATFORM_CODE", KdCharge.getInstance().getRequest().get("platformCode"));

        // a recommend-list row opens the goods page; the banner's type 7 opens its privilege page with its
        // own title; a boutique entry opens its privilege page
        ListAdapter rows = (ListAdapter) list.getAdapter();
        // The row is built afresh with a null convertView, so its sItem carries the click listener
        // the adapter attaches.
        final View row = rows.getView(0, null, list).findViewById(R.id.sItem);
        assertEquals("AppShopDetailActivity 纯棉短袖T恤女 1002 1", opens(row::performClick));
        // The banner is still on item 1, which now opens its privilege page because the user is
        // logged in.
        assertEquals("AppVipPrivilegeActivity null 313 网易云音乐", opens(banner::performClick));
        banner.setCurrentItem(0);
        assertEquals("AppVipActivity null null null", opens(banner::performClick));
        // onAppItemClick is called directly with position 0 and the "recommend" source instead of
        // through a view.
        assertEquals("AppVipPrivilegeActivity null 301 肯德基", opens(() -> f.onAppItemClick(0, "recommend")));
    }

    /** A first page that failed is built by the next load-more. */
    @Test
    public void recommendListBuiltByLoadMoreAfterAFailedFirstPage() throws Exception {
        // With the server stopped while the fragment first loads, the first-page request fails and
        // no list adapter exists yet.
        Backend.stop();
        AppMainRecommendFragment f = show(new AppMainRecommendFragment());
        Backend.start();
        AdapterView<?> list = (AdapterView<?>) f.getView().findViewById(R.id.sRecommend);
        // The next load-more therefore has to build the adapter itself, with the 10 first-page
        // goods.
        assertTrue(((SmartRefreshLayout) f.getView().findViewById(R.id.sRefresh)).autoLoadMore());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
    }

    /** A category's entries as grid and list; gate; a tap opens the privilege page; unknown id. */
    @Test
    public void j7CategoryEntriesOpenPrivilegePage() throws Exception {
        AppMainCommonFragment grid = show(AppMainCommonFragment.getInstance("31"));
        final AdapterView<?> cells = (AdapterView<?>) grid.getView().findViewById(R.id.sCateList);
        waitFor(() -> cells.getAdapter() != null);
        // Category 31 holds 3 entries.
        assertEquals(3, cells.getAdapter().getCount());
        assertTrue(shows(grid.getView(), "星巴克"));
        // performItemClick with a null view and position 1 fires the grid's item listener
        // directly; logged out, it leads to login.
        assertEquals("AppLoginActivity null  un_new_main", opens(() -> cells.performItemClick(null, 1, 1)));
        login();
        assertEquals("AppVipPrivilegeActivity null 302 星巴克", opens(() -> cells.performItemClick(null, 1, 1)));

        // The list variant uses category 32; the user is still logged in, so the first row opens
        // its privilege page at once.
        AppMainCommon1Fragment rows = show(AppMainCommon1Fragment.getInstance("32"));
        final AdapterView<?> items = (AdapterView<?>) rows.getView().findViewById(R.id.sCateList);
        waitFor(() -> items.getAdapter() != null);
        assertTrue(shows(rows.getView(), "火车票"));
        assertEquals("AppVipPrivilegeActivity null 304 滴滴出行", opens(() -> items.performItemClick(null, 0, 0)));

        // "code" not 200: the server's message is shown
        show(AppMainCommonFragment.getInstance("99"));
        // Category 99 is unknown to the server, so the page shows the server's message in the hint
        // dialog.
        waitFor(hint("暂无该分类内容"));
        // Dismissing the first hint means the next wait cannot pass on that dialog, which would
        // otherwise still be showing the same text.
        ShadowDialog.getLatestDialog().dismiss();
        show(AppMainCommon1Fragment.getInstance("99"));
        waitFor(hint("暂无该分类内容"));
    }

    /**
     * Builds the item at position with a fresh view and returns its sItem child, which is the view
     * whose click the adapter handles.
     */
    private static View cell(AdapterView<?> grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.sItem);
    }

    /**
     * Returns a waitFor condition that is true only while the latest dialog is showing exactly msg
     * in base_hint_msg; with no dialog yet, it is false.
     */
    private static Callable<Boolean> hint(final String msg) {
        return () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && msg.equals(((TextView) d.findViewById(R.id.base_hint_msg)).getText().toString());
        };
    }

    /** Runs the action and waits for the screen it opens: its name and the sticky event it leaves. */
    private static String opens(Runnable action) throws Exception {
        while (started() != null) ;
        // started() has just been called until it returned null so that only this action's intent
        // is read, and sticky events are cleared so that one left by an earlier screen is not
        // reported with this one.
        EventBus.getDefault().removeAllStickyEvents();
        action.run();
        final Intent[] next = new Intent[1];
        // The one-slot array keeps the intent seen inside the lambda, so the polled value is still
        // available after waitFor returns.
        waitFor(() -> (next[0] = started()) != null);
        EventBean b = EventBus.getDefault().getStickyEvent(EventBean.class);
        // The short class name may keep a package prefix, and cutting after the last dot turns
        // "com.veldelia.yijia.ui.system.AppLoginActivity" into "AppLoginActivity".
        String name = next[0].getComponent().getShortClassName();
        // With a sticky event whose object is null and whose flag is "un_new_main", the string
        // reads like "AppLoginActivity null  un_new_main"; with no event, only the class name is
        // returned.
        return name.substring(name.lastIndexOf('.') + 1) + (b == null ? "" : " " + b.getObject() + " " + b.getTag() + " " + b.getFlag());
    }
}
