/*
 * One page nests its items under result.products, and code is a String here. Every product field,
 * the price included, is a String, so LastCouponsAdapter shows itemendprice exactly as received.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** One page of the shop home goods list. */
public class HomeGoodsBean {
    private String code;
    private ResultBean result;
    public String getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<ProductsBean> products;
        public List<ProductsBean> getProducts() { return products; }

        public static class ProductsBean {
            private String itemid;
            private String itemshorttitle;
            private String itempic;
            private String itemendprice;
            public String getItemid() { return itemid; }
            public String getItemshorttitle() { return itemshorttitle; }
            public String getItempic() { return itempic; }
            public String getItemendprice() { return itemendprice; }
        }
    }
}
