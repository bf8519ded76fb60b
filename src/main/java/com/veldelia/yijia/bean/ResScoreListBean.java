package com.veldelia.yijia.bean;

import java.util.List;

/** Score shop goods. */
public class ResScoreListBean {
    private String code;
    private String msg;
    private List<ResultBean> result;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String pic_url;
        private String name;
        private String money;
        private int integral;
        public String getId() { return id; }
        public String getPic_url() { return pic_url; }
        public String getName() { return name; }
        public String getMoney() { return money; }
        public int getIntegral() { return integral; }
    }
}
