/*
 * Wraps one page as a code and a list of goods rows. Each row has an item id, a short title, a
 * picture address and a final price. All four are kept as text, so a caller must parse the price
 * before doing any arithmetic with it.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** One page of a category's goods. */
public class HomeTypeListBean {
    private int code;
    private List<ResultBean> result;
    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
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
