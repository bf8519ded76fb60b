package com.veldelia.yijia.bean;

/** Unread notice count (as text). */
public class ResHasNoticeBean {
    private String code;
    private String msg;
    private String result;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getResult() { return result; }
}
