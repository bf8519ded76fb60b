/*
 * Binds the three views AppOrderActivity uses (the order ListView, the SmartRefreshLayout and the
 * sFindOrder TextView) to its fields, and nulls them in unbind.
 */
package com.veldelia.yijia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.yijia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppOrderActivity_ViewBinding implements Unbinder {
  private AppOrderActivity target;

  @UiThread
  public AppOrderActivity_ViewBinding(AppOrderActivity target) {
    // Uses the activity window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppOrderActivity_ViewBinding(AppOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so all
    // three views must exist with these types.
    target.sOrderList = Utils.findRequiredViewAsType(source, R.id.sOrderList, "field 'sOrderList'", ListView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.sFindOrder = Utils.findRequiredViewAsType(source, R.id.sFindOrder, "field 'sFindOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppOrderActivity target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sOrderList = null;
    target.sRefresh = null;
    target.sFindOrder = null;
  }
}
