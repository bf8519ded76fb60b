package com.veldelia.yijia.bean;

import java.util.List;

/** Rows of a plain list: charge and balance records, market, lottery, oil cards, scenic spots. */
public class ResRecordListBean extends ResBaseBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }
    /**
     * Several screens share this row, so only the generic keys id, title, desc and time are read.
     */
    public static class ResultBean {
        private String id;
        private String title;
        private String desc;
        private String time;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getDesc() { return desc; }
        public String getTime() { return time; }
    }
}
