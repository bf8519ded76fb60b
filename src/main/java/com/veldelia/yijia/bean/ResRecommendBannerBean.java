/*
 * Extends ResBaseBean with a list of banners. Each banner has an image address, a type, a target
 * url and a title.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Home recommend banner. */
public class ResRecommendBannerBean extends ResBaseBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String banner;
        /**
         * type is a string, so compare it as text, for example with equals("1") rather than with a
         * number.
         */
        private String type;
        private String url;
        private String title;
        public String getBanner() { return banner; }
        public String getType() { return type; }
        public String getUrl() { return url; }
        public String getTitle() { return title; }
    }
}
