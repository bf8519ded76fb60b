/*
 * Groups the user's orders by source into six lists inside one result. All six lists, the three
 * self ones and the three p2_ ones, use the nested SelfpddBean row, so code that shows one list
 * can show any of them. The outer class extends BaseBean from the base library.
 */
package com.veldelia.yijia.bean;

import com.bridador.base.bean.BaseBean;

import java.util.List;

/** Orders of each platform, all of one row type. */
public class OrderBean extends BaseBean {
    private ResultBean result;
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * None of the six lists has an initializer, so each one is null when the reply omits that
         * key.
         */
        private List<SelfpddBean> selfpdd;
        private List<SelfpddBean> selftb;
        private List<SelfpddBean> selfjd;
        private List<SelfpddBean> p2_jd;
        private List<SelfpddBean> p2_tb;
        private List<SelfpddBean> p2_pdd;
        public List<SelfpddBean> getSelfpdd() { return selfpdd; }
        public List<SelfpddBean> getSelftb() { return selftb; }
        public List<SelfpddBean> getSelfjd() { return selfjd; }
        public List<SelfpddBean> getP2_jd() { return p2_jd; }
        public List<SelfpddBean> getP2_tb() { return p2_tb; }
        public List<SelfpddBean> getP2_pdd() { return p2_pdd; }

        /**
         * Title, picture, money, status and create_time are all strings; nothing here parses the
         * status or the time.
         */
        public static class SelfpddBean {
            private String title;
            private String pic;
            private String money;
            private String status;
            private String create_time;
            public String getTitle() { return title; }
            public String getPic() { return pic; }
            public String getMoney() { return money; }
            public String getStatus() { return status; }
            public String getCreate_time() { return create_time; }
        }
    }
}
