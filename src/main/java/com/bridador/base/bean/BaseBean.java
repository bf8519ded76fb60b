/*
 * Read-only response code and message; there are no setters, so only reflective parsing fills
 * them.
 */
package com.bridador.base.bean;

/**
 * 接口返回的公共部分
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
