/*
 * Builds a dialog with no title from dialog_wifi. Its retry view closes the dialog and then runs
 * the callback it was given.
 */
package com.veldelia.yijia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.veldelia.yijia.R;

/**
 * No-network notice; retry closes it and calls back.
 */
public class WifiDialog extends Dialog {

    public interface WifiLintener {
        void wifi();
    }

    public WifiDialog(Context context, final WifiLintener lintener) {
        super(context);
        // This call must come before setContentView, because Android rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_wifi);
        findViewById(R.id.wifi_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when wifi() runs. A null
                // lintener fails here on the click, not in the constructor.
                dismiss();
                lintener.wifi();
            }
        });
    }
}
