package com.veldelia.yijia.utils;

/**
 * What-codes of EventBusUtil events.
 */
public class EventWhatId {
    /**
     * Subscribers compare getWhat() to these values, so each must stay distinct.
     */
    public static final int OPEN = 1;
    public static final int CLOSE = 2;
}
