/*
 * Process-wide list of open activities: activities add themselves when created and remove
 * themselves when destroyed, and finishAllActivity finishes every one still listed.
 */
package com.bridador.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈
 */
public class ActivityManager {

    private static ActivityManager sInstance;
    private List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        // Created on the first call and shared afterwards.
        if (sInstance == null) {
            sInstance = new ActivityManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void AppExit() {
        finishAllActivity();
    }

    public void finishAllActivity() {
        // Looping over a copy keeps removeActivity calls made during finishing from changing the
        // list mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
