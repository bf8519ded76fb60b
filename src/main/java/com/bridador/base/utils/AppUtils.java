/*
 * Static helpers that check a phone number's format, show a PopupWindow either at the bottom of
 * the window or below a view, and start pick, capture and crop activities whose results return
 * under request codes 10002 and 10005.
 */
package com.bridador.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 手机号校验、弹窗和头像选取
 */
public class AppUtils {

    public static boolean isMobile(String phone) {
        // Eleven digits: a 1, then 3 to 9, then nine more; "13800138000" passes, "12800138000"
        // fails at the second digit, and null gives false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 从页面底部弹出
     */
    public static void showPopWindow(Activity activity, View anchor, PopupWindow popupWindow) {
        prepare(popupWindow);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 在 anchor 下方弹出
     */
    public static void showPopWindow(View anchor, Activity activity, PopupWindow popupWindow) {
        prepare(popupWindow);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Focusable and touchable outside with a transparent background, so a touch outside the popup
     * dismisses it.
     */
    private static void prepare(PopupWindow popupWindow) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 拍照, 照片与裁剪结果一样以 "data" 返回到 10005
     */
    public static void goCamera(Activity activity, int limit, List<?> selected) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 10005);
    }

    public static void getAvatarFormAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The caller's onActivityResult gets the picked image URI under request code 10002, ready
        // to pass to startPhotoZoom.
        activity.startActivityForResult(intent, 10002);
    }

    public static void startPhotoZoom(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Square crop scaled to 300 by 300 and returned inline as a bitmap ("return-data"), which
        // resCutImg then reads from the result.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 10005);
    }

    public static Bitmap resCutImg(Activity activity, Intent data) {
        Bundle extras = data.getExtras();
        // Returns null when the result carries no extras.
        return extras == null ? null : (Bitmap) extras.getParcelable("data");
    }
}
