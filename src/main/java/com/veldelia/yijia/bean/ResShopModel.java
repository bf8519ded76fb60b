/*
 * Extends ResBaseBean with one result holding a url and the title that goes with it.
 */
package com.veldelia.yijia.bean;

/** A web page address with its title. */
public class ResShopModel extends ResBaseBean {
    private ResultBean result;
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String url;
        private String title;
        public String getUrl() { return url; }
        public String getTitle() { return title; }
    }
}
