/*
 * Binds the views of the AppShopDetailActivity layout into the activity's fields. It also wires
 * two of them, tvName and rlQuan, to the activity's onViewClicked through debounced click
 * listeners. The constructor looks up each view by id in a source view and casts it to the field's
 * type; Butter Knife's required lookups throw if a view is missing. unbind reverses this by
 * nulling every field and detaching both listeners. It may run only once.
 */
package com.veldelia.yijia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridador.base.banner.XBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.yijia.R;

public class AppShopDetailActivity_ViewBinding implements Unbinder {
  private AppShopDetailActivity target;

  /**
   * Keeps the tvName view so unbind can still remove its listener after the activity's field has
   * been set to null.
   */
  private View tvNameView;

  private View rlQuanView;

  @UiThread
  public AppShopDetailActivity_ViewBinding(AppShopDetailActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShopDetailActivity_ViewBinding(final AppShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    // One lookup serves both the field and the click listener, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
    target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    target.tv_qjd = Utils.findRequiredViewAsType(source, R.id.tv_qjd, "field 'tv_qjd'", TextView.class);
    target.tv_qjd1 = Utils.findRequiredViewAsType(source, R.id.tv_qjd1, "field 'tv_qjd1'", TextView.class);
    target.img_dp = Utils.findRequiredViewAsType(source, R.id.img_dp, "field 'img_dp'", SimpleDraweeView.class);
    // rlQuan is routed to the same onViewClicked; the clicked view is passed along, so one handler
    // serves both sources.
    view = Utils.findRequiredView(source, R.id.rlQuan, "field 'rlQuan' and method 'onViewClicked'");
    target.rlQuan = Utils.castView(view, R.id.rlQuan, "field 'rlQuan'", RelativeLayout.class);
    rlQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.sImgWeb = Utils.findRequiredViewAsType(source, R.id.sImgWeb, "field 'sImgWeb'", WebView.class);
    target.sImgLayout = Utils.findRequiredViewAsType(source, R.id.sImgLayout, "field 'sImgLayout'", LinearLayout.class);
    target.mGain = Utils.findRequiredViewAsType(source, R.id.mGain, "field 'mGain'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShopDetailActivity target = this.target;
    // Clearing target first marks the binding as used, so a second unbind throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tvName = null;
    target.ivState = null;
    target.tv1 = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.line = null;
    target.line1 = null;
    target.tv_xl = null;
    target.tv_yhq = null;
    target.tv_dz = null;
    target.tv_qjd = null;
    target.tv_qjd1 = null;
    target.img_dp = null;
    target.rlQuan = null;
    target.llShop = null;
    target.sImgWeb = null;
    target.sImgLayout = null;
    target.mGain = null;
    target.ivBack = null;

    // The listeners are removed through the kept views because the matching activity fields were
    // nulled just above.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlQuanView.setOnClickListener(null);
    rlQuanView = null;
  }
}
