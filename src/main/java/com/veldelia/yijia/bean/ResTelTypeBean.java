/*
 * Extends ResBaseBean with show and a list of packages. Each package has an int id plus money and
 * discount texts.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Phone recharge packages. */
public class ResTelTypeBean extends ResBaseBean {
    private String show;
    private List<ResultBean> result;
    public String getShow() { return show; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private int id;
        private String money;
        private String discount;
        /**
         * select starts false on each package. setSelect marks one package; clearing the others is
         * left to the caller.
         */
        private boolean select;
        public int getId() { return id; }
        public String getMoney() { return money; }
        public String getDiscount() { return discount; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
