/*
 * Extends ResBaseBean with a list of records. Each record has an order name, user name, mobile,
 * travel day and statusInfo, all strings.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Scenic reservation records. */
public class ResSubscribeRecodeBean extends ResBaseBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String order_name;
        private String username;
        private String mobile;
        /**
         * travel_day and statusInfo are kept as the text sent; nothing here parses the date or
         * maps the status.
         */
        private String travel_day;
        private String statusInfo;
        public String getOrder_name() { return order_name; }
        public String getUsername() { return username; }
        public String getMobile() { return mobile; }
        public String getTravel_day() { return travel_day; }
        public String getStatusInfo() { return statusInfo; }
    }
}
