/*
 * Builds full-width AlertDialogs from a layout, one centered and one at the bottom; these methods
 * do not show them, so callers must.
 */
package com.bridador.base.dialog;

import android.app.Activity;
import android.view.Gravity;

/**
 * 创建 AlertDialog: 居中或底部, 占满宽度
 */
public class DialogManager {

    public AlertDialog dialogFullScreen(Activity activity, int layoutId) {
        return new AlertDialog(activity, layoutId, Gravity.CENTER);
    }

    public AlertDialog dialogFullScreenBottom(Activity activity, int layoutId) {
        return new AlertDialog(activity, layoutId, Gravity.BOTTOM);
    }
}
