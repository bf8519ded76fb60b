/*
 * Extends ResBaseBean with a list of notices. Each notice has an id, title, content, creation time
 * and a read flag.
 */
package com.veldelia.yijia.bean;

import java.util.List;

/** Notices of the user. */
public class ResNotificationBean extends ResBaseBean {
    private List<ResultBean> result;
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String title;
        private String content;
        private String created_at;
        /**
         * is_read is an int rather than a boolean. setIs_read changes only this copy in memory;
         * nothing here tells the server.
         */
        private int is_read;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getCreated_at() { return created_at; }
        public int getIs_read() { return is_read; }
        public void setIs_read(int is_read) { this.is_read = is_read; }
    }
}
