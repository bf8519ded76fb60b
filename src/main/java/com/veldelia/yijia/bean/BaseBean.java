package com.veldelia.yijia.bean;

/** Plain reply: a code and a message. */
public class BaseBean {
    /**
     * Filled by field name when parsed with Gson, so renaming a field breaks parsing.
     */
    private int code;
    private String msg;
    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
