/*
 * Wraps the notice reply as an integer code and one result, which holds a display type and a list
 * of notice lines.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Shop home notices; type 1 shows them. */
public class NoticBean {
    private int code;
    private ResultBean result;
    public int getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int type;
        /**
         * data has no initializer, so it stays null unless the reply fills it; check it before
         * iterating.
         */
        private List<String> data;
        public int getType() { return type; }
        public List<String> getData() { return data; }
    }
}
