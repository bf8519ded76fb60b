/*
 * Read-only holder of the grid reply: the list and each item's name and picture have getters only.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Good-thing grid of the shop home. */
public class GGoodBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String name;
        private String pic;
        public String getName() { return name; }
        public String getPic() { return pic; }
    }
}
