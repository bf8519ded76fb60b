/*
 * Dialog with an optional hint, message and two buttons, built only through its Builder: the
 * setters store texts and listeners, and create() makes a new dialog, fills each view and hides
 * any view whose text was never set.
 */
package com.bridador.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * 系统提示对话框: 标题、内容和两个按钮
 */
public class SystemDialog extends Dialog {

    /**
     * Private, so every instance comes from Builder.
     */
    private SystemDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.base_system_dialog);
    }

    public static class Builder {

        private Context context;
        private String hint, message, negative, positive;
        private DialogInterface.OnClickListener negativeListener, positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negative = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Each call makes a fresh dialog from the current values, so one Builder can create
         * several dialogs.
         */
        public SystemDialog create() {
            SystemDialog dialog = new SystemDialog(context);
            setText(dialog, R.id.base_dialog_hint, hint);
            setText(dialog, R.id.base_dialog_message, message);
            setButton(dialog, R.id.base_dialog_negative, negative, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            setButton(dialog, R.id.base_dialog_positive, positive, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        private TextView setText(SystemDialog dialog, int id, String text) {
            TextView view = (TextView) dialog.findViewById(id);
            view.setText(text);
            // A null text hides the view entirely (GONE), so an unset hint or button takes no
            // space.
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return view;
        }

        private void setButton(final SystemDialog dialog, int id, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A click only forwards to the listener with BUTTON_NEGATIVE or BUTTON_POSITIVE; the
            // dialog is not dismissed unless the listener dismisses it.
            setText(dialog, id, text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, tapping the button does nothing.
                    if (listener != null) listener.onClick(dialog, which);
                }
            });
        }
    }
}
