/*
 * Connects the fragment's six view fields to views found by id in source, and later clears them.
 * The constructor fills every field. unbind may run only once; it sets all six fields back to
 * null, so the fragment no longer holds views from a layout it has dropped.
 */
package com.veldelia.yijia.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.veldelia.yijia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the banner, category grid, recommend list, refresh layout, toolbar and search bar of
 * AppMainRecommendFragment; all are required views.
 */
public class AppMainRecommendFragment_ViewBinding implements Unbinder {
  /**
   * target becomes null after unbind; that is how a second call to unbind is detected.
   */
  private AppMainRecommendFragment target;

  /**
   * The annotation marks the constructor for the main thread, where views may be touched.
   */
  @UiThread
  public AppMainRecommendFragment_ViewBinding(AppMainRecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type. The quoted text names the field in that message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.sCateList = Utils.findRequiredViewAsType(source, R.id.sCateList, "field 'sCateList'", XGridView.class);
    target.sRecommend = Utils.findRequiredViewAsType(source, R.id.sRecommend, "field 'sRecommend'", XListView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'mSearch'", LinearLayout.class);
  }

  /**
   * CallSuper requires any override to call this method, so all six fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppMainRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.sCateList = null;
    target.sRecommend = null;
    target.sRefresh = null;
    target.sToolbar = null;
    target.mSearch = null;
  }
}
