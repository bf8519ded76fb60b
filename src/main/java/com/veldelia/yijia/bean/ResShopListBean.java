/*
 * Stands alone with no code field. A banner address, page and the goods rows all sit at the top
 * level.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** One page of platform goods; page is the next page. */
public class ResShopListBean {
    private String banner;
    private int page;
    private List<ResultBean> result;
    public String getBanner() { return banner; }
    public int getPage() { return page; }
    public List<ResultBean> getResult() { return result; }

    /**
     * The row fields mix types: goods_type is an int and fanli_money a double, while prices, sales
     * and coupon money stay strings.
     */
    public static class ResultBean {
        private String num_iid;
        private String title;
        private int goods_type;
        private String pict_url;
        private String month_sales;
        private String coupon_price;
        /**
         * fanli_money is a double, so a rebate such as 1.1 is not stored exactly and may print as
         * a long decimal. Format it to two places before display.
         */
        private double fanli_money;
        private String coupon_money;
        public String getNum_iid() { return num_iid; }
        public String getTitle() { return title; }
        public int getGoods_type() { return goods_type; }
        public String getPict_url() { return pict_url; }
        public String getMonth_sales() { return month_sales; }
        public String getCoupon_price() { return coupon_price; }
        public double getFanli_money() { return fanli_money; }
        public String getCoupon_money() { return coupon_money; }
    }
}
