/*
 * Stand-in for the KdCharge charging-service entrance (not served by any registry): an outside
 * service, so starting it only records the request, which getRequest() hands back.
 */
package com.kd.charge.entrance;

import java.util.HashMap;

public class KdCharge {

    private static final KdCharge INSTANCE = new KdCharge();

    private HashMap<String, String> mRequest;

    public static KdCharge getInstance() {
        return INSTANCE;
    }

    public void startService(HashMap<String, String> request) {
        mRequest = new HashMap<>(request);
    }

    /**
     * The platform map of the last startService call, or null before any.
     */
    public HashMap<String, String> getRequest() {
        return mRequest;
    }
}
