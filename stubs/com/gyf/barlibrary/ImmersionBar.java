/*
 * Stand-in for gyf's ImmersionBar (not served by any registry): sets the status bar icons of an
 * activity's window dark or light as asked.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Window mWindow;
    private boolean mDarkFont;
    private float mDarkFontAlpha;

    private ImmersionBar(Activity activity) {
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * darkFontAlpha: how far the bar is darkened (0..1) where the system cannot draw dark icons.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float darkFontAlpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = darkFontAlpha;
        return this;
    }

    /**
     * Sets only the icon shade; the library's init also makes the bar transparent and lays content
     * under it.
     */
    public void init() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = mWindow.getDecorView();
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (mDarkFont) {
            // The icons stay light, so the bar is darkened for them to show.
            mWindow.setStatusBarColor(Color.argb(Math.round(mDarkFontAlpha * 255), 0, 0, 0));
        }
    }
}
