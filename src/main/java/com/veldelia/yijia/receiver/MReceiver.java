/*
 * Turns a WeChat pay result broadcast into a toast: 0 means success, -2 means cancelled, and any
 * other value means failure.
 */
package com.veldelia.yijia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldelia.yijia.utils.ToastUtils;

/**
 * WeChat pay result ("com.veldelia.android.WX_PAY_RECEIVER", int extra errCode) as a toast.
 */
public class MReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without errCode reads as -1 and so shows the failure toast.
        switch (intent.getIntExtra("errCode", -1)) {
            case 0:
                ToastUtils.toast(context, "支付成功");
                break;
            case -2:
                ToastUtils.toast(context, "取消支付");
                break;
            default:
                ToastUtils.toast(context, "支付失败");
                break;
        }
    }
}
