/*
 * Extends ResBaseBean, so code and msg come from there and only the list of records is added here.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** One page of withdrawal records. */
public class MxBean extends ResBaseBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        /**
         * Amount, status and creation time all stay as the strings sent.
         */
        private String money;
        private String status;
        private String created_at;
        public String getMoney() { return money; }
        public String getStatus() { return status; }
        public String getCreated_at() { return created_at; }
    }
}
