/*
 * Callback pair for network calls: a result with its request flag, or an error message.
 */
package com.bridador.base.interfaces;

/**
 * 网络请求回调：flag 区分是哪一个请求
 */
public interface RxJavaCallBack {

    void response(Object result, String flag);

    void error(String msg);
}
