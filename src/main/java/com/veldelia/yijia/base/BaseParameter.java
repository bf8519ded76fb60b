package com.veldelia.yijia.base;

import java.util.HashMap;

/**
 * Request parameters handed to the ApiService calls; a new map per request.
 */
public class BaseParameter extends HashMap<String, String> {

    public static BaseParameter getHashMap() {
        // A new empty map per call, so requests never share parameters.
        return new BaseParameter();
    }
}
