/*
 * Extends ResBaseBean with a two-level list. Each result has a title and xiaji, a list of entries
 * with a picture, title and thirdid.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** VIP categories, each with its sub-items. */
public class ResVipCateBean extends ResBaseBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String title;
        /**
         * xiaji has no initializer, so a category without it gives null, not an empty list.
         */
        private List<XiajiBean> xiaji;
        public String getTitle() { return title; }
        public List<XiajiBean> getXiaji() { return xiaji; }

        public static class XiajiBean {
            private String pic;
            private String title;
            private String thirdid;
            public String getPic() { return pic; }
            public String getTitle() { return title; }
            public String getThirdid() { return thirdid; }
        }
    }
}
