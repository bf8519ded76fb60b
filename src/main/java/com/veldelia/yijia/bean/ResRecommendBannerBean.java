package com.veldelia.yijia.bean;

import java.util.List;

/** Home recommend banner. */
public class ResRecommendBannerBean {
    private String code;
    private String msg;
    private List<ResultBean> result;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String banner;
        private String type;
        private String url;
        private String title;
        public String getBanner() { return banner; }
        public String getType() { return type; }
        public String getUrl() { return url; }
        public String getTitle() { return title; }
    }
}
