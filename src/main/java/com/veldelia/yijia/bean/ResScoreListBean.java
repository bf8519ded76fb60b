/*
 * Extends ResBaseBean with a list of goods. Each item has an id, a picture, a name, money and an
 * integral cost.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Score shop goods. */
public class ResScoreListBean extends ResBaseBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String pic_url;
        private String name;
        private String money;
        /**
         * integral is an int while money stays text; a missing integral reads as 0.
         */
        private int integral;
        public String getId() { return id; }
        public String getPic_url() { return pic_url; }
        public String getName() { return name; }
        public String getMoney() { return money; }
        public int getIntegral() { return integral; }
    }
}
