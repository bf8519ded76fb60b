/*
 * Small UI helpers: a hint dialog that closes itself, a variant that finishes the activity once
 * the hint closes, Glide image loading, and a check for an installed package.
 */
package com.bridador.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.R;
import com.bumptech.glide.Glide;

/**
 * 提示框、图片加载等小工具
 */
public class Utils {

    /**
     * 短暂显示后自动关闭的提示框, type 1 成功, 2 失败
     */
    public static Dialog hintDialog(Activity activity, String msg, int type) {
        // No dialog is made for a null or finishing activity; null is returned instead.
        if (activity == null || activity.isFinishing()) return null;
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        // After the layout is set, type 1 picks a check mark and any other value picks a cross.
        dialog.setContentView(R.layout.base_hint_dialog);
        ((TextView) dialog.findViewById(R.id.base_hint_mark)).setText(type == 1 ? "✓" : "✕");
        ((TextView) dialog.findViewById(R.id.base_hint_msg)).setText(msg);
        dialog.show();
        // Runs on the main thread 1500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may already have closed the dialog, so it is dismissed only if it is
                // still showing.
                if (dialog.isShowing()) dialog.dismiss();
            }
        }, 1500);
        return dialog;
    }

    /**
     * 提示框关闭后结束页面
     */
    public static void hintDialogExit(final Activity activity, String msg, int type) {
        Dialog dialog = hintDialog(activity, msg, type);
        // Nothing to wait for when no dialog was shown.
        if (dialog == null) return;
        // Any dismissal, the timed one or the user's own, finishes the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    public static void glide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static boolean isInstalledMap(PackageManager manager, String packageName) {
        try {
            manager.getPackageInfo(packageName, 0);
            // Any package the manager can find counts as installed.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
