/*
 * Fills the activity's list and smart fields from a root view, which is the window decor view by
 * default, and unbind sets them back to null; unbind works once, and a second call throws.
 */
package com.veldelia.yijia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.yijia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppWithdrawRecodeMxActivity_ViewBinding implements Unbinder {
  private AppWithdrawRecodeMxActivity target;

  @UiThread
  public AppWithdrawRecodeMxActivity_ViewBinding(AppWithdrawRecodeMxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppWithdrawRecodeMxActivity_ViewBinding(AppWithdrawRecodeMxActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout has no view with this id or the view has
    // another type, so the activity never receives a null list.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppWithdrawRecodeMxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.smart = null;
  }
}
