/*
 * Looks up TwoHomeFragment's recycler view, floating button and pull-to-refresh layout in the
 * source view and assigns them to its fields, failing with an error that names the field if an id
 * is missing or has the wrong type. unbind nulls these fields and clears the fragment reference,
 * so a second call throws.
 */
package com.veldelia.yijia.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.veldelia.yijia.R;

public class TwoHomeFragment_ViewBinding implements Unbinder {
  private TwoHomeFragment target;

  @UiThread
  public TwoHomeFragment_ViewBinding(TwoHomeFragment target, View source) {
    this.target = target;

    target.recy_twohome = Utils.findRequiredViewAsType(source, R.id.recy_twohome, "field 'recy_twohome'", RecyclerView.class);
    target.floBtn = Utils.findRequiredViewAsType(source, R.id.floBtn, "field 'floBtn'", ImageView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_twohome = null;
    target.floBtn = null;
    target.pullRefreshLayout = null;
  }
}
