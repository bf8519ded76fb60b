/*
 * Does not extend ResBaseBean; it keeps its own string code and a result whose single field is
 * phonetext.
 */
package com.veldelia.yijia.bean;

/** Hint text of the phone recharge page. */
public class ResHintMsgBean {
    private String code;
    private ResultBean result;
    public String getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String phonetext;
        public String getPhonetext() { return phonetext; }
    }
}
