/*
 * Stand-in for baoyz's PullRefreshLayout (not served by any registry): a layout around one child.
 * A pull down while the child is at its top tells the listener onMove(true), and on release
 * onMove(false); a pull long enough starts refreshing and calls onRefresh() until
 * setRefreshing(false). No spinner is drawn.
 */
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullRefreshLayout extends FrameLayout {

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private final int mTouchSlop;
    /** How far the child must be pulled (in pixels) for the pull to count on release. */
    private final float mTrigger;
    private float mDownY;
    private boolean mPulling;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 50 * getResources().getDisplayMetrics().density;
    }

    /**
     * Picks the spinner's look; no spinner is drawn here, so there is nothing to change.
     */
    public void setRefreshStyle(int type) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows a vertical drag; returns true once it has become a pull of the child.
     */
    private boolean track(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null || mListener == null) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && !mRefreshing && dy > mTouchSlop && !child.canScrollVertically(-1)) {
                    mPulling = true;
                    mListener.onMove(true);
                }
                if (mPulling) {
                    // The child follows the finger down at half its speed.
                    child.setTranslationY(Math.max(dy, 0) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && child.getTranslationY() >= mTrigger;
                    child.setTranslationY(0);
                    mPulling = false;
                    mListener.onMove(false);
                    if (far) {
                        mRefreshing = true;
                        mListener.onRefresh();
                    }
                }
                break;
        }
        return mPulling;
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onMove(boolean expand);
    }
}
