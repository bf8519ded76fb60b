/*
 * Binds HomeFragment's views by looking each id up in the source view and storing it in the
 * matching field, and sends clicks on the search view to onViewClicked. The constructor does all
 * the lookups and must run before the fragment uses those fields. unbind reverses the work: it
 * clears the fields, detaches the click listener and drops the fragment reference, so it can run
 * only once.
 */
package com.veldelia.yijia.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.veldelia.yijia.R;
import com.veldelia.yijia.view.UnSlideGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared, which is what
   * makes a second unbind throw.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment has no field for the
   * search view.
   */
  private View tvSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that names the field from the description string
    // if the id is absent or the view has a different type, so a layout change is caught here
    // rather than later as a null field.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.sGridView = Utils.findRequiredViewAsType(source, R.id.sGridView, "field 'sGridView'", XGridView.class);
    target.oneIv = Utils.findRequiredViewAsType(source, R.id.oneIv, "field 'oneIv'", ImageView.class);
    target.twoIv = Utils.findRequiredViewAsType(source, R.id.twoIv, "field 'twoIv'", ImageView.class);
    target.threeIv = Utils.findRequiredViewAsType(source, R.id.threeIv, "field 'threeIv'", ImageView.class);
    target.fuorIv = Utils.findRequiredViewAsType(source, R.id.fuorIv, "field 'fuorIv'", ImageView.class);
    // The field name differs from the layout id: GGoods is looked up under R.id.gv.
    target.GGoods = Utils.findRequiredViewAsType(source, R.id.gv, "field 'GGoods'", UnSlideGridView.class);
    target.sList = Utils.findRequiredViewAsType(source, R.id.sList, "field 'sList'", XListView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.sLogo = Utils.findRequiredViewAsType(source, R.id.sLogo, "field 'sLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a repeated unbind after the reference was cleared at the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.mBanner = null;
    target.sGridView = null;
    target.oneIv = null;
    target.twoIv = null;
    target.threeIv = null;
    target.fuorIv = null;
    target.GGoods = null;
    target.sList = null;
    target.sRefreshLayout = null;
    target.mScrollView = null;
    target.sLogo = null;

    // Detaching the listener stops the anonymous class, which captures the fragment, from keeping
    // it reachable through the view.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
