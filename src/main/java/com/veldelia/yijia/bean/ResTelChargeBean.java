package com.veldelia.yijia.bean;

/** Phone recharge order; result is the order number. */
public class ResTelChargeBean {
    private String code;
    private String msg;
    private String result;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getResult() { return result; }
}
