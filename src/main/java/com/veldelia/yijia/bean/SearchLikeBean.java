/*
 * Holds an int code and a list of rows whose only field is the suggested word.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Suggested search words. */
public class SearchLikeBean {
    private int code;
    private List<ResultBean> result;
    public int getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String name;
        public String getName() { return name; }
    }
}
