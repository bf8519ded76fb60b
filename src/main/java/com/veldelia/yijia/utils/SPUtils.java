/*
 * Static reads and writes of the user's stored data: token, phone, level, id, profile fields and
 * the login flag. Every call opens a new AppPreferences on MyApp.context, so nothing is cached
 * here and MyApp.context must already be set. The login page fills these values after a successful
 * login.
 */
package com.veldelia.yijia.utils;

import com.bridador.base.utils.AppPreferences;
import com.veldelia.yijia.base.MyApp;

/**
 * Static access to the app_config preferences, the same file and keys the base classes' `s` uses.
 */
public class SPUtils {

    private static AppPreferences sp() {
        // A fresh instance on each call, so every read sees the latest value that was written.
        return new AppPreferences(MyApp.context);
    }

    public static String getToken() {
        return sp().getString("TOKEN");
    }

    public static void saveToken(String token) {
        sp().putString("TOKEN", token);
    }

    public static String getAccessToken() {
        return sp().getString("ACCESS_TOKEN");
    }

    public static void saveAccessToken(String token) {
        sp().putString("ACCESS_TOKEN", token);
    }

    public static String getPhone() {
        return sp().getString("USER_MOBILE");
    }

    public static void savePhone(String phone) {
        sp().putString("USER_MOBILE", phone);
    }

    /**
     * The level arrives as text; an empty or non-numeric one is stored as 0.
     */
    public static void saveLevel(String level) {
        int value;
        try {
            // For example, "3" is stored as 3, while "", "vip" and null all throw
            // NumberFormatException and are stored as 0.
            value = Integer.parseInt(level);
        } catch (NumberFormatException e) {
            value = 0;
        }
        sp().putInt("USER_LEVEL", value);
    }

    public static void saveID(String id) {
        // Written under the lowercase key "id", unlike the upper-case keys used for the other
        // values.
        sp().putString("id", id);
    }

    public static void saveNickName(String name) {
        sp().putString("NICK_NAME", name);
    }

    public static void saveHeadUrl(String url) {
        sp().putString("HEAD_URL", url);
    }

    public static void saveAlipay(String alipay) {
        sp().putString("ALIPAY", alipay);
    }

    public static void saveAliName(String name) {
        sp().putString("ALI_NAME", name);
    }

    public static boolean isLogin() {
        // Set to true by the login page through the base class's s.
        return sp().getBoolean("IS_LOGIN");
    }

    public static String getString(String key, String def) {
        String value = sp().getString(key);
        // A stored empty string counts as missing, so getString("NICK_NAME", "guest") returns
        // "guest" when the saved name is "".
        return value.isEmpty() ? def : value;
    }
}
