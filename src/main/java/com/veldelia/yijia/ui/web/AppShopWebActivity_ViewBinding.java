/*
 * Finds the view with id mWeb in a root view and assigns it to the activity's mWeb field. On
 * unbind it clears that field and drops the activity reference.
 */
package com.veldelia.yijia.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.yijia.R;
import com.veldelia.yijia.view.X5WebView;

public class AppShopWebActivity_ViewBinding implements Unbinder {
  private AppShopWebActivity target;

  @UiThread
  public AppShopWebActivity_ViewBinding(AppShopWebActivity target) {
    // Without a given root, the activity's decor view is searched, so its content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShopWebActivity_ViewBinding(AppShopWebActivity target, View source) {
    this.target = target;

    // Throws if no view has that id or if the view is not an X5WebView.
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.mWeb, "field 'mWeb'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShopWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind call throw instead of passing silently.
    this.target = null;

    target.mWeb = null;
  }
}
