/*
 * Drives the service screens end to end against the backend through the shared base helpers. Each
 * test logs in, opens a screen, waits for its server text, then acts and checks the screen it
 * started, a toast, a dialog or the page it loaded. Screens that read their input from a sticky
 * EventBean get it posted before they are opened, and one check reads back the sticky event that a
 * tap replaces. The two helpers below look up views by id on an activity that has already been
 * opened.
 */
package com.veldelia.yijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.bridador.base.bean.EventBean;
import com.veldelia.yijia.fragment.AppRefuelFragment;
import com.veldelia.yijia.ui.VideoListActivity;
import com.veldelia.yijia.ui.home.AppHomeBrandActivity;
import com.veldelia.yijia.ui.home.AppLotteryActivity;
import com.veldelia.yijia.ui.home.AppMainCateListActivity;
import com.veldelia.yijia.ui.home.AppOilCardActivity;
import com.veldelia.yijia.ui.home.AppRefuelActivity;
import com.veldelia.yijia.ui.home.AppScenicActivity;
import com.veldelia.yijia.ui.home.AppSubscribeRecodeActivity;
import com.veldelia.yijia.ui.system.AppSystemWebActivity;
import com.veldelia.yijia.ui.system.AppVipPrivilegeActivity;
import com.veldelia.yijia.ui.system.AppWebActivity;
import com.veldelia.yijia.view.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Scenic spots and reservations, and the service screens that show server data or a page. */
public class ServiceScreensJobTest extends JobTestBase {

    /**
     * Clicks an adapter item the way AdapterView does, passing the child at that position as the
     * view and the position as both position and id; getChildAt counts only laid-out children, so
     * it matches the adapter position only while the list is scrolled to the top.
     */
    private static void tap(Activity a, int listId, int position) {
        AbsListView list = a.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Returns the address the screen's web view was last told to load; the cast fails if the view
     * with id mWeb is not an X5WebView.
     */
    private static String url(Activity a) {
        return ((X5WebView) a.findViewById(R.id.mWeb)).getUrl();
    }

    @Test
    public void scenicTicketsAndReservationCancelledAfterConfirm() throws Exception {
        login();
        AppScenicActivity scenic = open(AppScenicActivity.class);
        waitFor(() -> shows(scenic, "西湖") && shows(scenic, "黄山"));
        // Tapping the second spot must bring in its ticket list, so both ticket kinds, the price
        // and the student note must appear together.
        tap(scenic, R.id.mList, 1);
        waitFor(() -> shows(scenic, "学生票"));
        assertTrue(shows(scenic, "成人票") && shows(scenic, "¥ 190") && shows(scenic, "凭学生证"));
        // The title bar's right button must launch the reservation records screen, and only the
        // started class name is checked.
        scenic.findViewById(com.bridador.base.R.id.base_right).performClick();
        assertEquals(AppSubscribeRecodeActivity.class.getName(), startedName());

        // The records screen is opened directly rather than followed from an intent, so it starts
        // without extras.
        AppSubscribeRecodeActivity records = open(AppSubscribeRecodeActivity.class);
        waitFor(() -> shows(records, "黄山 成人票") && shows(records, "已预约"));
        tap(records, R.id.mRecodeList, 1);
        // Cancel is pressed first to prove that backing out of the confirmation closes it without
        // cancelling the reservation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing() && shows(confirm.getWindow().getDecorView(), "确定要取消预约该景区吗?"));
        confirm.findViewById(R.id.cancel_dialog).performClick();
        assertFalse(confirm.isShowing());
        settle();
        // The second tap must re-show the same dialog object, because confirm is clicked through
        // the reference taken before.
        tap(records, R.id.mRecodeList, 1);
        confirm.findViewById(R.id.confirm_dialog).performClick();
        waitFor(() -> "预约已取消".equals(toast()));

        // A fresh records screen reloads from the backend, so the change is checked as stored, not
        // just as drawn.
        AppSubscribeRecodeActivity again = open(AppSubscribeRecodeActivity.class);
        waitFor(() -> shows(again, "已取消"));
        assertFalse(shows(again, "已预约"));
    }

    @Test
    public void oilCardsListAddAndDelete() throws Exception {
        login();
        AppOilCardActivity a = open(AppOilCardActivity.class);
        waitFor(() -> shows(a, "1000113300012345678"));
        // Adding with an empty card number must be refused with a toast.
        click(a, R.id.mAdd);
        assertEquals("请输入油卡卡号", toast());
        type(a, R.id.mCardNum, "1000113300087654321");
        click(a, R.id.mAdd);
        waitFor(() -> "添加成功".equals(toast()));
        ListView list = a.findViewById(R.id.mList);
        waitFor(() -> shows(list, "1000113300087654321"));
        // Long-pressing row 0 and confirming deletes the card in that row, which the test expects
        // to be the card the account started with.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(com.bridador.base.R.id.base_dialog_positive).performClick();
        waitFor(() -> !shows(a, "1000113300012345678"));
        assertEquals("删除成功", toast());
    }

    @Test
    public void listScreensShowServerData() throws Exception {
        login();
        AppLotteryActivity lottery = open(AppLotteryActivity.class);
        waitFor(() -> shows(lottery, "每日抽奖") && shows(lottery, "周末大转盘"));

        // The category screen takes its category from this sticky event when it opens, and the
        // posted label must show as its title.
        EventBus.getDefault().postSticky(new EventBean("影音", "34", "1"));
        AppMainCateListActivity cate = open(AppMainCateListActivity.class);
        waitFor(() -> shows(cate, "爱奇艺") && shows(cate, "腾讯视频"));
        assertTrue(shows(cate, "影音"));
        // Tapping grid cell 1 replaces the sticky event with the chosen item, whose tag and flag
        // the privilege screen reads.
        tap(cate, R.id.mGrid, 1);
        assertEquals(AppVipPrivilegeActivity.class.getName(), startedName());
        EventBean sent = EventBus.getDefault().getStickyEvent(EventBean.class);
        assertEquals("309", sent.getTag());
        assertEquals("腾讯视频", sent.getFlag());

        VideoListActivity video = open(VideoListActivity.class);
        waitFor(() -> shows(video, "省钱购物小技巧"));
        tap(video, R.id.sFindList, 0);
        Intent web = started();
        assertEquals(AppWebActivity.class.getName(), web.getComponent().getClassName());
        // The started intent is handed to open so the web screen gets its extras as the system
        // would deliver them.
        AppWebActivity page = open(AppWebActivity.class, web);
        assertTrue(shows(page, "省钱购物小技巧"));
        assertEquals("http://app.example/html/find1.html", url(page));
    }

    @Test
    public void webScreensLoadTheirPages() throws Exception {
        login();
        // The system web screen reads both its page address and its title from this sticky event.
        EventBus.getDefault().postSticky(new EventBean(null, "http://app.example/html/life.html", "生活缴费"));
        AppSystemWebActivity system = open(AppSystemWebActivity.class);
        assertTrue(shows(system, "生活缴费"));
        assertEquals("http://app.example/html/life.html", url(system));

        // The brand screen takes no input and loads a fixed page.
        AppHomeBrandActivity brand = open(AppHomeBrandActivity.class);
        assertTrue(shows(brand, "品牌馆"));
        assertEquals("http://app.example/html/brand.html", url(brand));

        EventBus.getDefault().postSticky(new EventBean(null, "501", "AppMainRecommendFragment"));
        AppRefuelActivity refuel = open(AppRefuelActivity.class);
        // Settling lets the refuel fragment attach to mContainer before it is looked up.
        settle();
        AppRefuelFragment fragment = (AppRefuelFragment) refuel.getSupportFragmentManager().findFragmentById(R.id.mContainer);
        // A location fix is passed straight to the fragment's callback; the page address must then
        // end with the platform code and these coordinates, in that order.
        AMapLocation here = new AMapLocation("");
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        fragment.onLocationChanged(here);
        X5WebView web = fragment.getView().findViewById(R.id.sWeb);
        assertTrue(web.getUrl(), web.getUrl().endsWith("platformCode=" + PHONE + "&latitude=30.25&longitude=120.16"));
    }
}
