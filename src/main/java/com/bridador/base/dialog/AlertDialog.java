/*
 * Dialog themed with R.style.MyDialog whose content is inflated from a given layout. The window is
 * placed by the given gravity and spans the full width with wrapped height. getView, setText and
 * setOnClickListener find children of that layout by id.
 */
package com.bridador.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * 以给定布局为内容的对话框
 */
public class AlertDialog extends Dialog {

    private View mView;

    public AlertDialog(Context context, int layoutId, int gravity) {
        super(context, R.style.MyDialog);
        // Inflated with no parent, so the root's layout params are dropped and the window size set
        // below decides the dialog's size.
        mView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mView);
        Window window = getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getView(int id) {
        return mView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
