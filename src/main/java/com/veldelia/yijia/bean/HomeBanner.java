/*
 * Banner reply whose code is an int, unlike HomeGoodsBean's String code. Each DataBean holds a
 * type, slide name, target url and picture URL, and HomeBannerAdapter reads only pic_url.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Shop home banner; its list is named data. */
public class HomeBanner {
    private int code;
    private List<DataBean> data;
    public int getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String type;
        private String slide_name;
        private String url;
        private String pic_url;
        public String getType() { return type; }
        public String getSlide_name() { return slide_name; }
        public String getUrl() { return url; }
        public String getPic_url() { return pic_url; }
    }
}
