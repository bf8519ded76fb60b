/*
 * Keeps its own string code and a result whose only field, avatar, holds the new picture address.
 */
package com.veldelia.yijia.bean;

/** Avatar upload reply. */
public class ResUpImageBean {
    private String code;
    private ResultBean result;
    public String getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String avatar;
        public String getAvatar() { return avatar; }
    }
}
