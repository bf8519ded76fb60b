/*
 * A loading popup in the MyDialog style that spins the img view with the loading animation while
 * it is shown and closes on a touch outside it; an optional listener is told each time the dialog
 * starts.
 */
package com.veldelia.yijia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.veldelia.yijia.R;

public class LoadDialog extends Dialog {

    private final Context context;

    public LoadDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * Optional hook run from onStart on every show; if it is left null, nothing is called.
     */
    public onStartListener lintener;

    @Override
    protected void onStart() {
        super.onStart();
        if (lintener != null)
            lintener.onStart();
    }

    public void setLintener(onStartListener lintener) {
        this.lintener = lintener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_load);
        this.setCanceledOnTouchOutside(true);
        // initView looks up img in the layout set just above, so it has to follow setContentView.
        initView();
        initData();
    }


    /**
     * 加载控件
     */
    private void initView() {
        ImageView iv_load = findViewById(R.id.img);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
        iv_load.startAnimation(loadAnimation);
    }


    /**
     * 加载主数据
     */
    private void initData() {
    }

    public interface onStartListener {
        void onStart();
    }

}
