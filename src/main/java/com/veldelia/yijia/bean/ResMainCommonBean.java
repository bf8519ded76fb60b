/*
 * Extends ResBaseBean with one result that holds img, the header picture address, and data, the
 * list of entries. Each entry carries a thirdid, a title and a picture address.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Entries of one home category, with a header image. */
public class ResMainCommonBean extends ResBaseBean {
    private ResultBean result;
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String img;
        private List<DataBean> data;
        public String getImg() { return img; }
        public List<DataBean> getData() { return data; }

        public static class DataBean {
            /**
             * thirdid is kept as text and is not parsed here.
             */
            private String thirdid;
            private String title;
            private String pic;
            public String getThirdid() { return thirdid; }
            public String getTitle() { return title; }
            public String getPic() { return pic; }
        }
    }
}
