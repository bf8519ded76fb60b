package com.veldelia.yijia.view.TabLy;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab layout, the design library's one.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    /**
     * Only the two-argument constructor exists, which is the one inflation from XML calls.
     */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
