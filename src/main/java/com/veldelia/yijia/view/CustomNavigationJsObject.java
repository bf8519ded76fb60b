package com.veldelia.yijia.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

/**
 * The gas-station page's "czb" bridge: navigation opens the map choice popup, and the page can
 * hand a header for the links it opens.
 */
public class CustomNavigationJsObject {
    private Activity activity;
    private PopupWindow popupWindow;
    private View anchor;
    private OnNavigateListener listener;
    private String key, value;

    public interface OnNavigateListener {
        void onNavigate(PopupWindow window, String city, String address, String latitude, String longitude);
    }

    /**
     * The anchor only supplies the window; the popup sits at the bottom of that window, with no
     * offset.
     */
    public CustomNavigationJsObject(Activity activity, PopupWindow popupWindow, View anchor) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.anchor = anchor;
    }

    public void setOnNavigateListener(OnNavigateListener listener) {
        this.listener = listener;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Called by the page on its own thread; the popup and the listener run on the main thread.
     */
    @JavascriptInterface
    public void startNavigate(final String city, final String address, final String latitude, final String longitude) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The popup is on screen before the listener runs, so the listener gets a window
                // that is already showing and may dismiss it.
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                if (listener != null) listener.onNavigate(popupWindow, city, address, latitude, longitude);
            }
        });
    }

    /**
     * Called from the page's JavaScript thread; getKey and getValue return null until the page has
     * called this.
     */
    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
