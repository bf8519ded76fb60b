package com.veldelia.yijia.bean;

/** VIP offer: price and description. */
public class ResVipRechargeBean {
    private String code;
    private String msg;
    private ResultBean result;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        private String price;
        private String description;
        public String getPrice() { return price; }
        public String getDescription() { return description; }
    }
}
