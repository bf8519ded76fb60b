/*
 * Binds the six views of AppPhoneChargeActivity to its fields: the card and password inputs, the
 * confirm button, the voucher text, the title text and the back image. It nulls them all in
 * unbind.
 */
package com.veldelia.yijia.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.yijia.R;

public class AppPhoneChargeActivity_ViewBinding implements Unbinder {
  private AppPhoneChargeActivity target;

  @UiThread
  public AppPhoneChargeActivity_ViewBinding(AppPhoneChargeActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPhoneChargeActivity_ViewBinding(AppPhoneChargeActivity target, View source) {
    this.target = target;

    // Every lookup throws when its id is absent or the view has a different type, so the
    // activity's layout must contain all six views with these types.
    target.edtCard = Utils.findRequiredViewAsType(source, R.id.edt_card, "field 'edtCard'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
    target.juanNum = Utils.findRequiredViewAsType(source, R.id.juanNum, "field 'juanNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The id is ivBack while the field is iv_back; the message string names the field, so a
    // failure here reports iv_back.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPhoneChargeActivity target = this.target;
    // Clearing target before the fields makes a second call to unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCard = null;
    target.edtPwd = null;
    target.btnSure = null;
    target.juanNum = null;
    target.tvTitle = null;
    target.iv_back = null;
  }
}
