/*
 * Binds AppNotificationActivity's mNoticeList field to the RecyclerView with id mNoticeList, and
 * releases it in unbind.
 */
package com.veldelia.yijia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.yijia.R;

public class AppNotificationActivity_ViewBinding implements Unbinder {
  private AppNotificationActivity target;

  @UiThread
  public AppNotificationActivity_ViewBinding(AppNotificationActivity target) {
    // Uses the activity window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppNotificationActivity_ViewBinding(AppNotificationActivity target, View source) {
    this.target = target;

    // Throws when no view has this id or the view is not a RecyclerView.
    target.mNoticeList = Utils.findRequiredViewAsType(source, R.id.mNoticeList, "field 'mNoticeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppNotificationActivity target = this.target;
    // Clearing target first makes any repeated call to unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeList = null;
  }
}
