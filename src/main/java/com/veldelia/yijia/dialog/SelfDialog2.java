/*
 * A confirm-style popup with yes and no buttons and a second, single-button panel. The
 * constructors pick either a layout (option) or a visible panel (type). onCreate then inflates the
 * layout, binds the views, applies stored texts and wires the buttons in that order, because each
 * step reads what the step before set up. Yes and no only forward to the caller's listeners and
 * leave dismissal to them, while the second panel's OK button also dismisses the dialog.
 */
package com.veldelia.yijia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldelia.yijia.R;

public class SelfDialog2 extends Dialog {
    private TextView tel, titleTv, yes, no, yes2, tvTitle2, dialog_msg2;

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * Option values: TEL 1 uses dialog_tel; LOGOUT 0, LOGIN 2 and any other value use dialog2.
     */
    public static int TEL = 1, LOGOUT = 0, LOGIN = 2;
    int option = 0;

    private LinearLayout set_dialog, set_dialog2;

    private String titleStr, telMsg, content2, title;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    /**
     * Panel choice read in initView: "0" shows set_dialog, "1" shows set_dialog2, and any other
     * value keeps the visibility the layout declares.
     */
    String type = "0";

    public SelfDialog2(Context context) {
        super(context, R.style.MyDialog);
    }

    public SelfDialog2(Context context, String type) {
        super(context, R.style.MyDialog);
        this.type = type;
    }

    /**
     * Leaves type at "0", while the String constructor leaves option at 0, so a dialog built with
     * a type always uses the dialog2 layout.
     */
    public SelfDialog2(Context context, int option) {
        super(context, R.style.MyDialog);
        this.option = option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        switch (option) {
            case 0:
            default:
                setContentView(R.layout.dialog2);
                break;
            case 1:
                setContentView(R.layout.dialog_tel);
                break;
        }
        this.setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * Whichever layout onCreate chose has to contain dialog_OK, dialog_NO and dialog_OK2, since
     * all three are dereferenced here.
     */
    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        yes2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Applies texts that were set before the views existed. An empty titleStr still overwrites the
     * layout's text, but an empty content2 or title leaves the layout's own text in place.
     */
    public void initData() {
        if (titleStr != null)
            titleTv.setText(titleStr);
        if (!TextUtils.isEmpty(content2))
            dialog_msg2.setText(content2);
        if (!TextUtils.isEmpty(title))
            tvTitle2.setText(title);
    }

    private void initView() {
        yes = findViewById(R.id.dialog_OK);
        no = findViewById(R.id.dialog_NO);
        titleTv = findViewById(R.id.dialog_msg);
        yes2 = findViewById(R.id.dialog_OK2);
        set_dialog = findViewById(R.id.set_dialog);
        set_dialog2 = findViewById(R.id.set_dialog2);
        dialog_msg2 = findViewById(R.id.dialog_msg2);
        tvTitle2 = findViewById(R.id.tvTitle2);
        switch (type) {
            case "0":
                set_dialog2.setVisibility(View.GONE);
                set_dialog.setVisibility(View.VISIBLE);
                break;
            case "1":
                set_dialog2.setVisibility(View.VISIBLE);
                set_dialog.setVisibility(View.GONE);
                break;
        }
    }

    public void setTel(String str) {
        telMsg = str;
    }

    /**
     * Works both before and after onCreate: the text is kept for initData and, once the view is
     * bound, shown at once.
     */
    public void setTitle(String str) {
        titleStr = str;
        if (titleTv != null)
            titleTv.setText(titleStr);
    }

    /**
     * The text is not stored, so this has an effect only after onCreate has bound dialog_msg2;
     * earlier calls are dropped.
     */
    public void setTitle3 (String str){
        if (dialog_msg2 != null) dialog_msg2.setText(str);
    }

    /**
     * Only stored here; the text appears when initData runs, which onCreate does.
     */
    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public void setTitle2(String title) {
        this.title = title;
    }

}
