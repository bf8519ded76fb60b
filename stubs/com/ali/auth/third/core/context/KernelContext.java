/*
 * Stand-in for Alibaba auth's KernelContext (not served by any registry): holds the application
 * context the app sets at start.
 */
package com.ali.auth.third.core.context;

import android.content.Context;

public class KernelContext {

    public static Context context;

    public static Context getApplicationContext() {
        return context;
    }
}
