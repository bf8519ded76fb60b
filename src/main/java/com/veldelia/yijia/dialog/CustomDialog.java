/*
 * Builds and controls a popup that shows a caller-supplied view. DialogBuilder stores the view on
 * a new CustomDialog, and create() builds a second, inner Dialog in the CommonDialog style that
 * holds that view. showView, dismissView and clickDisappear all act on that inner dialog rather
 * than on the CustomDialog itself, so create() has to run before any of them.
 */
package com.veldelia.yijia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veldelia.yijia.R;

public class CustomDialog extends Dialog {

    private Context mContext;
    /**
     * Inner dialog made by build(); it stays null until create() runs, which showView and
     * dismissView check for.
     */
    private Dialog mCustomDialog;
    private View mContentView;

    public CustomDialog(Context context) {
        super(context);
        mContext = context;
    }

    public static class DialogBuilder {

        public CustomDialog mDialog;

        public DialogBuilder(Context context) {
            mDialog = new CustomDialog(context);
        }

        public DialogBuilder setView(View view) {
            mDialog.mContentView = view;
            return this;
        }

        public CustomDialog create() {
            mDialog.build();
            return mDialog;
        }

    }

    private Dialog build() {
        mCustomDialog = new Dialog(mContext, R.style.CommonDialog);
        mCustomDialog.setCanceledOnTouchOutside(true);
        mCustomDialog.addContentView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        mCustomDialog.setContentView(mContentView);
        return mCustomDialog;
    }

    /**
     * 设置点击背景可消失
     */
    public CustomDialog clickDisappear(boolean cancel) {
        // Uses the inner dialog without a null check, so calling this before create() throws.
        mCustomDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CustomDialog showView() {
        try {
            // Does nothing before create() or while the dialog is already shown; any exception
            // from show() is swallowed, and this is still returned for chaining.
            if (mCustomDialog == null || mCustomDialog.isShowing()) {
                return this;
            }
            mCustomDialog.show();
        } catch (Exception e) {

        }

        return this;
    }

    public void dismissView() {
        try {
            if (mCustomDialog == null || !mCustomDialog.isShowing()) {
                return;
            }
            mCustomDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
