/*
 * Thin wrapper over the private "app_config" SharedPreferences file; a missing key reads as false,
 * 0 or "", and each put saves one value.
 */
package com.bridador.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置 app_config 的读写
 */
public class AppPreferences {

    private SharedPreferences sp;

    public AppPreferences(Context context) {
        sp = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so no
        // write failure is reported to the caller.
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
