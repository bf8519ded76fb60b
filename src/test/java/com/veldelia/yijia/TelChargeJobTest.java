/*
 * Drives the phone top-up screen end to end under Robolectric against the in-process Backend. Each
 * test logs a user in and opens AppTelChargeActivity through openTelCharge, then taps views and
 * checks toasts, dialogs, the pay popup and the next started activity. Whether Backend.makeVip ran
 * before login decides if paying opens the pay sheet or the VIP dialog. paySheet reads the
 * application's latest popup, so it returns null before any popup and may return an earlier,
 * dismissed one.
 */
package com.veldelia.yijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.bridador.base.AppConstant;
import com.bridador.base.widget.XEditText;
import com.veldelia.yijia.bean.ResTelTypeBean;
import com.veldelia.yijia.ui.home.AppChargeRecordActivity;
import com.veldelia.yijia.ui.home.AppTelChargeActivity;
import com.veldelia.yijia.ui.mine.AppVipActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone top-up (packages, number checks, pay sheet, order and pay, VIP gate, contacts, records). */
public class TelChargeJobTest extends JobTestBase {

    private static AppTelChargeActivity openTelCharge() throws Exception {
        AppTelChargeActivity a = open(AppTelChargeActivity.class);
        // Both conditions are needed: grid children only exist once the adapter is set, and the
        // arrival note marks the loaded screen, so no tap lands on an empty grid.
        waitFor(() -> ((GridView) a.findViewById(R.id.sTelType)).getAdapter() != null && shows(a, "充值10分钟内到账"));
        return a;
    }

    /**
     * Each call asks again, so after a new popup opens it returns that one; the negative checks
     * allow for null because no popup may have been shown yet.
     */
    private static PopupWindow paySheet() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void vipUserPicksPackageAndPaysWithAlipayOrWechat() throws Exception {
        Backend.makeVip(VIP_PHONE);
        login(VIP_PHONE);
        AppTelChargeActivity a = openTelCharge();
        GridView grid = a.findViewById(R.id.sTelType);
        // sale price = money × discount / 100; the first package is preselected
        assertTrue(shows(a, "售价29.7元") && shows(a, "售价49.0元") && shows(a, "售价97.0元"));
        assertTrue(((ResTelTypeBean.ResultBean) grid.getItemAtPosition(0)).isSelect());
        // Tapping the second cell moves the selection off the preselected first one; this package
        // is the one whose order later appears in the records at ¥49.00.
        grid.getChildAt(1).performClick();
        assertTrue(((ResTelTypeBean.ResultBean) grid.getItemAtPosition(1)).isSelect());
        assertFalse(((ResTelTypeBean.ResultBean) grid.getItemAtPosition(0)).isSelect());

        // The checks run in order: an empty number is refused first, then the short "1380013"
        // fails the format check, and no pay sheet opens while either fails.
        click(a, R.id.sTelCharge);
        assertEquals("充值手机号码不能为空!", toast());
        type(a, R.id.sTel, "1380013");
        click(a, R.id.sTelCharge);
        assertEquals("手机号码不正确!", toast());
        assertTrue(paySheet() == null || !paySheet().isShowing());

        // An 11-digit mobile number passes both checks and, for a VIP user, opens the pay sheet.
        type(a, R.id.sTel, "13912345678");
        click(a, R.id.sTelCharge);
        assertTrue(paySheet().isShowing());
        paySheet().getContentView().findViewById(R.id.sAliPay).performClick();
        // the Alipay SDK answers unpaid: its status is shown as the message
        waitFor(() -> toast() != null && toast().startsWith("resultStatus={"));
        // The status must not carry Alipay's success code 9000, so the message reports an
        // unfinished payment.
        assertFalse(toast().contains("{9000}"));

        // The pay button is tapped again so the WeChat choice is made on a freshly shown sheet.
        click(a, R.id.sTelCharge);
        paySheet().getContentView().findViewById(R.id.sWXPay).performClick();
        // the WeChat request built from the server's answer reaches the SDK (no WeChat app here)
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));

        // records: the order of the tapped package is listed, unpaid
        a.findViewById(com.bridador.base.R.id.base_right).performClick();
        // Robolectric only records the started intent, so the records screen is then opened by
        // hand to check its rows.
        assertEquals(AppChargeRecordActivity.class.getName(), startedName());
        AppChargeRecordActivity records = open(AppChargeRecordActivity.class);
        waitFor(() -> shows(records, "13912345678  ¥49.00  待支付"));
    }

    /** Plays the contacts picker: its answer is a phone row Robolectric's content resolver serves. */
    private static void pickContact(AppTelChargeActivity a, Intent request, String number) {
        // The same URI is the cursor's key in the shadow resolver and the data of the result
        // intent, so the activity's query on it gets this one-row cursor.
        Uri uri = Uri.parse("content://com.android.contacts/data/phones/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.DATA1));
        cursor.setResults(new Object[][]{{"小王", number}});
        shadowOf(a.getContentResolver()).setCursor(uri, cursor);
        // receiveResult delivers the answer to the activity's result handling as if the picker had
        // returned OK.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void contactsPickFillsTheNumber() throws Exception {
        Backend.makeVip(VIP_PHONE);
        login(VIP_PHONE);
        AppTelChargeActivity a = openTelCharge();
        // Permissions are granted first so the contacts button launches the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.CONTACTS_REQUEST_PERMISSIONS);
        click(a, R.id.sContacts);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // "139-1234 5678" ends up as 13912345678 in the field, so dashes and spaces are stripped
        // before the number is set.
        pickContact(a, request, "139-1234 5678");
        assertEquals("13912345678", ((XEditText) a.findViewById(R.id.sTel)).getTextEx());
        // a landline is refused with a dialog and the number stays
        pickContact(a, request, "010-8765 4321");
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该号码不是手机号, 请重新选择"));
        assertEquals("13912345678", ((XEditText) a.findViewById(R.id.sTel)).getTextEx());

        // the package list did not load: paying asks for a package
        java.lang.reflect.Field seed = Backend.class.getDeclaredField("seed");
        seed.setAccessible(true);
        ((com.google.gson.JsonObject) seed.get(null)).remove("tel_types");
        // settle is used instead of openTelCharge because the grid never gets packages to wait
        // for.
        AppTelChargeActivity empty = open(AppTelChargeActivity.class);
        settle();
        type(empty, R.id.sTel, "13912345678");
        click(empty, R.id.sTelCharge);
        // The pay sheet still opens; it is choosing a payment that reports the missing package.
        paySheet().getContentView().findViewById(R.id.sAliPay).performClick();
        assertEquals("请先选择充值套餐", toast());
    }

    @Test
    public void levelOneUserGetsTheVipDialog() throws Exception {
        // The default login is not made VIP, so paying shows the "not available" dialog and no pay
        // sheet.
        login();
        AppTelChargeActivity a = openTelCharge();
        type(a, R.id.sTel, "13912345678");
        click(a, R.id.sTelCharge);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "您暂不可使用此权益"));
        assertTrue(paySheet() == null || !paySheet().isShowing());
        // The dialog's positive button leads to the VIP screen.
        dialog.findViewById(com.bridador.base.R.id.base_dialog_positive).performClick();
        assertEquals(AppVipActivity.class.getName(), startedName());
    }
}
