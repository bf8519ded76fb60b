/*
 * Binds AppMineFindActivity's sFindList field to the ListView with id sFindList, and clears it
 * again in unbind.
 */
package com.veldelia.yijia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.yijia.R;

public class AppMineFindActivity_ViewBinding implements Unbinder {
  private AppMineFindActivity target;

  @UiThread
  public AppMineFindActivity_ViewBinding(AppMineFindActivity target) {
    // With no root given, the lookup runs against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMineFindActivity_ViewBinding(AppMineFindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a ListView.
    target.sFindList = Utils.findRequiredViewAsType(source, R.id.sFindList, "field 'sFindList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMineFindActivity target = this.target;
    // target is nulled before the field, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sFindList = null;
  }
}
