package com.veldelia.yijia.bean;

/** User's voucher count. */
public class UserMessageBean {
    private int code;
    private String msg;
    private ResultBean result;
    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String voucher;
        public String getVoucher() { return voucher; }
    }
}
