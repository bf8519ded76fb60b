/*
 * Holds only msg and result, with no code field. In result, day is an int and reads 0 when absent.
 * reward is a list of RewardBean, whose only field, nmoney, is text.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Sign-in reply: day count and the score of each day. */
public class ResSignBean {
    private String msg;
    private ResultBean result;
    public String getMsg() { return msg; }
    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private int day;
        private List<RewardBean> reward;
        public int getDay() { return day; }
        public List<RewardBean> getReward() { return reward; }

        public static class RewardBean {
            private String nmoney;
            public String getNmoney() { return nmoney; }
        }
    }
}
