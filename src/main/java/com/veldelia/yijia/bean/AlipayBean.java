package com.veldelia.yijia.bean;

/** Reply of the payout account binding. */
public class AlipayBean {
    private int code;
    private String msg;
    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
