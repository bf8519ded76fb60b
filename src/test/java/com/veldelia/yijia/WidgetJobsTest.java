/*
 * Exercises the shared library dialogs and widgets through the screens that show them, and builds
 * by hand the dialogs and the adapter no screen uses. latest and latestShows read Robolectric's
 * most recently shown dialog, so each check applies to whichever dialog opened last, and a check
 * after dismissal sees that same dialog closed. Network state, the request manager's loading
 * dialog and the banner's automatic paging are driven directly through Robolectric shadows and the
 * main looper.
 */
package com.veldelia.yijia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.dialog.AlertDialog;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.XEditText;
import com.veldelia.yijia.adapter.SortAdapter;
import com.veldelia.yijia.dialog.CustomDialog;
import com.veldelia.yijia.dialog.LoadDialog;
import com.veldelia.yijia.dialog.SelfDialog2;
import com.veldelia.yijia.dialog.WifiDialog;
import com.veldelia.yijia.fragment.AppHomeFragment;
import com.veldelia.yijia.fragment.home.HomeFragment;
import com.veldelia.yijia.ui.home.AppTelChargeActivity;
import com.veldelia.yijia.ui.system.AppSettingActivity;
import com.veldelia.yijia.view.SignDialog;
import com.veldelia.yijia.view.sortABCListView.SortModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Library dialogs and widgets, through the screens that use them; the orphans on their own. */
public class WidgetJobsTest extends JobTestBase {

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static boolean latestShows(String text) {
        return latest().isShowing() && shows(latest().getWindow().getDecorView(), text);
    }

    @Test
    public void dialogManagerAlertsSitCentredOrAtTheBottomAndCloseFromTheirButtons() throws Exception {
        login();
        AppSettingActivity settings = open(AppSettingActivity.class);
        // Logout asks for confirmation in a centred alert; the avatar row later opens a
        // bottom-anchored choice that includes the camera.
        click(settings, R.id.sLogout);
        assertTrue(latest() instanceof AlertDialog && latestShows("确定要退出登录吗?"));
        assertEquals(Gravity.CENTER, latest().getWindow().getAttributes().gravity);
        latest().findViewById(R.id.cancel_dialog).performClick();
        // Cancel dismisses the alert; latest still returns it, now not showing.
        assertFalse(latest().isShowing());
        click(settings, R.id.sAvatarLayout);
        assertTrue(latestShows("相机"));
        assertEquals(Gravity.BOTTOM, latest().getWindow().getAttributes().gravity);
        latest().findViewById(R.id.cancel).performClick();
        assertFalse(latest().isShowing());
    }

    @Test
    public void homeBannerPagesClicksAndScrollsAndSignDialogShowsTheDays() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_home);
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals.
        final HomeFragment[] home = new HomeFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // HomeFragment is the first child of the home tab's fragment; the wait repeats
                // until that child, its banner and the banner's pager adapter all exist.
                if (f instanceof AppHomeFragment && f.getChildFragmentManager().getFragments().size() > 0) {
                    home[0] = (HomeFragment) f.getChildFragmentManager().getFragments().get(0);
                }
            }
            return home[0] != null && home[0].banner != null && home[0].banner.getChildCount() > 0
                    && ((ViewPager) home[0].banner.getChildAt(0)).getAdapter() != null;
        });
        ViewPager pager = (ViewPager) home[0].banner.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Advancing the main looper three seconds lets the banner turn by itself, and the check
        // that follows expects exactly one turn, from page 0 to page 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, home[0].banner.getCurrentItem());
        pager.performClick();
        assertEquals("com.veldelia.yijia.ui.system.AppShopListActivity", startedName());
        // Jumping to page 2 without animation must also repaint the main background; the expected
        // colour is compared as a packed ARGB int.
        pager.setCurrentItem(2, false);
        View bg = home[0].getParentFragment().getView().findViewById(R.id.bg_main);
        assertEquals(-5700293, ((ColorDrawable) bg.getBackground()).getColor());

        RefuelJobsTest.clickText(home[0].getView(), "签到");
        waitFor(() -> latestShows("签到成功"));
        // The success message is the latest dialog, so the sign dialog is the one shown just
        // before it.
        Dialog sign = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertTrue(sign instanceof SignDialog && sign.isShowing());
        // The "第7天\n+30" match is against a two-line day cell showing the day and its reward.
        assertTrue(shows(sign.getWindow().getDecorView(), "已连续签到3天") && shows(sign.getWindow().getDecorView(), "第7天\n+30"));
        sign.findViewById(R.id.sign_ok).performClick();
        assertFalse(sign.isShowing());
    }

    @Test
    public void wifiDialogRetryLoadsTheShopTab() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is saved and then set to null so the app sees no connection; it
        // is restored before the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_home);
        waitFor(() -> latest() instanceof WifiDialog);
        // The shop tab content ("女装") must not load while offline.
        assertTrue(latestShows("网络不可用") && !shows(main, "女装"));
        shadowOf(cm).setActiveNetworkInfo(online);
        latest().findViewById(R.id.wifi_retry).performClick();
        assertFalse(latest().isShowing());
        waitFor(() -> shows(main, "女装"));
    }

    @Test
    public void xEditTextGroupsThePhoneNumber344() throws Exception {
        login();
        AppTelChargeActivity tel = open(AppTelChargeActivity.class);
        XEditText number = (XEditText) tel.findViewById(R.id.sTel);
        number.setText("13800138000");
        assertEquals("138 0013 8000", number.getText().toString());
        assertEquals("13800138000", number.getTextEx());
    }

    @Test
    public void requestsShowTheirOwnHintAndReportFailuresWithoutAMessage() throws Exception {
        MainActivity main = open(MainActivity.class);
        final List<String> errors = new ArrayList<>();
        RxJavaCallBack callBack = new RxJavaCallBack() {
            @Override
            public void response(Object result, String flag) {
            }

            @Override
            public void error(String msg) {
                errors.add(msg);
            }
        };
        // two requests overlap: the loading dialog shows the second one's hint
        RxJavaManager.getInstance().http(main, Observable.never(), "a", "加载中", callBack);
        // Observable.never keeps both requests open, so the second call's hint is what the loading
        // dialog shows.
        RxJavaManager.getInstance().http(main, Observable.never(), "b", "提交中", callBack);
        assertTrue(latestShows("提交中"));
        // The dialog is hidden by hand because requests that never end would leave it up.
        RxJavaManager.getInstance().hideProgressDialog();
        // a failure whose exception has no message reaches the caller
        RxJavaManager.getInstance().http(main, Observable.error(new java.io.IOException()), "c", false, callBack);
        // Exactly one error must arrive, from the failing request; the two never-ending ones
        // report nothing.
        waitFor(() -> errors.size() == 1);
    }

    @Test
    public void orphanDialogsAndSortAdapterShowTheirContent() throws Exception {
        MainActivity main = open(MainActivity.class);
        TextView content = new TextView(main);
        content.setText("自定义内容");
        // showView returns the dialog once shown, and dismissView closes it.
        CustomDialog custom = new CustomDialog.DialogBuilder(main).setView(content).create().showView();
        assertTrue(latestShows("自定义内容"));
        custom.dismissView();
        assertFalse(latest().isShowing());

        new LoadDialog(main).show();
        // Once shown, LoadDialog has an animation set on its image view.
        assertNotNull(latest().findViewById(R.id.img).getAnimation());

        SelfDialog2 ask = new SelfDialog2(main);
        ask.setTitle("确定退出吗?");
        ask.show();
        assertTrue(latestShows("确定退出吗?") && latestShows("确定"));
        // The variant built with "1" has a single button: no "取消", with title and content set
        // through the *2 setters.
        SelfDialog2 note = new SelfDialog2(main, "1");
        note.setTitle2("提示");
        note.setContent2("已提交");
        final boolean[] yes = new boolean[1];
        note.setYesOnclickListener(() -> yes[0] = true);
        note.show();
        assertTrue(latestShows("已提交") && !latestShows("取消"));
        // Tapping OK runs the yes listener and closes the dialog.
        note.findViewById(R.id.dialog_OK2).performClick();
        assertTrue(yes[0] && !note.isShowing());
        // The LOGIN variant still shows "确定".
        new SelfDialog2(main, SelfDialog2.LOGIN).show();
        assertTrue(latestShows("确定"));

        List<SortModel> people = new ArrayList<>();
        // Each entry is split into a letter and a two-character name; only entries longer than
        // three characters get a mobile, so the first two people have one and "B白雪" has none.
        for (String entry : new String[]{"A安娜1", "A阿强1", "B白雪"}) {
            SortModel model = new SortModel();
            model.setSortLetters(entry.substring(0, 1));
            model.setName(entry.substring(1, 3));
            model.setCitys(new SortModel.CitysBean());
            if (entry.length() > 3) model.getCitys().setMobile(PHONE);
            people.add(model);
        }
        SortAdapter adapter = new SortAdapter(main, people);
        // A heading shows only on the first row of a letter: row 0 shows A, row 1 hides it under
        // the same A, row 2 shows B; an empty string stands for a hidden heading.
        String[] headings = {"A", "", "B"};
        for (int i = 0; i < 3; i++) {
            View row = adapter.getView(i, null, null);
            TextView letter = (TextView) row.findViewById(R.id.catalog);
            assertEquals(headings[i], letter.getVisibility() == View.VISIBLE ? letter.getText().toString() : "");
            // The tv view shows the first character of the name.
            assertEquals(people.get(i).getName().substring(0, 1), ((TextView) row.findViewById(R.id.tv)).getText().toString());
            // sItem is visible only for the rows whose person has a mobile, rows 0 and 1.
            assertEquals(i < 2, row.findViewById(R.id.sItem).getVisibility() == View.VISIBLE);
        }
    }
}
