/*
 * Binds the views of AppSubscribeRecodeActivity for Butter Knife. The constructor looks up the
 * back button frame, the toolbar and the record list by id under a root view, checks each one's
 * type and stores it in the activity's fields. unbind() later clears those fields and drops the
 * activity reference.
 */
package com.veldelia.yijia.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridador.base.widget.XListView;
import com.veldelia.yijia.R;

public class AppSubscribeRecodeActivity_ViewBinding implements Unbinder {
  private AppSubscribeRecodeActivity target;

  @UiThread
  public AppSubscribeRecodeActivity_ViewBinding(AppSubscribeRecodeActivity target) {
    // The window's decor view serves as the root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSubscribeRecodeActivity_ViewBinding(AppSubscribeRecodeActivity target, View source) {
    this.target = target;

    target.mLeftBack = Utils.findRequiredViewAsType(source, R.id.mLeftBack, "field 'mLeftBack'", FrameLayout.class);
    target.sToolbar = Utils.findRequiredViewAsType(source, R.id.sToolbar, "field 'sToolbar'", Toolbar.class);
    target.mRecodeList = Utils.findRequiredViewAsType(source, R.id.mRecodeList, "field 'mRecodeList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSubscribeRecodeActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftBack = null;
    target.sToolbar = null;
    target.mRecodeList = null;
  }
}
