/*
 * Binds the AppShopTypeAllActivity layout's views into the activity's annotated fields, by id,
 * from the window's decor view or from a given source view. No click listeners are attached, so
 * unbind only nulls the fields and detaches the target. A second unbind throws.
 */
package com.veldelia.yijia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.yijia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppShopTypeAllActivity_ViewBinding implements Unbinder {
  private AppShopTypeAllActivity target;

  @UiThread
  public AppShopTypeAllActivity_ViewBinding(AppShopTypeAllActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShopTypeAllActivity_ViewBinding(AppShopTypeAllActivity target, View source) {
    this.target = target;

    target.sTopImg = Utils.findRequiredViewAsType(source, R.id.sTopImg, "field 'sTopImg'", ImageView.class);
    // The field name differs from the view id, and the description names the field so a missing
    // view reports which field failed.
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mSearchContent'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'mSearch'", TextView.class);
    target.sMoreType = Utils.findRequiredViewAsType(source, R.id.sMoreType, "field 'sMoreType'", FrameLayout.class);
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.mSwitchView, "field 'mSwitchView'", ImageView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.sRecycler = Utils.findRequiredViewAsType(source, R.id.sRecycler, "field 'sRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShopTypeAllActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sTopImg = null;
    target.mSearchContent = null;
    target.mSearch = null;
    target.sMoreType = null;
    target.mSwitchView = null;
    target.llTab = null;
    target.mTabLayout = null;
    target.sRefreshLayout = null;
    target.sRecycler = null;
  }
}
