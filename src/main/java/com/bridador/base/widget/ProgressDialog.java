/*
 * Loading dialog in the shared MyDialog style with a hint text; a touch outside does not close it,
 * though the back key still can.
 */
package com.bridador.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * 加载中对话框: 转圈和提示文字
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, String hint, int type) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.base_progress_dialog);
        ((TextView) findViewById(R.id.base_progress_hint)).setText(hint);
        setCanceledOnTouchOutside(false);
    }
}
