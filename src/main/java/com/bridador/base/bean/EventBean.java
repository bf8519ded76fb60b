/*
 * Immutable carrier of a payload with a tag and a flag, posted sticky by BaseActivity and
 * BaseFragment; the shorter postSticky overloads leave tag and flag null.
 */
package com.bridador.base.bean;

/**
 * 页面之间传递的粘性事件
 */
public class EventBean {

    private Object object;
    private String tag;
    private String flag;

    public EventBean(Object object, String tag, String flag) {
        this.object = object;
        this.tag = tag;
        this.flag = flag;
    }

    public Object getObject() {
        return object;
    }

    public String getTag() {
        return tag;
    }

    public String getFlag() {
        return flag;
    }
}
