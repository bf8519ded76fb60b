/*
 * Exercises the launcher's shop tab and the screens it leads to, with Backend.stop and
 * Backend.start used to make replies fail. Most tests reach a page through shop(), take a
 * fragment's view from the pager with page(), and tap views by their shown text with tap(), which
 * climbs to the nearest clickable ancestor. Launches are read with last(), which drains every
 * queued started intent and keeps only the newest, so each check sees just what its own action
 * started. Sticky EventBean values carry the chosen item to the next screen and are read back with
 * sticky().
 */
package com.veldelia.yijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridador.base.bean.EventBean;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.yijia.adapter.ShopGridAdapter;
import com.veldelia.yijia.fragment.home.HomeFragment;
import com.veldelia.yijia.fragment.home.TwoHomeFragment;
import com.veldelia.yijia.ui.home.AppShopDetailActivity;
import com.veldelia.yijia.ui.system.AppSearchActivity;
import com.veldelia.yijia.ui.system.AppShopListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 商城 tab: the category pager, the home page, a category page, the platform and
 * search screens, the goods lists and the item page.
 */
public class ShopJobsTest extends JobTestBase {

    /** The launcher on the 商城 tab, after its first answers. */
    private static MainActivity shop() throws Exception {
        // Waiting for both a home entry and a goods title lets callers assume the category list
        // and the first goods page have both arrived.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_home);
        waitFor(() -> shows(main, "天猫") && shows(main, "法式碎花连衣裙"));
        return main;
    }

    private static View page(Activity main, int index) {
        ViewPager vp = (ViewPager) main.findViewById(R.id.vp);
        // Reads the view of the fragment the pager adapter hands back for that index; getView is
        // null when that fragment's view has not been created.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(index).getView();
    }

    /** The shown TextView holding exactly this text, or null. */
    private static View find(View root, String text) {
        // Depth-first in child order, so the first match in layout order wins; hidden views and
        // text that merely contains the string are skipped.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the row or cell that shows the text, as a finger on it would. */
    private static void tap(View root, String text) {
        // The text is the assertion message, so a missing view names what was looked for.
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Rows usually hold their listener on a container rather than on the text, which is why
        // the climb above stops at the first ancestor with a click listener.
        v.performClick();
    }

    /** The last activity the app started (older ones are dropped). */
    private static Intent last() {
        // lets ButterKnife's click debouncing take the next tap
        shadowOf(Looper.getMainLooper()).idle();
        // Draining every queued intent keeps launches from earlier taps out of the next check; the
        // result is null when nothing was started.
        Intent last = null;
        for (Intent i = started(); i != null; i = started()) last = i;
        return last;
    }

    private static String lastName() {
        Intent i = last();
        // Drops the package so checks compare simple class names, e.g. a component ending in
        // .ui.home.AppHomeBrandActivity becomes AppHomeBrandActivity.
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Opens the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent) throws Exception {
        // Opens the named class with the same intent so its extras reach it.
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static EventBean sticky() {
        return EventBus.getDefault().getStickyEvent(EventBean.class);
    }

    private static int rows(Activity a) {
        // Counts the items of whatever adapter is currently set on sRecycler, so it keeps working
        // after the screen swaps list and grid adapters.
        return ((RecyclerView) a.findViewById(R.id.sRecycler)).getAdapter().getItemCount();
    }

    /** A finger pulling the view down by 300 px. */
    private static void pull(View v) {
        // Down, two moves and up at x 100, one millisecond apart: y runs 100, 250, 400, 400
        // because Math.min caps the step at 2, so the finger travels 300 px and lifts where it
        // stopped.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 100, 100 + Math.min(i, 2) * 150, 0));
        }
    }

    @Test
    public void shopTabPairsCategoriesWithPages() throws Exception {
        MainActivity main = shop();
        ViewPager vp = (ViewPager) main.findViewById(R.id.vp);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) vp.getAdapter();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.cateTab);
        // Seven categories must give seven tabs and seven pages, index for index: page 0 is the
        // home fragment and page 1 a category fragment.
        assertEquals(7, pages.getCount());
        assertEquals(7, tabs.getTabCount());
        assertEquals("精选", tabs.getTabAt(0).getText());
        assertTrue(pages.getItem(0) instanceof HomeFragment);
        assertEquals("女装", tabs.getTabAt(1).getText());
        assertTrue(pages.getItem(1) instanceof TwoHomeFragment);
        waitFor(() -> shows(page(main, 1), "连衣裙"));
        assertTrue(shows(main, "新用户注册即送话费券"));

        click(main, R.id.home_top);
        // The popup is fetched right after the click and settled before tapping so its content is
        // laid out.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        settle();
        tap(popup.getContentView(), "美妆");
        // Picking a category in the popup must move the pager to that category's index, 2, and
        // close the popup.
        assertEquals(2, vp.getCurrentItem());
        assertFalse(popup.isShowing());
        waitFor(() -> shows(page(main, 2), "补水面膜10片"));

        // Logged out, the lottery entry routes to login while search does not; after login the
        // same entry opens the lottery.
        click(main, R.id.sLottery);
        assertEquals("AppLoginActivity", lastName());
        click(main, R.id.lineLaySearch);
        assertEquals("AppSearchActivity", lastName());
        login();
        click(main, R.id.sLottery);
        assertEquals("AppLotteryActivity", lastName());
    }

    @Test
    public void homePageRoutesItsEntries() throws Exception {
        login();
        MainActivity main = shop();
        View home = page(main, 0);
        // The platform entries open the same type screen and differ only in the sticky flag: 2, 1
        // and 4 for the three tapped.
        tap(home, "天猫");
        assertEquals("AppShopTypeAllActivity", lastName());
        assertEquals("天猫", sticky().getTag());
        assertEquals("2", sticky().getFlag());
        tap(home, "淘宝");
        assertEquals("1", sticky().getFlag());
        tap(home, "拼多多");
        assertEquals("4", sticky().getFlag());
        // Following the last launch checks that the flag filters the goods: only that platform's
        // item shows.
        Activity pdd = follow(last());
        waitFor(() -> shows(pdd, "哑光口红"));
        assertFalse(shows(pdd, "法式碎花连衣裙"));
        tap(home, "品牌馆");
        assertEquals("AppHomeBrandActivity", lastName());
        tap(home, "9块9");
        // This entry passes its web address as an intent extra instead of through a sticky event.
        assertEquals("https://shop.example/app/spendMoney/hdkcategoods/leixing/3/go/1", last().getStringExtra("url"));
        tap(home, "美妆");
        Intent keyword = last();
        assertTrue(keyword.getComponent().getClassName().endsWith("AppShopListActivity"));
        assertEquals("美妆", keyword.getStringExtra("keyword"));
        assertEquals("1", keyword.getStringExtra("search"));

        tap(home, "签到");
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签到成功"));
        // Signing in shows two dialogs: the result is the latest, and the streak calendar is the
        // one shown just before it.
        Dialog sign = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertTrue(shows(sign.getWindow().getDecorView(), "已连续签到3天"));
        assertTrue(shows(sign.getWindow().getDecorView(), "第7天\n+30"));
        // A second sign-in the same day is answered with an already-signed-in message instead.
        tap(home, "签到");
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "今日已签到"));

        // The banner's first child is taken as its pager; a click opens the page for the current
        // item, so moving to item 1 changes the address.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.mBanner)).getChildAt(0);
        banner.performClick();
        Intent web = last();
        assertEquals("新人专享", web.getStringExtra("title"));
        assertEquals("http://app.example/html/newcomer.html", web.getStringExtra("url"));
        banner.setCurrentItem(1);
        banner.performClick();
        assertEquals("https://shop.example/APP/spendMoney/translate?goods_type=3", last().getStringExtra("url"));

        click(main, R.id.oneIv);
        assertEquals("女装精选", last().getStringExtra("keyword"));
        click(main, R.id.fuorIv);
        assertEquals("VideoListActivity", lastName());
        AdapterView<?> good = (AdapterView<?>) home.findViewById(R.id.gv);
        // The goods grid is clicked by adapter position; item 1 opens a keyword search.
        good.performItemClick(good.getChildAt(1), 1, 1);
        assertEquals("卫衣", last().getStringExtra("keyword"));

        // Item pages receive the goods through the sticky event, whose tag is checked.
        tap(home, "宽松白衬衫");
        assertEquals("AppShopDetailActivity", lastName());
        assertEquals("1003", sticky().getTag());
    }

    @Test
    public void homePageListPagesAndGate() throws Exception {
        MainActivity main = shop();
        View home = page(main, 0);
        AdapterView<?> list = (AdapterView<?>) home.findViewById(R.id.sList);
        SmartRefreshLayout refresh = (SmartRefreshLayout) home.findViewById(R.id.sRefreshLayout);
        // The first page holds 10 goods; loading more appends 10, and a refresh drops back to the
        // first 10.
        assertEquals(10, list.getAdapter().getCount());
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 20 && shows(home, "印花T恤"));
        refresh.autoRefresh();
        waitFor(() -> list.getAdapter().getCount() == 10);

        // Logged out, each gated entry must open login instead; the entry text is the message, so
        // a failure names it.
        for (String entry : new String[]{"天猫", "签到", "宽松白衬衫"}) {
            tap(home, entry);
            assertEquals(entry, "AppLoginActivity", lastName());
        }
        click(main, R.id.oneIv);
        assertEquals("AppLoginActivity", lastName());
        click(main, R.id.tvSearch);
        assertEquals("AppLoginActivity", lastName());
    }

    @Test
    public void categoryPageGridPadsRowsOfFive() throws Exception {
        MainActivity main = shop();
        RecyclerView recycler = (RecyclerView) page(main, 1).findViewById(R.id.recy_twohome);
        waitFor(() -> shows(recycler, "内衣"));
        // Only cells with id all are counted: 12 categories are visible and 3 are left invisible,
        // padding the last row so 15 cells fill three rows of five.
        int shown = 0, empty = 0;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View cell = recycler.getChildAt(i);
            if (cell.getId() != R.id.all) continue;
            if (cell.getVisibility() == View.VISIBLE) shown++;
            else empty++;
        }
        assertEquals(12, shown);
        assertEquals(3, empty);

        // A category cell passes its id and name as extras, and the opened list must show only
        // that category's goods.
        tap(recycler, "连衣裙");
        Intent intent = last();
        assertEquals("101", intent.getStringExtra("cate_id"));
        assertEquals("连衣裙", intent.getStringExtra("keyword"));
        Activity menu = follow(intent);
        waitFor(() -> shows(menu, "雪纺连衣裙"));
        assertEquals(2, rows(menu));
    }

    @Test
    public void categoryPageLoadsTenAtATime() throws Exception {
        MainActivity main = shop();
        View page = page(main, 1);
        RecyclerView recycler = (RecyclerView) page.findViewById(R.id.recy_twohome);
        LoadMoreAdapter more = (LoadMoreAdapter) recycler.getAdapter();
        // 15 grid cells, the sort header, goods, the footer
        waitFor(() -> more.getItemCount() == 27);
        // 27 is 15 cells, 1 header, 10 goods and 1 footer; a page of 10 brings 37, then a short
        // page of 5 brings 42 and turns load-more off.
        assertTrue(more.getLoadMoreEnabled());
        recycler.scrollBy(0, 20000);
        waitFor(() -> more.getItemCount() == 37);
        assertTrue(more.getLoadMoreEnabled());
        recycler.scrollBy(0, 20000);
        waitFor(() -> more.getItemCount() == 42);
        assertFalse(more.getLoadMoreEnabled());
        recycler.scrollBy(0, 20000);
        // With loading off, a further scroll only brings the end footer.
        waitFor(() -> shows(recycler, "没有更多了"));

        // Back at the top, each sort button reloads from the first page, so the count returns to
        // 27 and load-more is on again.
        recycler.scrollToPosition(0);
        settle();
        click(main, R.id.rbXL);
        waitFor(() -> more.getItemCount() == 27 && shows(recycler, "毛线袜三双装"));
        assertTrue(more.getLoadMoreEnabled());
        click(main, R.id.rbNew);
        waitFor(() -> shows(recycler, "小香风套装"));
        recycler.scrollBy(0, 20000);
        waitFor(() -> more.getItemCount() == 37);
        recycler.scrollToPosition(0);
        settle();
        // A pull at the top refreshes and drops the second page that was loaded.
        pull(page.findViewById(R.id.pullRefreshLayout));
        waitFor(() -> more.getItemCount() == 27);
    }

    @Test
    public void categoryPageRetriesFailedLoadsAndSortsAfterItsViewReturns() throws Exception {
        MainActivity main = shop();
        View page = page(main, 1);
        RecyclerView recycler = (RecyclerView) page.findViewById(R.id.recy_twohome);
        LoadMoreAdapter more = (LoadMoreAdapter) recycler.getAdapter();
        waitFor(() -> more.getItemCount() == 27);
        // a failed second page is asked for again
        Backend.stop();
        // The failed load must not count as a page: after the restart the next scroll still brings
        // page two, 37 items.
        recycler.scrollBy(0, 20000);
        settle();
        Backend.start();
        recycler.scrollBy(0, 20000);
        waitFor(() -> more.getItemCount() == 37);
        // a failed refresh lets the next pull refresh
        recycler.scrollToPosition(0);
        settle();
        // A refresh that fails must not block the next pull, which brings the count back to 27.
        Backend.stop();
        pull(page.findViewById(R.id.pullRefreshLayout));
        settle();
        Backend.start();
        pull(page.findViewById(R.id.pullRefreshLayout));
        waitFor(() -> more.getItemCount() == 27);

        // the page's view is made again: its sort buttons still sort
        ViewPager vp = (ViewPager) main.findViewById(R.id.vp);
        // Jumping three pages away lets the pager drop page 1's view; coming back builds a new
        // one, checked by identity, whose sort buttons must still sort.
        vp.setCurrentItem(4, false);
        settle();
        vp.setCurrentItem(1, false);
        settle();
        View again = page(main, 1);
        assertFalse(again == page);
        waitFor(() -> shows(again, "内衣"));
        again.findViewById(R.id.rbXL).performClick();
        waitFor(() -> shows(again, "毛线袜三双装"));
    }

    @Test
    public void shopOutlivesFailedFirstReplies() throws Exception {
        // Nothing can load from the start, and any exception thrown on this thread is recorded
        // instead of ending the test, so a crash in a reply handler shows up as a failed
        // assertion.
        Backend.stop();
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            // the notice fails with no reply
            click(open(MainActivity.class), R.id.tab_home);
            // the first goods page fails; load-more builds the list
            HomeFragment home = show(new HomeFragment());
            // The home fragment is shown on its own after its first request failed; with the
            // backend back, load-more must build the list from scratch, whose adapter may still be
            // null.
            Backend.start();
            ((SmartRefreshLayout) home.getView().findViewById(R.id.sRefreshLayout)).autoLoadMore();
            AdapterView<?> list = (AdapterView<?>) home.getView().findViewById(R.id.sList);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        } finally {
            // Restores default handling even when a wait above fails.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }

    @Test
    public void platformScreenListsFiltersAndSearches() throws Exception {
        login();
        MainActivity main = shop();
        tap(page(main, 0), "淘宝");
        Activity all = follow(last());
        // The platform screen shows 10 goods and its own seven tabs, and pages by 10.
        waitFor(() -> rows(all) == 10);
        assertTrue(shows(all, "淘宝"));
        TabLayout tabs = (TabLayout) all.findViewById(R.id.mTabLayout);
        assertEquals(7, tabs.getTabCount());
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.findViewById(R.id.sRefreshLayout);
        refresh.autoLoadMore();
        waitFor(() -> rows(all) == 20);

        // Tab 2 filters to two goods; the more-types popup then picks a different category from
        // outside the tabs.
        tabs.getTabAt(2).select();
        waitFor(() -> rows(all) == 2 && shows(all, "保湿护肤套装"));
        click(all, R.id.sMoreType);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        settle();
        tap(popup.getContentView(), "数码");
        waitFor(() -> rows(all) == 1 && shows(all, "蓝牙耳机"));
        // the tab still selected switches back to its category
        tabs.getTabAt(2).select();
        waitFor(() -> rows(all) == 2 && shows(all, "保湿护肤套装"));

        click(all, R.id.mSwitchView);
        // Switching the view swaps the adapter on sRecycler for the grid adapter.
        assertTrue(((RecyclerView) all.findViewById(R.id.sRecycler)).getAdapter() instanceof ShopGridAdapter);
        tabs.getTabAt(0).select();
        waitFor(() -> rows(all) == 10);
        type(all, R.id.etSearch, "面膜");
        click(all, R.id.tvSearch);
        // A keyword search replaces the list with its single match.
        waitFor(() -> rows(all) == 1 && shows(all, "补水面膜10片"));
        // a search with no goods keeps the shown goods, which still open
        type(all, R.id.etSearch, "无此商品");
        click(all, R.id.tvSearch);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有此类商品"));
        // The list behind the no-goods dialog is the earlier result, and tapping its item still
        // passes that goods' tag and title through the sticky event.
        tap(all.findViewById(R.id.sRecycler), "补水面膜10片");
        assertEquals("AppShopDetailActivity", lastName());
        assertEquals("1026", sticky().getTag());
        assertEquals("补水面膜10片", sticky().getObject());
    }

    @Test
    public void searchKeepsHistoryAndRefusesEmpty() throws Exception {
        AppSearchActivity search = open(AppSearchActivity.class);
        waitFor(() -> shows(search, "零食"));
        // The history section stays hidden until something has been searched.
        assertFalse(search.findViewById(R.id.ll_histroy).isShown());
        click(search, R.id.tvSearch);
        assertEquals("请先输入搜索内容", toast());
        // An empty search must start nothing, which last() shows by returning null.
        assertNull(last());

        // The platform button sets goods_type 3; the intent also carries the keyword and search
        // flag 1.
        click(search, R.id.rbPDD);
        type(search, R.id.etSearch, "面膜");
        click(search, R.id.tvSearch);
        Intent intent = last();
        assertEquals("面膜", intent.getStringExtra("keyword"));
        assertEquals("3", intent.getStringExtra("goods_type"));
        assertEquals("1", intent.getStringExtra("search"));
        // Tapping a suggested keyword searches for it directly.
        tap(search.findViewById(R.id.ll_search), "T恤");
        assertEquals("T恤", last().getStringExtra("keyword"));

        // A new search screen lists the earlier search in its history; deleting clears it and
        // hides the section.
        AppSearchActivity again = open(AppSearchActivity.class);
        tap(again.findViewById(R.id.ll_histroy), "面膜");
        assertEquals("AppShopListActivity", lastName());
        click(again, R.id.iv_del);
        settle();
        assertFalse(again.findViewById(R.id.ll_histroy).isShown());
    }

    @Test
    public void goodsListsPageAndOpenTheItem() throws Exception {
        login();
        // Opened directly as a category list, with a keyword, goods_type and a source address as
        // extras.
        Activity list = open(AppShopListActivity.class, new Intent().putExtra("keyword", "女装精选")
                .putExtra("goods_type", "1").putExtra("url", "https://shop.example/APP/spendMoney/translate?cate_id=1"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.sRefreshLayout);
        waitFor(() -> rows(list) == 10);
        // Pages go 10, 20, then a short page of 5 brings 25; after that autoLoadMore must report
        // that it did not start.
        for (int n : new int[]{20, 25}) {
            refresh.autoLoadMore();
            waitFor(() -> rows(list) == n);
        }
        refresh.autoLoadMore();
        settle();
        assertFalse(refresh.autoLoadMore());
        refresh.autoRefresh();
        waitFor(() -> rows(list) == 10);

        // With search set to 1 the keyword is searched, so only the two matching goods appear.
        Activity found = open(AppShopListActivity.class, new Intent().putExtra("keyword", "衬衫")
                .putExtra("goods_type", "1").putExtra("search", "1"));
        waitFor(() -> rows(found) == 2 && shows(found, "条纹衬衫"));
        tap(found.findViewById(R.id.sRecycler), "宽松白衬衫");
        Activity detail = follow(last());
        assertTrue(detail instanceof AppShopDetailActivity);
        // The detail page must show the store, the price and the commission from the backend.
        waitFor(() -> shows(detail, "天猫旗舰店"));
        assertTrue(shows(detail, "¥69.00"));
        assertTrue(shows(detail, "赚5.40元"));

        // A sticky event naming goods the backend does not have must end in a not-found toast.
        EventBus.getDefault().postSticky(new EventBean("旧商品", "999", "1"));
        open(AppShopDetailActivity.class);
        waitFor(() -> "商品不存在".equals(toast()));
    }
}
