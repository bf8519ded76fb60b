/*
 * Wraps an XBannerView pager that the constructor adds to fill the frame. It auto-plays by posting
 * a runnable on a main-looper Handler; the runnable moves one page forward and reposts itself
 * every DELAY ms. setAdapter starts play, and startPlay and stopPlay first clear any pending post,
 * so at most one chain runs. Detaching from the window stops play. Page scroll and selection
 * events go to an optional BannerChangeListener, and clicks go to XBannerView's listener.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 轮播图: 自动翻页, 点击与翻页回调
 */
public class XBanner extends FrameLayout {

    /**
     * Auto-play interval in milliseconds, used for the first post and for every repost.
     */
    private static final long DELAY = 3000;

    private XBannerView mPager;
    private BannerChangeListener changeListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps to the first page after the last one: with 4 pages, current item 3 gives
                // (3+1)%4 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % adapter.getCount());
            }
            // Reposts even when there is no adapter or only one page, so the chain keeps ticking
            // until stopPlay removes it.
            handler.postDelayed(this, DELAY);
        }
    };

    public interface BannerChangeListener {
        void onBannerScrolled(int position, float positionOffset);

        void onBannerSelected(int position);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new XBannerView(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (changeListener != null) changeListener.onBannerScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (changeListener != null) changeListener.onBannerSelected(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        mPager.setAdapter(adapter);
        startPlay();
    }

    public void setOnBannerClickListener(XBannerView.OnBannerClickListener listener) {
        mPager.setOnBannerClickListener(listener);
    }

    public void setOnBannerChangeListener(BannerChangeListener listener) {
        this.changeListener = listener;
    }

    public void startPlay() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, DELAY);
    }

    public void stopPlay() {
        handler.removeCallbacks(next);
    }

    public int getCurrentItem() {
        return mPager.getCurrentItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }
}
