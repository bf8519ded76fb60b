/*
 * Stands alone with a string code and one result that holds the profile: nickname, phone, grade
 * name, level, avatar, Alipay account and name.
 */
package com.veldelia.yijia.bean;

/** The signed-in user. */
public class ResUserInfoBean {
    private String code;
    private ResultBean result;
    public String getCode() { return code; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String nick_name;
        private String phone;
        private String grade_name;
        /**
         * level is the only int in the profile; a reply without it reads as level 0. The other
         * fields are null when absent.
         */
        private int level;
        private String avatar;
        private String ali_account;
        private String name;
        public String getNick_name() { return nick_name; }
        public String getPhone() { return phone; }
        public String getGrade_name() { return grade_name; }
        public int getLevel() { return level; }
        public String getAvatar() { return avatar; }
        public String getAli_account() { return ali_account; }
        public String getName() { return name; }
    }
}
