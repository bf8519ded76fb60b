package com.veldelia.yijia.bean;

/** Unread notice count (as text). */
public class ResHasNoticeBean extends ResBaseBean {
    /**
     * The count arrives as text, so parse it before comparing with zero. It is null if the key is
     * missing.
     */
    private String result;
    public String getResult() { return result; }
}
