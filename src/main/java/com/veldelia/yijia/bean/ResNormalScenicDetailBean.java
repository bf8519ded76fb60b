/*
 * Extends ResBaseBean; its result holds only ticket_list, with one row per kind of ticket.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** A scenic spot with its tickets. */
public class ResNormalScenicDetailBean extends ResBaseBean {
    private ResultBean result;
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<TicketListBean> ticket_list;
        public List<TicketListBean> getTicket_list() { return ticket_list; }

        public static class TicketListBean {
            /**
             * All seven ticket fields are strings: name, ticket_info, price, single and three
             * discount fields, and none of them is parsed here.
             */
            private String name;
            private String ticket_info;
            private String price;
            /**
             * discounts, discounts_member and discounts_num arrive as separate texts; this class
             * does not combine them with price.
             */
            private String discounts;
            private String single;
            private String discounts_member;
            private String discounts_num;
            public String getName() { return name; }
            public String getTicket_info() { return ticket_info; }
            public String getPrice() { return price; }
            public String getDiscounts() { return discounts; }
            public String getSingle() { return single; }
            public String getDiscounts_member() { return discounts_member; }
            public String getDiscounts_num() { return discounts_num; }
        }
    }
}
