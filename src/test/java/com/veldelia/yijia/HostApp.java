package com.veldelia.yijia;

import com.facebook.soloader.SoLoader;
import com.veldelia.yijia.base.MyApp;

/**
 * The host's part under Robolectric: SoLoader has no native folder here, so it is put in test mode
 * before MyApp starts Fresco.
 */
public class HostApp extends MyApp {

    @Override
    public void onCreate() {
        // This must come before super.onCreate(), which starts Fresco, and Fresco loads its native
        // code through SoLoader.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
