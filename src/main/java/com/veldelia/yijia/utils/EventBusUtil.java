package com.veldelia.yijia.utils;

/**
 * A plain EventBus event carrying an EventWhatId code.
 */
public class EventBusUtil {
    private int what;

    public EventBusUtil(int what) {
        // Any int is kept; nothing checks it against EventWhatId.
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
