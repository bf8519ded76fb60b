/*
 * Pairs an integer code with data, the signed order held as one string.
 */
package com.veldelia.yijia.bean;

/** Signed Alipay order string. */
public class ResAliPayBean {
    private int code;
    private String data;
    public int getCode() { return code; }
    public String getData() { return data; }
}
