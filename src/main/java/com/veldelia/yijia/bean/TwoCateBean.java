/*
 * Holds an int code and a list of sub-categories. Each has an id, a name and a picture address,
 * the same row shape as HomeTypeBean but without its select flag.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Sub-categories of a shop category. */
public class TwoCateBean {
    private int code;
    private List<ResultBean> result;
    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String category_name;
        private String pict_url;
        public String getId() { return id; }
        public String getCategory_name() { return category_name; }
        public String getPict_url() { return pict_url; }
    }
}
