/*
 * Extends ResBaseBean for code and msg and adds one result object whose five balance fields are
 * all strings.
 */
package com.veldelia.yijia.bean;

/** The five balances of the mine page. */
public class ResAccountBean extends ResBaseBean {
    private ResultBean result;
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        /**
         * The balances are kept as text exactly as sent, so parse them before summing or
         * comparing.
         */
        private String balance;
        private String upmoney;
        private String totalbalance;
        private String dbalance;
        private String totalupmoney;
        public String getBalance() { return balance; }
        public String getUpmoney() { return upmoney; }
        public String getTotalbalance() { return totalbalance; }
        public String getDbalance() { return dbalance; }
        public String getTotalupmoney() { return totalupmoney; }
    }
}
