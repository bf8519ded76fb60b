/*
 * Extends BaseBean from the base library and nests all goods data under result. Prices, coupon
 * values, monthly sales and the rebate are strings. The two picture lists hold image addresses in
 * the order sent.
 */
package com.veldelia.yijia.bean;

import com.bridador.base.bean.BaseBean;

import java.util.List;

/** One item of the shop with its pictures, prices, coupon, shop and rebate. */
public class ResGoodsDetailBean extends BaseBean {
    private ResultBean result;
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String title;
        /**
         * small_images and detail_images have no initializer, so either one is null when the reply
         * leaves it out; check before sizing a gallery.
         */
        private List<String> small_images;
        private List<String> detail_images;
        private String price;
        /**
         * coupon_price, coupon_money and coupon_end_time stay as the text sent. Nothing here
         * relates coupon_price to price, so any discount arithmetic belongs to the caller after
         * parsing.
         */
        private String coupon_price;
        private String coupon_money;
        private String coupon_end_time;
        private String coupon_url;
        private String month_sales;
        private String shop_title;
        private String shop_logo;
        private String fanli_money;
        public String getTitle() { return title; }
        public List<String> getSmall_images() { return small_images; }
        public List<String> getDetail_images() { return detail_images; }
        public String getPrice() { return price; }
        public String getCoupon_price() { return coupon_price; }
        public String getCoupon_money() { return coupon_money; }
        public String getCoupon_end_time() { return coupon_end_time; }
        public String getCoupon_url() { return coupon_url; }
        public String getMonth_sales() { return month_sales; }
        public String getShop_title() { return shop_title; }
        public String getShop_logo() { return shop_logo; }
        public String getFanli_money() { return fanli_money; }
    }
}
