/*
 * Holds only a list of tabs, each with an id, a title and a listtype, all strings.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Home category tabs; listtype 1 list, 2 grid. */
public class ResTabCateBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String title;
        /**
         * listtype is a string, so compare it with "1" or "2" as text.
         */
        private String listtype;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getListtype() { return listtype; }
    }
}
