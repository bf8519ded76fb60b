/*
 * Extends BaseBean from the base library. It adds page at the top level, beside the goods rows
 * rather than inside result.
 */
package com.veldelia.yijia.bean;

import com.bridador.base.bean.BaseBean;

import java.util.List;

/** One page of the home recommend list; page is the next page. */
public class ResRecommendListBean extends BaseBean {
    /**
     * page is an int, so it reads 0 when the reply lacks it.
     */
    private int page;
    private List<ResultBean> result;
    public int getPage() { return page; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String num_iid;
        private String d_title;
        private String pic;
        /**
         * num_iid, d_title, pic and price are all kept as the text sent.
         */
        private String price;
        public String getNum_iid() { return num_iid; }
        public String getD_title() { return d_title; }
        public String getPic() { return pic; }
        public String getPrice() { return price; }
    }
}
