/*
 * Extends ResBaseBean with a list of grid cells. Each cell has a type, title, picture, fid,
 * listtype and thirdid, all strings.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Home category grid; type picks the screen. */
public class ResRecommendCateBean extends ResBaseBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        /**
         * type, fid, listtype and thirdid are text, so callers compare them with equals, not as
         * numbers.
         */
        private String type;
        private String title;
        private String pic;
        private String fid;
        private String listtype;
        private String thirdid;
        public String getType() { return type; }
        public String getTitle() { return title; }
        public String getPic() { return pic; }
        public String getFid() { return fid; }
        public String getListtype() { return listtype; }
        public String getThirdid() { return thirdid; }
    }
}
