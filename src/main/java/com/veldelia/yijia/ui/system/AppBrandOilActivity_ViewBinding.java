/*
 * Assigns the activity's X5WebView field from a root view, which is the window decor view by
 * default, and unbind sets it back to null; a second unbind throws because target is already
 * cleared.
 */
package com.veldelia.yijia.ui.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.yijia.R;
import com.veldelia.yijia.view.X5WebView;

public class AppBrandOilActivity_ViewBinding implements Unbinder {
  private AppBrandOilActivity target;

  @UiThread
  public AppBrandOilActivity_ViewBinding(AppBrandOilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppBrandOilActivity_ViewBinding(AppBrandOilActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.mWeb or the view there is not an X5WebView, so the activity
    // never receives a null or mistyped mWeb.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.mWeb, "field 'mWeb'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppBrandOilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
  }
}
