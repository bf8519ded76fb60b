/*
 * Binds the five views of AppTelChargeActivity for Butter Knife. The constructor finds the phone
 * field, the contacts button, the package grid, the charge button and the hint text by id under a
 * root view, checks their types and assigns them to the activity. unbind() nulls those fields and
 * drops the activity, so the views can no longer be reached through it.
 */
package com.veldelia.yijia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XEditText;
import com.veldelia.yijia.R;

public class AppTelChargeActivity_ViewBinding implements Unbinder {
  private AppTelChargeActivity target;

  @UiThread
  public AppTelChargeActivity_ViewBinding(AppTelChargeActivity target) {
    // Using the window's decor view as the root lets any id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppTelChargeActivity_ViewBinding(AppTelChargeActivity target, View source) {
    this.target = target;

    target.sTel = Utils.findRequiredViewAsType(source, R.id.sTel, "field 'sTel'", XEditText.class);
    target.sContacts = Utils.findRequiredViewAsType(source, R.id.sContacts, "field 'sContacts'", FrameLayout.class);
    target.sTelType = Utils.findRequiredViewAsType(source, R.id.sTelType, "field 'sTelType'", GridView.class);
    target.sTelCharge = Utils.findRequiredViewAsType(source, R.id.sTelCharge, "field 'sTelCharge'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.mHint, "field 'mHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppTelChargeActivity target = this.target;
    // target is cleared on the first call, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTel = null;
    target.sContacts = null;
    target.sTelType = null;
    target.sTelCharge = null;
    target.mHint = null;
  }
}
