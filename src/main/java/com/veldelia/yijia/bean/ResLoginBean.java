package com.veldelia.yijia.bean;

import com.bridador.base.bean.BaseBean;

/** Reply of the SMS code and of the quick login; result holds the user after login. */
public class ResLoginBean extends BaseBean {
    /**
     * After the SMS code request, result may be empty. It is filled only after login.
     */
    private ResultBean result;
    public ResultBean getResult() { return result; }

    /**
     * token, id, phone and level are all text. ResUserInfoBean keeps level as an int.
     */
    public static class ResultBean {
        private String token;
        private String id;
        private String phone;
        private String level;
        public String getToken() { return token; }
        public String getId() { return id; }
        public String getPhone() { return phone; }
        public String getLevel() { return level; }
    }
}
