/*
 * Connects AppHomeFragment to its inflated layout. The constructor finds each required view in
 * source by id, casts it and stores it in the fragment's field, and it routes clicks on the search
 * row to target.onViewClicked. unbind later removes every one of those references. Each binding
 * instance supports one unbind, because clearing target marks it as spent.
 */
package com.veldelia.yijia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldelia.yijia.R;
import com.veldelia.yijia.view.TabLy.TabLayout;

public class AppHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the bindings as cleared.
   */
  private AppHomeFragment target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View searchView;

  @UiThread
  public AppHomeFragment_ViewBinding(final AppHomeFragment target, View source) {
    this.target = target;

    target.cateTab = Utils.findRequiredViewAsType(source, R.id.cateTab, "field 'cateTab'", TabLayout.class);
    target.bg_main = Utils.findRequiredViewAsType(source, R.id.bg_main, "field 'bg_main'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.home_top = Utils.findRequiredView(source, R.id.home_top, "field 'home_top'");
    // The field name differs from its layout id, vb_view. A lookup failure message names the
    // field, not the id.
    target.notice_view = Utils.findRequiredViewAsType(source, R.id.vb_view, "field 'notice_view'", ViewFlipper.class);
    target.not = Utils.findRequiredViewAsType(source, R.id.not, "field 'not'", RelativeLayout.class);
    target.sLottery = Utils.findRequiredViewAsType(source, R.id.sLottery, "field 'sLottery'", TextView.class);
    target.lineLayTitle = Utils.findRequiredViewAsType(source, R.id.lineLayTitle, "field 'lineLayTitle'", LinearLayout.class);
    searchView = Utils.findRequiredView(source, R.id.lineLaySearch, "method 'onViewClicked'");
    // Debounced listener, so taps that arrive before the previous one has been handled are dropped
    // instead of calling onViewClicked again.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppHomeFragment target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateTab = null;
    target.bg_main = null;
    target.vp = null;
    target.home_top = null;
    target.notice_view = null;
    target.not = null;
    target.sLottery = null;
    target.lineLayTitle = null;

    // The listener is removed before the reference is dropped, so the row no longer holds a
    // closure over the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
