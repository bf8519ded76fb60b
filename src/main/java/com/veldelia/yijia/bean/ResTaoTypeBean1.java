/*
 * Holds only a list of categories. Each has an id, a name, a picture address and a check flag.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Platform categories. */
public class ResTaoTypeBean1 {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String category_name;
        private String pict_url;
        /**
         * check is state kept by the app and starts false. setCheck changes it without touching
         * the other fields.
         */
        private boolean check;
        public String getId() { return id; }
        public String getCategory_name() { return category_name; }
        public String getPict_url() { return pict_url; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
