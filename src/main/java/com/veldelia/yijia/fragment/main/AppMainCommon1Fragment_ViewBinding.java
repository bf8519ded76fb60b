/*
 * Finds the R.id.sCateList view in the given root and assigns it to the fragment's sCateList
 * field, failing if the view is absent or is not an XListView. unbind sets the field back to null.
 */
package com.veldelia.yijia.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XListView;
import com.veldelia.yijia.R;

public class AppMainCommon1Fragment_ViewBinding implements Unbinder {
  private AppMainCommon1Fragment target;

  @UiThread
  public AppMainCommon1Fragment_ViewBinding(AppMainCommon1Fragment target, View source) {
    this.target = target;

    target.sCateList = Utils.findRequiredViewAsType(source, R.id.sCateList, "field 'sCateList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainCommon1Fragment target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sCateList = null;
  }
}
