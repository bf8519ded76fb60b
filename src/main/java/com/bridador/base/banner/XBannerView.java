/*
 * Turns a single tap on the pager into a banner click. Every touch goes to a GestureDetector
 * before normal ViewPager handling, and a single tap calls performClick. performClick reports the
 * current page to the listener only when an adapter with at least one page is set.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 轮播图的 ViewPager: 单击当前页时回调 OnBannerClickListener
 */
public class XBannerView extends ViewPager {

    private OnBannerClickListener listener;
    private GestureDetector detector;

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public XBannerView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so it observes each event without consuming it and
        // swipes still reach the pager.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null && getAdapter() != null && getAdapter().getCount() > 0) {
            listener.onBannerClick(getCurrentItem());
        }
        return true;
    }
}
