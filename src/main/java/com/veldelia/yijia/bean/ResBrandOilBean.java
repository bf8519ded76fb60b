package com.veldelia.yijia.bean;

/** Brand oil page address. */
public class ResBrandOilBean {
    private String code;
    private String msg;
    private ResultBean result;
    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String redirect_url;
        public String getRedirect_url() { return redirect_url; }
    }
}
