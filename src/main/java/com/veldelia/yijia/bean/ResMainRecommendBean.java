/*
 * Has no code field and does not extend ResBaseBean. It holds only a list of entries, each a
 * thirdid and a title.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Home recommend entries. */
public class ResMainRecommendBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String thirdid;
        private String title;
        public String getThirdid() { return thirdid; }
        public String getTitle() { return title; }
    }
}
