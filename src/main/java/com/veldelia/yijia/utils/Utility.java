package com.veldelia.yijia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Input and phone-call helpers.
 */
public class Utility {

    /**
     * False with the message as a toast when the field is blank.
     */
    public static boolean getContent(EditText editText, String emptyMsg) {
        // The text is trimmed first, so a field holding only spaces counts as blank.
        if (TextUtils.isEmpty(getContent(editText))) {
            ToastUtils.toast(editText.getContext(), emptyMsg);
            return false;
        }
        return true;
    }

    public static String getContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Calls the number; the caller has asked for the call permission first.
     */
    public static void makePhone(Activity activity, String phone) {
        // ACTION_CALL dials at once, without the dialer; if CALL_PHONE is not granted,
        // startActivity throws a SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
