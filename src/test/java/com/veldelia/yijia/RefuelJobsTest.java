/*
 * Tests the refuel tab fragment, the city switcher and two web screens built on X5WebView, by
 * driving the system WebView underneath through Robolectric shadows. Location fixes are fed in by
 * hand through onLocationChanged. link calls the page's WebViewClient directly, to see which URLs
 * the app takes over and what it starts instead. Each gas-station address is CZB followed by the
 * logged-in phone (nothing when logged out) and then the latitude and longitude, so the loaded URL
 * shows which point and which user the page got. clickText finds controls by their visible text,
 * and fromRecommend reaches a web screen from the home grid so that it opens with its real intent.
 */
package com.veldelia.yijia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.bridador.base.bean.EventBean;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.yijia.fragment.AppRefuelFragment;
import com.veldelia.yijia.ui.system.AppBrandOilActivity;
import com.veldelia.yijia.ui.system.AppSwitchCityActivity;
import com.veldelia.yijia.ui.web.AppShopWebActivity;
import com.veldelia.yijia.view.CustomNavigationJsObject;
import com.veldelia.yijia.view.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The 加油 tab with AppSwitchCityActivity, the brand oil and shop web pages. */
public class RefuelJobsTest extends JobTestBase {

    /**
     * Prefix of every gas-station page address; the tests append the phone, if any, and then
     * "&latitude=..&longitude=..".
     */
    private static final String CZB = "https://open.czb365.com/redirection/todo?platformType=YOUR_PLATFORM_TYPE&platformCode=";

    /**
     * Builds a fix with the given coordinates and error code; these tests pass 0 for a good fix
     * and AMapLocation.ERROR_CODE_FAILURE_LOCATION for a failed one.
     */
    static AMapLocation fix(double lat, double lng, int error) {
        AMapLocation location = new AMapLocation("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setErrorCode(error);
        return location;
    }

    /** The system WebView under a screen's X5WebView, where Robolectric records the page. */
    static WebView web(View root, int id) {
        return (WebView) ((X5WebView) root.findViewById(id)).getView();
    }

    static boolean link(WebView web, String url) {
        // Returns true when the app's client takes the URL over instead of letting the web view
        // load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static String url(WebView web) {
        // The shadow records the address of the last loadUrl call.
        return shadowOf(web).getLastLoadedUrl();
    }

    static String dialogText(int id) {
        // Reads the text of the given view in the most recently created dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Clicks the row or cell holding the shown text, as a finger would. */
    static boolean clickText(View view, String text) {
        // Only a shown TextView whose text equals the given text matches, so hidden copies are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            // The search climbs to the nearest ancestor with a click listener, so the row or cell
            // that owns the label is the one clicked.
            return view.performClick();
        }
        // The search is depth-first over the children and stops at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        // Returns false when no shown view in this subtree holds the text.
        return false;
    }

    @Test
    public void gasStationPageLoadsAtTheFixAndReloadsAtThePickedPlace() throws Exception {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tab_refuel);
        settle();
        // Logged in, opening the refuel tab starts locating behind a progress dialog.
        assertEquals("正在定位中..", dialogText(R.id.base_progress_hint));
        AppRefuelFragment refuel = null;
        // If there are several, the last AppRefuelFragment found is the one fed the fix.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AppRefuelFragment) refuel = (AppRefuelFragment) f;
        }
        AMapLocation here = fix(31.23, 121.47, 0);
        here.setAddress("人民大道200号");
        // The fix at 31.23, 121.47 loads CZB + PHONE + "&latitude=31.23&longitude=121.47".
        refuel.onLocationChanged(here);
        WebView web = web(refuel.getView(), R.id.sWeb);
        assertEquals(CZB + PHONE + "&latitude=31.23&longitude=121.47", url(web));
        // Progress reaching 100 closes the locating dialog.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(main.get(), R.id.mSwitchCity);
        AppSwitchCityActivity city = open(AppSwitchCityActivity.class, started());
        PoiItem poi = new PoiItem("B000A60DA1", new LatLonPoint(39.9087, 116.3975), "天安门", "东长安街");
        poi.setCityName("北京市");
        poi.setAdName("东城区");
        // Hands the switcher one result page holding a single POI, 天安门.
        city.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 1, 1, new ArrayList<>(Collections.singletonList(poi))), 1000);
        settle();
        ListView list = (ListView) city.findViewById(R.id.sList);
        // Row 0 shows the current address from the fix, and the POI row joins city, district and
        // street.
        assertTrue(shows(city, "人民大道200号") && shows(city, "北京市东城区东长安街"));
        // Picking row 1 chooses the POI and closes the switcher.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(city.isFinishing());
        // On resume the main screen takes up the chosen place: it shows 北京市 and reloads at the
        // POI's 39.9087, 116.3975.
        main.pause().resume();
        assertTrue(shows(main.get(), "北京市"));
        assertEquals(CZB + PHONE + "&latitude=39.9087&longitude=116.3975", url(web));
        // the page moves on; coming back to the screen keeps it there
        web.loadUrl("https://open.czb365.com/station/1");
        // Once the page has moved elsewhere, resuming leaves it at the station address.
        main.pause().resume();
        assertEquals("https://open.czb365.com/station/1", url(web));
        // the page turns to its login page: reloaded once, not again while it stays there
        for (String expected : new String[]{CZB + PHONE + "&latitude=39.9087&longitude=116.3975", "https://open.czb365.com/login"}) {
            web.loadUrl("https://open.czb365.com/login");
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, "登录");
            assertEquals(expected, url(web));
        }
    }

    @Test
    public void failedFixLoadsTheDefaultPointAndLoggedOutUsersMeetTheGate() throws Exception {
        AppRefuelFragment refuel = show(new AppRefuelFragment());
        WebView web = web(refuel.getView(), R.id.sWeb);
        // Logged out with a failed fix: a toast, a retry dialog, and the default point 39.56,
        // 116.20 with no phone in the URL.
        refuel.onLocationChanged(fix(0, 0, AMapLocation.ERROR_CODE_FAILURE_LOCATION));
        assertEquals("定位失败", toast());
        assertEquals("重新定位中..", dialogText(R.id.base_progress_hint));
        assertEquals(CZB + "&latitude=39.56&longitude=116.20", url(web));
        // A later good fix and a null fix both leave the URL at the default point.
        refuel.onLocationChanged(fix(31.23, 121.47, 0));
        refuel.onLocationChanged(null);
        assertEquals(CZB + "&latitude=39.56&longitude=116.20", url(web));

        // Logged out, switching city leads to login.
        refuel.getView().findViewById(R.id.mSwitchCity).performClick();
        assertEquals("com.veldelia.yijia.ui.system.AppLoginActivity", startedName());
        // The station link is taken over and also leads to login instead of loading.
        assertTrue(link(web, "https://open.czb365.com/station/1"));
        assertEquals("com.veldelia.yijia.ui.system.AppLoginActivity", startedName());
    }

    @Test
    public void levelOneUserGetsTheVipDialogForPaymentLinks() throws Exception {
        login();
        AppRefuelFragment refuel = show(new AppRefuelFragment());
        refuel.onLocationChanged(fix(31.23, 121.47, 0));
        WebView web = web(refuel.getView(), R.id.sWeb);
        // A payment link is taken over and shows the VIP dialog instead of paying.
        assertTrue(link(web, "https://wx.tenpay.com/cgi-bin/pay?id=1"));
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof SystemDialog && vip.isShowing());
        assertEquals("您暂不可使用此权益", dialogText(R.id.base_dialog_hint));
        assertTrue(dialogText(R.id.base_dialog_message).contains("开通VIP特权会员"));
        // Refusing closes the dialog and starts nothing.
        clickText(vip.getWindow().getDecorView(), "残忍拒绝");
        assertFalse(vip.isShowing());
        assertNull(started());

        assertTrue(link(web, "https://mclient.alipay.com/cashier?id=2"));
        // Accepting opens the VIP screen and leaves a sticky event tagged "un-close".
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即开通");
        assertEquals("com.veldelia.yijia.ui.mine.AppVipActivity", startedName());
        assertEquals("un-close", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    }

    @Test
    public void navigationPopupHintsMissingMapsAndHandsBaiduConvertedCoordinates() throws Exception {
        AppRefuelFragment refuel = show(new AppRefuelFragment());
        refuel.onLocationChanged(fix(39.9, 116.4, 0));
        WebView web = web(refuel.getView(), R.id.sWeb);
        ((CustomNavigationJsObject) shadowOf(web).getJavascriptInterface("czb")).startNavigate("北京市", "天安门", "39.915", "116.404");
        // Calling startNavigate on the interface registered as "czb" shows a popup that lets the
        // user pick a map app.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With none of the three map apps installed, each choice closes the popup and shows "未安装"
        // plus the map's name; the popup is shown again for the next choice.
        for (String map : new String[]{"高德地图", "百度地图", "腾讯地图"}) {
            assertTrue(popup.isShowing());
            clickText(popup.getContentView(), map);
            assertEquals("未安装" + map, dialogText(R.id.base_hint_msg));
            assertFalse(popup.isShowing());
            popup.showAtLocation(refuel.getView(), 0, 0, 0);
        }
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing a package named com.baidu.BaiduMap lets that choice start navigation.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        clickText(popup.getContentView(), "百度地图");
        Intent navi = started();
        assertEquals("com.baidu.BaiduMap", navi.getPackage());
        // The location begins with 39.9213, the converted latitude of 39.915 that is checked
        // below.
        assertTrue(navi.getDataString().startsWith("baidumap://map/navi?location=39.9213"));
    }

    @Test
    public void gcj2bdGivesTheBaiduPoint() {
        // 天安门 GCJ-02 (39.915, 116.404) is BD-09 (39.92134, 116.41037)
        LatLng bd = AppRefuelFragment.GCJ2BD("39.915", "116.404");
        // A tolerance of 1e-5 matches the five decimals of the expected values.
        assertEquals(39.92134, bd.latitude, 1e-5);
        assertEquals(116.41037, bd.longitude, 1e-5);
    }

    /** Opens the screen a recommend category starts (after the location permission) from its answer. */
    private static Intent fromRecommend(String title) throws Exception {
        // The location permissions are granted up front, so the tap starts the target screen
        // instead of a permission request.
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final Activity main = open(MainActivity.class);
        waitFor(() -> shows(main, title));
        clickText(main.getWindow().getDecorView(), title);
        final Intent[] intent = new Intent[1];
        // The one-slot array keeps the intent seen inside the lambda after waitFor returns.
        waitFor(() -> (intent[0] = started()) != null);
        return intent[0];
    }

    @Test
    public void brandOilPageLoadsWithTheLocationAndHandsPaymentsToTheSystem() throws Exception {
        AppBrandOilActivity oil = open(AppBrandOilActivity.class, fromRecommend("品牌油"));
        oil.onLocationChanged(fix(31.23, 121.47, 0));
        WebView web = web(oil.getWindow().getDecorView(), R.id.mWeb);
        String page = "http://app.example/html/brand_oil.html?mobile=" + PHONE;
        // The brand oil page appends "&lat=..&lon=.." to its mobile URL.
        assertEquals(page + "&lat=31.23&lon=121.47", url(web));
        // The load also sends a Referer header.
        assertEquals("http://life.cdd.shengxintech.com", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        oil.onLocationChanged(fix(0, 0, AMapLocation.ERROR_CODE_FAILURE_LOCATION));
        assertEquals("定位失败", toast());
        // A failed fix falls back to the same default point as the refuel tab, 39.56, 116.20.
        assertEquals(page + "&lat=39.56&lon=116.20", url(web));

        // A weixin link is handed to the system as an intent carrying the same data.
        assertTrue(link(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", started().getDataString());
        // An http link is taken over but loaded into the same web view.
        assertTrue(link(web, "http://app.example/html/station.html"));
        assertEquals("http://app.example/html/station.html", url(web));
        backWalksHistory(oil, web);
    }

    @Test
    public void shopWebPageShowsTheTakeawayPageAndHandsPaymentsToTheSystem() throws Exception {
        AppShopWebActivity shop = open(AppShopWebActivity.class, fromRecommend("外卖"));
        WebView web = web(shop.getWindow().getDecorView(), R.id.mWeb);
        assertTrue(shows(shop, "外卖"));
        assertEquals("http://app.example/html/takeaway.html", url(web));
        assertTrue(link(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", started().getDataString());
        // For a non-VIP, an alipays link is refused with a toast and starts nothing.
        assertTrue(link(web, "alipays://platformapi/startApp?appId=20000067"));
        assertEquals("本特权权限仅限VIP特权会员预定", toast());
        assertNull(started());
        // a scheme no installed app handles
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(link(web, "nowhere://open"));
        assertEquals("未安装相应的客户端", toast());
        backWalksHistory(shop, web);
    }

    /** Two pages visited: back returns to the first, then leaves the screen. */
    private static void backWalksHistory(Activity activity, WebView web) {
        // After two history entries, b.html is current.
        shadowOf(web).pushEntryToHistory("http://app.example/html/a.html");
        shadowOf(web).pushEntryToHistory("http://app.example/html/b.html");
        // a volume key neither walks the history nor leaves
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("http://app.example/html/b.html", web.getUrl());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Back returns to a.html and the screen stays open.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("http://app.example/html/a.html", web.getUrl());
        assertFalse(activity.isFinishing());
        // At the first entry, back closes the screen.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
