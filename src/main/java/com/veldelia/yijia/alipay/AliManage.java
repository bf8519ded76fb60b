/*
 * Shows the Taobao login through Baichuan's AlibcLogin singleton, and the outcome arrives on the
 * caller's callback.
 */
package com.veldelia.yijia.alipay;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * Taobao sign-in.
 */
public class AliManage {

    public static void aliLogin(AlibcLoginCallback callback) {
        AlibcLogin.getInstance().showLogin(callback);
    }
}
