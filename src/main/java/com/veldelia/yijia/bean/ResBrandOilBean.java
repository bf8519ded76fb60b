/*
 * Adds to ResBaseBean a result that holds one redirect_url; result is null when the reply leaves
 * it out.
 */
package com.veldelia.yijia.bean;

/** Brand oil page address. */
public class ResBrandOilBean extends ResBaseBean {
    private ResultBean result;
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private String redirect_url;
        public String getRedirect_url() { return redirect_url; }
    }
}
