package com.veldelia.yijia.bean;

/** Plain reply whose code and message are read through getCode2 and getMsg2. */
public class BaseBean {
    private int code;
    private String msg;
    public int getCode2() { return code; }
    public String getMsg2() { return msg; }
}
