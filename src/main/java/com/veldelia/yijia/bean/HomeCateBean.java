/*
 * Read-only holder of the category reply; each item adds a type string beside its name and
 * picture.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Category grid of the shop home. */
public class HomeCateBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String name;
        private String pic;
        private String type;
        public String getName() { return name; }
        public String getPic() { return pic; }
        public String getType() { return type; }
    }
}
