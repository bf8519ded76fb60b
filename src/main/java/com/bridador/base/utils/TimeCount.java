/*
 * Countdown that disables a button and shows the whole seconds left on each tick, then re-enables
 * it with a retry label; the caller must call start().
 */
package com.bridador.base.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时: 按钮显示剩余秒数, 结束前不可点
 */
public class TimeCount extends CountDownTimer {

    private Button button;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 59,500 ms left shows "59秒".
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
