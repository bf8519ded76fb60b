package com.veldelia.yijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.veldelia.yijia.ui.mine.AppMineFindActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

import static org.junit.Assert.*;

/** The 发现 tab (AppFindFragment) and AppMineFindActivity: articles of category 24. */
public class FindJobsTest extends JobTestBase {

    /** Taps the list's second article and returns the page it opens. */
    private static Intent openSecond(Activity activity) throws Exception {
        waitFor(() -> shows(activity, "如何领取优惠券"));
        assertTrue(shows(activity, "省钱购物小技巧") && shows(activity, "2024-04-22"));
        assertFalse(shows(activity, "五一活动公告"));
        ListView list = (ListView) activity.findViewById(R.id.sFindList);
        // Position 1 is the second row; the row view and an id are passed as performItemClick
        // expects.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = started();
        assertEquals("com.veldelia.yijia.ui.system.AppWebActivity", page.getComponent().getClassName());
        assertEquals("如何领取优惠券", page.getStringExtra("title"));
        // The page gets the article's title and url as extras.
        assertEquals("http://app.example/html/find2.html", page.getStringExtra("url"));
        return page;
    }

    /** Waits for a shown hint dialog (a tab's other requests may open dialogs after it). */
    private static void hint(String text) throws Exception {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.base_hint_msg) != null));
        Dialog shown = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.base_hint_msg) != null).findFirst().get();
        assertTrue(shows(shown.getWindow().getDecorView(), text));
        // Dismissing the hint keeps a later hint() call from finding this one again.
        shown.dismiss();
    }

    @Test
    public void findTabListsArticlesAndOpensOne() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_find);
        openSecond(main);
    }

    @Test
    public void mineFindListsArticlesAndAFailedReplyShowsTheHint() throws Exception {
        openSecond(open(AppMineFindActivity.class));
        // the server fails the article call (no article data): both lists show the hint
        java.lang.reflect.Field seed = Backend.class.getDeclaredField("seed");
        seed.setAccessible(true);
        ((JsonObject) seed.get(null)).remove("articles");
        open(AppMineFindActivity.class);
        hint("获取数据失败");
        // The 发现 tab takes the same failure path and shows the same hint.
        click(open(MainActivity.class), R.id.tab_find);
        hint("获取数据失败");
    }
}
