/*
 * Extends ResBaseBean with records of content, creation time and integral.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Score records. */
public class ResScoreRecordBean extends ResBaseBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String content;
        private String created_at;
        /**
         * integral is an int; a record without it reads as 0.
         */
        private int integral;
        public String getContent() { return content; }
        public String getCreated_at() { return created_at; }
        public int getIntegral() { return integral; }
    }
}
