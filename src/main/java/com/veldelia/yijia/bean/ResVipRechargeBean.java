/*
 * Extends ResBaseBean with one result whose price and description are both strings; parse price
 * before any arithmetic.
 */
package com.veldelia.yijia.bean;

/** VIP offer: price and description. */
public class ResVipRechargeBean extends ResBaseBean {
    private ResultBean result;
    public ResultBean getResult() { return result; }
    public static class ResultBean {
        private String price;
        private String description;
        public String getPrice() { return price; }
        public String getDescription() { return description; }
    }
}
