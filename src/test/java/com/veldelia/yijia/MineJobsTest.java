/*
 * Exercises the 我的 tab fragment and the screens reached from it against the test server, as a
 * logged-out user, a normal user and a VIP. Most tests log in, show AppMineFragment and wait until
 * the profile fills the account fields. They then call drain before tapping, so that started and
 * startedName report only the tap just made. openStarted turns a started intent into a real
 * activity so a journey can continue, and count reads item totals from either an AdapterView or a
 * RecyclerView. Backend calls change server state: makeVip promotes a phone before login, and
 * stop/start make requests fail, after which the server holds only its seeded data again.
 */
package com.veldelia.yijia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bridador.base.bean.EventBean;
import com.bridador.base.utils.AppPreferences;
import com.bumptech.glide.request.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldelia.yijia.fragment.AppMineFragment;
import com.veldelia.yijia.ui.home.AppNoticeActivity;
import com.veldelia.yijia.ui.home.AppPrivilegeActivity;
import com.veldelia.yijia.ui.home.BrandActivity;
import com.veldelia.yijia.ui.mine.AppAccountActivity;
import com.veldelia.yijia.ui.mine.AppBazaarActivity;
import com.veldelia.yijia.ui.mine.AppChangeNameActivity;
import com.veldelia.yijia.ui.mine.AppMineFindActivity;
import com.veldelia.yijia.ui.mine.AppNewInviteActivity;
import com.veldelia.yijia.ui.mine.AppNotificationActivity;
import com.veldelia.yijia.ui.mine.AppOrderActivity;
import com.veldelia.yijia.ui.mine.AppPhoneChargeActivity;
import com.veldelia.yijia.ui.mine.AppScoreActivity;
import com.veldelia.yijia.ui.mine.AppVipActivity;
import com.veldelia.yijia.ui.mine.AppWithdrawActivity;
import com.veldelia.yijia.ui.mine.AppWithdrawRecodeMxActivity;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.veldelia.yijia.ui.system.AppPrivacyActivity;
import com.veldelia.yijia.ui.system.AppSettingActivity;
import com.veldelia.yijia.ui.system.AppVipPrivilegeActivity;
import com.veldelia.yijia.ui.system.AppWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 我的 tab and the screens it opens.
 */
public class MineJobsTest extends JobTestBase {

    /** Clicks and lets ButterKnife's click debouncing reset. */
    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the posted work that re-enables clicks; without it, the next
        // tap in a loop could be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // Any view passed here must be a TextView, whether it shows a label or an amount.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Calls started() until it returns null, so intents from earlier steps are used up before the
     * next tap.
     */
    private static void drain() {
        while (started() != null) ;
    }

    private static <A extends Activity> A openStarted(Class<A> cls) throws Exception {
        // The next started intent must target cls, or the assertion fails before any activity is
        // built.
        Intent intent = started();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A activity = open(cls, intent);
        // settle lets the new activity's first posted work run before the caller inspects it.
        settle();
        return activity;
    }

    private static int count(Activity activity, int id) {
        View list = activity.findViewById(id);
        // An AdapterView's total comes from its Adapter; any other view is cast to RecyclerView,
        // so only these two kinds may be passed.
        return list instanceof AdapterView ? ((AdapterView<?>) list).getAdapter().getCount()
                : ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void mineLoggedOutShowsLoginRowZerosAndGates() throws Exception {
        View v = show(new AppMineFragment()).getView();
        // Logged out, the login row is shown and the user block is hidden.
        assertTrue(v.findViewById(R.id.sLoginLayout).isShown());
        assertFalse(v.findViewById(R.id.sMineInfoLayout).isShown());
        // All five account amounts show "0" because no profile has been loaded.
        for (int id : new int[]{R.id.sAccount1, R.id.sAccount2, R.id.sAccount3, R.id.sAccount4, R.id.sAccount5}) {
            assertEquals("0", text(v, id));
        }
        drain();
        // Each of these five entries is gated, and every tap must start AppLoginActivity; tap
        // idles between them so each click counts.
        for (int id : new int[]{R.id.sLoginLayout, R.id.mSetting, R.id.sOrder, R.id.sWithdraw1, R.id.mScoreShop}) {
            tap(v.findViewById(id));
            assertEquals(AppLoginActivity.class.getName(), startedName());
        }
    }

    @Test
    public void mineLoggedInShowsUserAndOpensEveryItem() throws Exception {
        login();
        final View v = show(new AppMineFragment()).getView();
        // The wait ends only once the balance, the nickname and the notice marker from the profile
        // request have all arrived.
        waitFor(() -> "128.50".equals(text(v, R.id.sAccount1)) && "小易".equals(text(v, R.id.phone))
                && v.findViewById(R.id.mNoticeHint).isShown());
        assertEquals("级别：普通会员", text(v, R.id.yse));
        // A normal member sees the upgrade hint and the sVIP entry.
        assertTrue(text(v, R.id.sHint).startsWith("开通VIP会员"));
        assertTrue(v.findViewById(R.id.sVIP).isShown());
        // The four amounts are joined so that one comparison checks them all.
        assertEquals("36.00 560.00 12.00 98.00", text(v, R.id.sAccount2) + " " + text(v, R.id.sAccount3) + " "
                + text(v, R.id.sAccount4) + " " + text(v, R.id.sAccount5));
        // The image request stored in sAvatar's tag must be complete before the taps start, so the
        // avatar load has finished first.
        waitFor(() -> ((Request) v.findViewById(R.id.sAvatar).getTag()).isComplete());
        drain();
        // Each pair maps a view to the activity its tap must start; sAvatar and mSetting both lead
        // to settings.
        Object[][] items = {{R.id.sAvatar, AppSettingActivity.class}, {R.id.mSetting, AppSettingActivity.class},
                {R.id.mNotice, AppNotificationActivity.class}, {R.id.sVIP, AppVipActivity.class},
                {R.id.sPhoneBalance, AppAccountActivity.class}, {R.id.sNotice, AppNoticeActivity.class},
                {R.id.sInviteCode, AppNewInviteActivity.class}, {R.id.sMarket, AppBazaarActivity.class},
                {R.id.sPhoneRecharge, AppPhoneChargeActivity.class}, {R.id.mScoreShop, AppScoreActivity.class},
                {R.id.mFind, AppMineFindActivity.class}, {R.id.sWithdraw2, AppWithdrawActivity.class}};
        for (Object[] item : items) {
            tap(v.findViewById((Integer) item[0]));
            assertEquals(((Class<?>) item[1]).getName(), startedName());
        }
        // After the loop, the sticky EventBean carries tag "2" and flag "36.00", the same amount
        // shown in sAccount2.
        EventBean sticky = EventBus.getDefault().getStickyEvent(EventBean.class);
        assertEquals("2 36.00", sticky.getTag() + " " + sticky.getFlag());
        tap(v.findViewById(R.id.sHelper));
        // Help and partner-apply open web pages, which are checked through their "url" extra; the
        // partner URL ends with the logged-in uid 10001.
        assertEquals("http://app.example/html/help.html", started().getStringExtra("url"));
        tap(v.findViewById(R.id.sApply));
        assertTrue(started().getStringExtra("url").endsWith("apply_partner?uid=10001"));
        // 客服: the call waits for the permission
        tap(v.findViewById(R.id.mService));
        // Without CALL_PHONE, the first tap only sends the permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once CALL_PHONE is granted, the same tap starts ACTION_CALL to the service number.
        tap(v.findViewById(R.id.mService));
        Intent call = started();
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getData());
    }

    @Test
    public void mineVipGradeShowsPhoneAndOpensPrivileges() throws Exception {
        // The phone is promoted before login so that the profile loaded afterwards carries the VIP
        // grade.
        Backend.makeVip(VIP_PHONE);
        login(VIP_PHONE);
        final View v = show(new AppMineFragment()).getView();
        waitFor(() -> VIP_PHONE.equals(text(v, R.id.phone)));
        assertTrue(text(v, R.id.sHint).startsWith("VIP至尊会员"));
        // VIP users no longer see the sVIP upgrade entry.
        assertFalse(v.findViewById(R.id.sVIP).isShown());
        drain();
        // For a VIP, sHint opens the privilege list.
        tap(v.findViewById(R.id.sHint));
        AppPrivilegeActivity privilege = openStarted(AppPrivilegeActivity.class);
        assertTrue(shows(privilege, "影音会员"));
        RecyclerView cates = privilege.findViewById(R.id.mCateList);
        // Taps the first item in the nested mItemList of the first category row.
        tap(cates.getChildAt(0).findViewById(R.id.mItemList).findViewById(R.id.sItem));
        AppVipPrivilegeActivity page = openStarted(AppVipPrivilegeActivity.class);
        assertTrue(shows(page, "爱奇艺"));
        // The privilege page loads its address by entry id, here 308.
        assertEquals("http://app.example/app/mobile/privilege?id=308",
                ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.mWeb)).getUrl());
    }

    @Test
    public void withdrawalOfChosenBalanceThenRecordsRefreshAndLoadMore() throws Exception {
        login();
        final View v = show(new AppMineFragment()).getView();
        waitFor(() -> "128.50".equals(text(v, R.id.sAccount1)));
        drain();
        tap(v.findViewById(R.id.sWithdraw1));
        AppWithdrawActivity withdraw = openStarted(AppWithdrawActivity.class);
        assertTrue(shows(withdraw, "可提现金额: ¥ 128.50"));
        // 200 is more than the 128.50 available, so the submit is refused locally with a toast.
        type(withdraw, R.id.mAmount, "200");
        click(withdraw, R.id.mSubmit);
        assertEquals("提现金额不能大于可提现金额", toast());
        type(withdraw, R.id.mAmount, "20");
        click(withdraw, R.id.mSubmit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现申请已提交"));
        // 我的 reloads on refresh
        ((SmartRefreshLayout) v.findViewById(R.id.sRefreshLayout)).autoRefresh();
        // After the withdrawal of 20, the reloaded balance is 128.50 - 20 = 108.50.
        waitFor(() -> "108.50".equals(text(v, R.id.sAccount1)));
        // base_right on the withdraw screen opens its records.
        click(withdraw, R.id.base_right);
        final AppWithdrawRecodeMxActivity records = openStarted(AppWithdrawRecodeMxActivity.class);
        // The first page holds 10 records, including the new ¥20.00 one.
        assertEquals(10, count(records, R.id.list));
        assertTrue(shows(records, "¥20.00"));
        SmartRefreshLayout smart = records.findViewById(R.id.smart);
        smart.autoLoadMore();
        // Load-more adds 2 rows: the 11 seeded records plus the new withdrawal make 12.
        waitFor(() -> count(records, R.id.list) == 12);
        smart.autoRefresh();
        // A refresh drops back to the first page of 10.
        waitFor(() -> count(records, R.id.list) == 10);
        // a failed second page is asked for again (the restarted server holds the 11 seeded records)
        Backend.stop();
        smart.autoLoadMore();
        // With the server down, the page-2 request fails; waiting until loading stops makes sure
        // that failure has been handled before the restart.
        waitFor(() -> !smart.isLoading());
        Backend.start();
        // login() is repeated against the restarted server before asking for more.
        login();
        smart.autoLoadMore();
        // The 10 rows plus the single record on the restarted server's page 2 give 11, which shows
        // that the failed page is requested again and not skipped.
        waitFor(() -> count(records, R.id.list) == 11);
    }

    @Test
    public void withdrawalWithoutLoadedBalanceRefused() throws Exception {
        // An expired token stored under "TOKEN" keeps the profile from loading, so no balance is
        // held when the withdrawal entries are tapped.
        new AppPreferences(RuntimeEnvironment.getApplication()).putString("TOKEN", "expired");
        View v = show(new AppMineFragment()).getView();
        drain();
        tap(v.findViewById(R.id.sWithdraw1));
        assertEquals("数据有误, 请稍后重试", toast());
        tap(v.findViewById(R.id.sWithdraw2));
        // sWithdraw2 starts nothing when there is no balance.
        assertNull(started());
    }

    @Test
    public void ordersThroughTaobaoSignIn() throws Exception {
        login();
        final View v = show(new AppMineFragment()).getView();
        drain();
        // With the session token cleared, the order entry's authorization fails, shows a toast and
        // starts nothing.
        AlibcLogin.getInstance().getSession().topAccessToken = null;
        tap(v.findViewById(R.id.sOrder));
        assertEquals("淘宝授权失败", toast());
        assertNull(started());
        // signIn gives the session a token, so the same tap now reaches the order list.
        AlibcLogin.getInstance().signIn("tb-session");
        try {
            tap(v.findViewById(R.id.sOrder));
            final String[] next = new String[1];
            // startedName is polled because the order screen may start only after asynchronous
            // work.
            waitFor(() -> (next[0] = startedName()) != null);
            assertEquals(AppOrderActivity.class.getName(), next[0]);
        } finally {
            // The token is cleared in finally so that the shared AlibcLogin singleton does not
            // carry this sign-in into other tests, even when the assertion fails.
            AlibcLogin.getInstance().getSession().topAccessToken = null;
        }
    }

    @Test
    public void orderListShowsEveryPlatform() throws Exception {
        login();
        AppOrderActivity orders = open(AppOrderActivity.class);
        // The two goods come from orders of different platforms, so both appearing shows that the
        // list is not limited to one.
        waitFor(() -> shows(orders, "辣条零食大礼包"));
        assertTrue(shows(orders, "法式碎花连衣裙"));
    }

    @Test
    public void noticesMarkReadAndDeleteAfterAsking() throws Exception {
        login();
        final AppNotificationActivity notices = open(AppNotificationActivity.class);
        waitFor(() -> shows(notices, "欢迎加入"));
        RecyclerView list = notices.findViewById(R.id.mNoticeList);
        // The first notice starts as unread.
        TextView state = list.getChildAt(0).findViewById(R.id.sState);
        assertEquals("未读", state.getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.sItem));
        // The state view is looked up again from the current first child, because the row may have
        // been rebound after the change.
        waitFor(() -> "已读".equals(((TextView) list.getChildAt(0).findViewById(R.id.sState)).getText().toString()));
        // A long click asks for confirmation before deleting.
        list.getChildAt(0).findViewById(R.id.sItem).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, count(notices, R.id.mNoticeList));
        ShadowDialog.getLatestDialog().findViewById(R.id.mConfirm).performClick();
        // Confirming deletes one notice, taking the count from 3 to 2.
        waitFor(() -> count(notices, R.id.mNoticeList) == 2);
        assertFalse(shows(notices, "欢迎加入"));
        // A new screen reloads the notices from the server, so the deleted one must stay gone.
        AppNotificationActivity again = open(AppNotificationActivity.class);
        waitFor(() -> shows(again, "签到提醒"));
        assertFalse(shows(again, "欢迎加入"));
    }

    @Test
    public void phoneRechargeCardRefreshesVouchers() throws Exception {
        login();
        final AppPhoneChargeActivity charge = open(AppPhoneChargeActivity.class);
        // The voucher count of 3 must load before the form is used.
        waitFor(() -> "3".equals(text(charge.getWindow().getDecorView(), R.id.juanNum)));
        click(charge, R.id.btnSure);
        // An empty card number is refused first, then an empty password, each with a toast and
        // before any request.
        assertEquals("卡号不能为空", toast());
        type(charge, R.id.edt_card, "8800000001");
        click(charge, R.id.btnSure);
        assertEquals("密码不能为空", toast());
        type(charge, R.id.edt_pwd, "123456");
        click(charge, R.id.btnSure);
        // A successful card charge raises the voucher count from 3 to 8.
        waitFor(() -> "8".equals(text(charge.getWindow().getDecorView(), R.id.juanNum)));
        assertEquals("充值成功", toast());
    }

    @Test
    public void simpleMineScreensShowTheirData() throws Exception {
        login();
        assertTrue(shows(open(AppNewInviteActivity.class), "我的邀请码"));
        AppAccountActivity account = open(AppAccountActivity.class);
        waitFor(() -> shows(account, "话费充值"));
        AppBazaarActivity bazaar = open(AppBazaarActivity.class);
        // The bazaar shows phone numbers masked in the middle.
        waitFor(() -> shows(bazaar, "138****0005"));
        AppPrivacyActivity privacy = open(AppPrivacyActivity.class);
        assertTrue(shows(privacy, "隐私政策"));
        assertEquals("http://app.example/html/privacy.html",
                ((com.tencent.smtt.sdk.WebView) privacy.findViewById(R.id.mWeb)).getUrl());
        AppNoticeActivity notice = open(AppNoticeActivity.class);
        waitFor(() -> shows(notice, "五一活动公告"));
        drain();
        AdapterView<?> list = notice.findViewById(R.id.mList);
        // The first notice row is clicked with its own view and opens BrandActivity with that
        // notice's date and title.
        list.performItemClick(list.getChildAt(0), 0, 0);
        BrandActivity brand = openStarted(BrandActivity.class);
        assertTrue(shows(brand, "2024-04-28"));
        assertTrue(shows(brand, "五一活动公告"));
        AppVipActivity vip = open(AppVipActivity.class);
        waitFor(() -> shows(vip, "¥ 99.00"));
        click(vip, R.id.sAliPay);
        // The Alipay payment fails in this environment, which shows up only as the toast.
        waitFor(() -> "支付失败!".equals(toast()));
    }

    @Test
    public void scoreShopExchangesAndRecordsShowSigns() throws Exception {
        login();
        final AppScoreActivity score = open(AppScoreActivity.class);
        waitFor(() -> shows(score, "10元话费券"));
        AdapterView<?> goods = score.findViewById(R.id.mScoreList);
        // The first exchange succeeds, and the same item a second time reports insufficient
        // points.
        goods.getChildAt(0).findViewById(R.id.sItem).performClick();
        waitFor(() -> "兑换成功".equals(toast()));
        goods.getChildAt(0).findViewById(R.id.sItem).performClick();
        waitFor(() -> "积分不足".equals(toast()));
        // base_right switches to the exchange records.
        click(score, R.id.base_right);
        waitFor(() -> shows(score, "兑换10元话费券"));
        // Spending shows "-100" and earning shows "+5"; no amount may read "+-", a plus sign put
        // before a negative number.
        assertTrue(shows(score, "-100"));
        assertTrue(shows(score, "+5"));
        assertFalse(shows(score, "+-"));
        assertTrue(shows(score, "积分商品"));
    }

    @Test
    public void changeNameRefusesEmptyAndSaves() throws Exception {
        login();
        AppChangeNameActivity name = open(AppChangeNameActivity.class);
        // An empty name is refused with a toast.
        click(name, R.id.mSave);
        assertEquals("昵称不能为空!", toast());
        type(name, R.id.mName, "新昵称");
        click(name, R.id.mSave);
        // The save finishes the screen asynchronously, so the test waits on isFinishing before
        // reading the toast.
        waitFor(name::isFinishing);
        assertEquals("修改成功", toast());
    }
}
