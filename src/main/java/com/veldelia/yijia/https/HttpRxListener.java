package com.veldelia.yijia.https;

/**
 * Answer of a RtRxOkHttp request: the bean and true on success, null and false on failure; tag is
 * the number the caller passed.
 */
public interface HttpRxListener<T> {
    /**
     * Runs on the main thread; a failure carries no error detail.
     */
    void httpResponse(T result, boolean success, int tag);
}
