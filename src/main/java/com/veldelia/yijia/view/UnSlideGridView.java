package com.veldelia.yijia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bridador.base.widget.XGridView;

/**
 * A grid that takes its full height, for use inside a scroll view.
 */
public class UnSlideGridView extends XGridView {

    /**
     * Only the constructor that inflation from XML calls is provided.
     */
    public UnSlideGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
