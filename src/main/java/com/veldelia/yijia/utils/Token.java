/*
 * Keeps the search history as one JSON string in preferences; each call opens the preferences
 * anew. Reads decode the string into a list, adds rewrite the whole list, and clearing stores an
 * empty string, which reads back as an empty list.
 */
package com.veldelia.yijia.utils;

import com.bridador.base.utils.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldelia.yijia.base.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history, newest first and without repeats, kept as JSON in app_config.
 */
public class Token {
    private static final String KEY = "SEARCH_HISTORY";

    public static List<String> getHistory() {
        String json = new AppPreferences(MyApp.context).getString(KEY);
        if (json.isEmpty()) return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void addHistory(String keyword) {
        List<String> list = getHistory();
        // Removing before inserting at 0 keeps one copy with the newest first: [a, b, c] plus b
        // gives [b, a, c].
        list.remove(keyword);
        list.add(0, keyword);
        new AppPreferences(MyApp.context).putString(KEY, new Gson().toJson(list));
    }

    public static void closeHistory() {
        new AppPreferences(MyApp.context).putString(KEY, "");
    }
}
