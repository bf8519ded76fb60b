/*
 * Extends BaseBean from the base library with one result whose voucher count is text, not an int.
 */
package com.veldelia.yijia.bean;

import com.bridador.base.bean.BaseBean;

/** User's voucher count. */
public class UserMessageBean extends BaseBean {
    private ResultBean result;
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String voucher;
        public String getVoucher() { return voucher; }
    }
}
