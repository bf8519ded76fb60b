package com.veldelia.yijia.bean;

/** A web page address with its title. */
public class ResShopModel {
    private String code;
    private String msg;
    private ResultBean result;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String url;
        private String title;
        public String getUrl() { return url; }
        public String getTitle() { return title; }
    }
}
