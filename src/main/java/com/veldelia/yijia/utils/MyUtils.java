package com.veldelia.yijia.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Tab layout spacing.
 */
public class MyUtils {

    /**
     * Gives each tab of the strip (the tab layout's first child) a margin of dp on both sides.
     */
    public static void reflex(final TabLayout tabLayout, final int dp) {
        // Posted so the tabs exist and belong to the strip before their margins change.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                // For example, 8 dp at density 3 gives 24 px on each side.
                int margin = StringUtils.dp2px(tabLayout.getContext(), dp);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    // Assumes each tab's params are LinearLayout params, as children of the strip.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                }
            }
        });
    }
}
