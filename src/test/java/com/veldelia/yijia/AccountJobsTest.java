/*
 * Runs the app's account flows end to end on Robolectric, against the Backend server that
 * JobTestBase restarts for every test. The flows are the launcher tabs, SMS-code login and the
 * screens it guards, settings, avatar upload, logout and account deletion, payout binding and the
 * no-network hints. Each test opens real activities and clicks views by id or by text. It then
 * drives the main looper with waitFor, settle or idle until the server's replies land, and only
 * then checks toasts, dialogs, started intents or stored login state.
 */
package com.veldelia.yijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.utils.AppPreferences;
import com.veldelia.yijia.base.MyApp;
import com.veldelia.yijia.fragment.AppFindFragment;
import com.veldelia.yijia.fragment.AppHomeFragment;
import com.veldelia.yijia.fragment.AppMainFragment;
import com.veldelia.yijia.fragment.AppMineFragment;
import com.veldelia.yijia.fragment.AppRefuelFragment;
import com.veldelia.yijia.fragment.home.HomeFragment;
import com.veldelia.yijia.ui.home.AppLotteryActivity;
import com.veldelia.yijia.ui.home.AppPrivilegeActivity;
import com.veldelia.yijia.ui.mine.AppChangeNameActivity;
import com.veldelia.yijia.ui.system.AppBindPayActivity;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.veldelia.yijia.ui.system.AppPrivacyActivity;
import com.veldelia.yijia.ui.system.AppSettingActivity;
import com.veldelia.yijia.ui.system.AppSystemWebActivity;
import com.veldelia.yijia.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher, login and its gates, settings, the payout account and the offline hints.
 */
public class AccountJobsTest extends JobTestBase {

    /**
     * Waiting for a first-tab text proves its data arrived before any switch; tabs and types pair
     * up by index, so both arrays must keep the same order.
     */
    @Test
    public void launcherShowsFiveTabsEachWithItsFragment() throws Exception {
        MainActivity main = open(MainActivity.class);
        waitFor(() -> shows(main, "美食"));
        assertTrue(shows(main, "精选推荐"));
        int[] tabs = {R.id.tab_mine, R.id.tab_find, R.id.tab_refuel, R.id.tab_home, R.id.tab_main};
        Class<?>[] types = {AppMineFragment.class, AppFindFragment.class, AppRefuelFragment.class, AppHomeFragment.class, AppMainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            settle();
            Fragment shown = null;
            // Keeps the last visible fragment; if none is visible, shown stays null and the next
            // line throws, failing the test.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown = f;
            assertEquals(types[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }
    }

    @Test
    public void loginRefusesBadPhoneOrCodeThenLogsInAndReadersAgree() throws Exception {
        AppLoginActivity login = open(AppLoginActivity.class);
        click(login, R.id.tvCode);
        assertEquals("请输入正确的手机号", toast());
        // Clearing the toast record means the next identical message must be a new toast, not the
        // one from the empty-phone click.
        ShadowToast.reset();
        type(login, R.id.etPhone, "2380013800");
        click(login, R.id.tvLogin);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.etPhone, PHONE);
        click(login, R.id.tvLogin);
        assertEquals("请输入验证码", toast());
        click(login, R.id.tvCode);
        waitFor(() -> "发送成功".equals(toast()));
        TextView code = login.findViewById(R.id.tvCode);
        // Two seconds of looper time let the countdown tick, so the button is disabled and its
        // text ends in seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().endsWith("秒"));
        // Appending a digit makes the code differ from the one Backend issued, so login must fail
        // and leave every login flag false.
        type(login, R.id.etCode, Backend.lastCode(PHONE) + "9");
        click(login, R.id.tvLogin);
        waitFor(() -> "验证码错误".equals(toast()));
        assertLoggedIn(login, false);
        type(login, R.id.etCode, Backend.lastCode(PHONE));
        click(login, R.id.tvLogin);
        waitFor(login::isFinishing);
        assertLoggedIn(login, true);
        // A successful login writes the token, the user id, the phone and USER_LEVEL 1 to
        // preferences, the values this test expects for this phone.
        assertFalse(SPUtils.getToken().isEmpty());
        assertEquals("10001", SPUtils.getString("id", ""));
        assertEquals(PHONE, SPUtils.getPhone());
        assertEquals(1, new AppPreferences(login).getInt("USER_LEVEL"));
    }

    /**
     * Runs twice over the same three entry points. Logged out, each must start the login screen;
     * after login() at the end of round one, each must start its own page.
     */
    @Test
    public void gatesSendToLoginUntilLoggedIn() throws Exception {
        MainActivity main = open(MainActivity.class);
        waitFor(() -> shows(main, "会员特权"));
        String[] expected = {AppLoginActivity.class.getName(), AppLoginActivity.class.getName(), AppLoginActivity.class.getName()};
        for (int round = 0; round < 2; round++) {
            tap(main, "会员特权");
            // startedName consumes the next recorded start, so each click here must start exactly
            // one activity, or the later checks shift.
            assertEquals(expected[0], startedName());
            click(main, R.id.tab_home);
            // sLottery exists only once the home tab's views are inflated, so the test waits for
            // it before clicking.
            waitFor(() -> main.findViewById(R.id.sLottery) != null);
            click(main, R.id.sLottery);
            assertEquals(expected[1], startedName());
            click(main, R.id.tab_mine);
            settle();
            click(main, R.id.mSetting);
            assertEquals(expected[2], startedName());
            click(main, R.id.tab_main);
            settle();
            login();
            expected = new String[]{AppPrivilegeActivity.class.getName(), AppLotteryActivity.class.getName(), AppSettingActivity.class.getName()};
        }
    }

    /**
     * Needs a login first. The account texts expected are the nickname, an unbound payout account,
     * version 1.0 and no authorization yet.
     */
    @Test
    public void settingsShowsAccountAndOpensItsPages() throws Exception {
        login();
        AppSettingActivity setting = open(AppSettingActivity.class);
        waitFor(() -> shows(setting, "小易"));
        assertTrue(shows(setting, "未绑定"));
        assertTrue(shows(setting, "1.0"));
        assertTrue(shows(setting, "未授权"));
        click(setting, R.id.sNickName);
        assertEquals(AppChangeNameActivity.class.getName(), startedName());
        click(setting, R.id.sPrivacy);
        assertEquals(AppPrivacyActivity.class.getName(), startedName());
        click(setting, R.id.sPrivacy1);
        assertEquals(AppSystemWebActivity.class.getName(), startedName());
        // Robolectric only records the started intent, so the web page is opened by hand to check
        // its title.
        AppSystemWebActivity web = open(AppSystemWebActivity.class);
        assertTrue(shows(web, "用户服务协议"));
        click(setting, R.id.sAliNum);
        assertEquals(AppBindPayActivity.class.getName(), startedName());
        // Without an AlibcLogin session, the authorize click only toasts a failure. After signIn,
        // the same click marks the row authorized, shows a dialog and saves the token as the
        // access token.
        click(setting, R.id.sAuthorize);
        assertEquals("淘宝授权失败", toast());
        AlibcLogin.getInstance().signIn("top-token");
        click(setting, R.id.sAuthorize);
        assertTrue(shows(setting, "已授权"));
        assertTrue(dialogShows("授权成功"));
        assertEquals("top-token", SPUtils.getAccessToken());
    }

    @Test
    public void avatarFromAlbumIsCroppedAndUploaded() throws Exception {
        login();
        AppSettingActivity setting = open(AppSettingActivity.class);
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.PHOTO_REQUEST_PERMISSIONS);
        click(setting, R.id.sAvatarLayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Results are fed in by hand: the album result under request code 10002 must make the
        // activity start the crop screen on the same uri.
        setting.onActivityResult(10002, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = started();
        assertEquals(photo, crop.getData());
        // backing out of the crop screen returns no result
        setting.onActivityResult(10005, Activity.RESULT_CANCELED, null);
        // The crop result carries the image in the data extra; a 300 by 300 bitmap gets uploaded
        // and the success dialog must follow.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        setting.onActivityResult(10005, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor(() -> dialogShows("头像修改成功"));
    }

    @Test
    public void exitAndAccountDeletionLogOut() throws Exception {
        // Both ways out must leave all four login readers false. The confirm-dialog logout also
        // clears the access token and finishes both the settings screen and the launcher.
        login();
        SPUtils.saveAccessToken("top-token");
        MainActivity main = open(MainActivity.class);
        AppSettingActivity setting = open(AppSettingActivity.class);
        settle();
        click(setting, R.id.sLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog).performClick();
        assertEquals("退出成功", toast());
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertLoggedIn(setting, false);
        assertEquals("", SPUtils.getAccessToken());
        MainActivity relaunched = open(MainActivity.class);
        click(relaunched, R.id.tab_mine);
        waitFor(() -> shows(relaunched, "登录/注册"));
        click(relaunched, R.id.tab_home);
        waitFor(() -> relaunched.findViewById(R.id.sLottery) != null);
        click(relaunched, R.id.sLottery);
        assertEquals(AppLoginActivity.class.getName(), startedName());

        login();
        MainActivity launcher = open(MainActivity.class);
        AppSettingActivity again = open(AppSettingActivity.class);
        settle();
        // Restarting Backend while the app keeps the token from the login just made sets up the
        // refused deletion checked next.
        Backend.stop();
        Backend.start();
        // a refused deletion ("code":0 for the stale token) reaches error() and clears nothing
        again.findViewById(R.id.base_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLogout).performClick();
        waitFor(() -> "请先登录".equals(toast()));
        assertLoggedIn(again, true);
        // Logging in against the restarted server gives a token it accepts, so the second deletion
        // goes through and clears the token and the user id.
        login();
        again.findViewById(R.id.base_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLogout).performClick();
        waitFor(() -> "注销并销户成功!".equals(toast()));
        assertLoggedIn(again, false);
        assertEquals("", SPUtils.getToken());
        assertEquals("", SPUtils.getString("id", ""));
        // One second of looper time lets any delayed finish run before both screens are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.isFinishing());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void bindPayAccountWithCodeShowsInSettings() throws Exception {
        login();
        AppSettingActivity setting = open(AppSettingActivity.class);
        waitFor(() -> shows(setting, "未绑定"));
        AppBindPayActivity bind = open(AppBindPayActivity.class);
        click(bind, R.id.tvConfirm);
        // Empty fields are refused first; a three-digit phone then fails the format check on the
        // code button.
        assertEquals("请完善信息", toast());
        idle();
        type(bind, R.id.etPhone, "138");
        click(bind, R.id.tvCode);
        assertEquals("手机号格式输入错误", toast());
        idle();
        type(bind, R.id.etPhone, PHONE);
        click(bind, R.id.tvCode);
        // On this screen success comes in a dialog, not a toast, so dialogShows is used.
        waitFor(() -> dialogShows("发送成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(bind.findViewById(R.id.tvCode).isEnabled());
        idle();
        type(bind, R.id.etCode, Backend.lastCode(PHONE));
        type(bind, R.id.etName, "张三");
        type(bind, R.id.etZhang, "pay@example.com");
        click(bind, R.id.tvConfirm);
        waitFor(() -> dialogShows("绑定成功"));
        // Two seconds of looper time let the screen close after the success dialog; settings,
        // never reopened, must then show the bound account.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(bind.isFinishing());
        waitFor(() -> shows(setting, "pay@example.com"));
    }

    @Test
    public void offlineScreensShowTheHintAndLoadNothing() throws Exception {
        // Part one cuts the network under an already loaded home tab and refreshes by hand; part
        // two launches afresh while still offline.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_home);
        waitFor(() -> shows(main, "精选"));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppHomeFragment) {
                // HomeFragment sits in AppHomeFragment's child manager, so the refresh is called
                // on it directly.
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof HomeFragment) ((HomeFragment) c).onRefresh(null);
            }
        }
        assertTrue(dialogShows("网络不可用"));
        ShadowDialog.getLatestDialog().dismiss();

        MainActivity offline = open(MainActivity.class);
        settle();
        assertTrue(dialogShows("网络不可用"));
        assertFalse(shows(offline, "美食"));
        click(offline, R.id.tab_home);
        settle();
        assertTrue(dialogShows("重试"));
        assertFalse(shows(offline, "精选"));
    }

    /**
     * A single pass over queued messages with no sleep, so unlike settle it does not wait for
     * server replies.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Login state lives in four places that must agree: SPUtils, the raw IS_LOGIN preference,
     * MyApp and the activity. Changing only one of them fails here.
     */
    private static void assertLoggedIn(BaseActivity activity, boolean in) {
        assertEquals(in, SPUtils.isLogin());
        assertEquals(in, new AppPreferences(activity).getBoolean("IS_LOGIN"));
        assertEquals(in, MyApp.getIsLogin());
        assertEquals(in, activity.isLogin());
    }

    /**
     * Only the latest dialog counts, so one still showing beneath a newer dialog is not seen;
     * false when no dialog was made.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the clickable view that holds the text, as a finger would. */
    private static void tap(Activity activity, String text) {
        // Unlike shows, find needs the whole text to match; with no match, view is null and the
        // walk up throws, failing the test.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first in child order, so the first shown exact match wins when a text appears
        // twice.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
