package com.veldelia.yijia.bean;

/** Phone recharge order; result is the order number. */
public class ResTelChargeBean extends ResBaseBean {
    /**
     * result is the order number as plain text, and is null on failure if the key is absent.
     */
    private String result;
    public String getResult() { return result; }
}
