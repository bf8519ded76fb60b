/*
 * Only ResultBean implements Serializable, so single articles can travel as Intent extras while a
 * whole HomeMsg cannot; all of its fields are Strings, which keeps it serialisable.
 */
package com.veldelia.yijia.bean;

import java.io.Serializable;
import java.util.List;

/** Article list; an item is handed on in an Intent. */
public class HomeMsg {
    private String code;
    private List<ResultBean> result;
    public String getCode() { return code; }
    public List<ResultBean> getResult() { return result; }

    public static class ResultBean implements Serializable {
        private String title;
        private String video_url;
        private String createtime;
        private String thumb;
        public String getTitle() { return title; }
        public String getVideo_url() { return video_url; }
        public String getCreatetime() { return createtime; }
        public String getThumb() { return thumb; }
    }
}
