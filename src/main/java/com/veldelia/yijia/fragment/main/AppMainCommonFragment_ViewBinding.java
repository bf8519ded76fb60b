/*
 * Looks up sTopImg as an ImageView and sCateList as an XGridView in the given root view and
 * assigns them to the fragment, failing if either is missing or of another type. unbind nulls both
 * fields and may be called only once.
 */
package com.veldelia.yijia.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XGridView;
import com.veldelia.yijia.R;

public class AppMainCommonFragment_ViewBinding implements Unbinder {
  private AppMainCommonFragment target;

  @UiThread
  public AppMainCommonFragment_ViewBinding(AppMainCommonFragment target, View source) {
    this.target = target;

    target.sTopImg = Utils.findRequiredViewAsType(source, R.id.sTopImg, "field 'sTopImg'", ImageView.class);
    target.sCateList = Utils.findRequiredViewAsType(source, R.id.sCateList, "field 'sCateList'", XGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind hits the exception
    // above instead of running again.
    this.target = null;

    target.sTopImg = null;
    target.sCateList = null;
  }
}
