/*
 * Holds the recommend reply as a status code and a list of tiles. Each tile has a picture address,
 * a target url and a slide name. No setter or constructor sets the private fields, so only
 * reflective deserialization fills them.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** The four picture tiles of the shop home. */
public class HomeTJBean {
    private int code;
    private List<ResultBean> result;
    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String pic_url;
        private String url;
        private String slide_name;
        public String getPic_url() { return pic_url; }
        public String getUrl() { return url; }
        public String getSlide_name() { return slide_name; }
    }
}
