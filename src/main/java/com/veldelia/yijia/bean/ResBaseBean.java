/*
 * Both code and msg are strings; each subclass adds its own result field.
 */
package com.veldelia.yijia.bean;

/** Plain reply. */
public class ResBaseBean {
    private String code;
    private String msg;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
}
