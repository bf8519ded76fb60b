/*
 * Connects the fragment's layout to its fields and its click handling. The constructor looks up
 * each required view in the given root and stores typed references into the fragment's fields. It
 * also attaches a debouncing click listener to thirteen further views, and every one of them
 * forwards to the fragment's single onViewClicked(View). Those clickable views are kept in this
 * object's own fields rather than the fragment's, so that unbind can later detach their listeners.
 * unbind must be called once only: a second call throws, because the target reference has already
 * been cleared.
 */
package com.veldelia.yijia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridador.base.widget.AppSystemItem;
import com.bridador.base.widget.CircleImageView;
import com.veldelia.yijia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppMineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbinding. It becomes null in unbind, which is how a
     * repeated unbind is detected.
     */
    private AppMineFragment target;
    /**
     * These views exist here only to carry click listeners. They are kept so that unbind can
     * remove each listener, and none of them is copied into the fragment.
     */
    private View sWithdraw1View;
    private View sWithdraw2View;
    private View sOrderView;
    private View sInviteCodeView;
    private View sPhoneBalanceView;
    private View sPhoneRechargeView;
    private View mScoreShopView;
    private View sMarketView;
    private View sApplyView;
    private View sNoticeView;
    private View sHelperView;
    private View mServiceView;
    private View mFindView;

    /**
     * Every lookup uses the findRequired form, so a layout lacking any of these ids makes Butter
     * Knife throw here. The quoted description names the field or method that needed the missing
     * view.
     */
    @UiThread
    public AppMineFragment_ViewBinding(final AppMineFragment target, View source) {
        this.target = target;

        target.sVIP = Utils.findRequiredViewAsType(source, R.id.sVIP, "field 'sVIP'", ImageView.class);
        target.sLoginLayout = Utils.findRequiredView(source, R.id.sLoginLayout, "field 'sLoginLayout'");
        target.sMineInfoLayout = Utils.findRequiredView(source, R.id.sMineInfoLayout, "field 'sMineInfoLayout'");
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        // The gradeText field is filled from the view with id yse, not from an id matching the
        // field name, so renaming either side must keep the two in step.
        target.gradeText = Utils.findRequiredViewAsType(source, R.id.yse, "field 'gradeText'", TextView.class);
        target.sAvatar = Utils.findRequiredViewAsType(source, R.id.sAvatar, "field 'sAvatar'", CircleImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.sAccount1 = Utils.findRequiredViewAsType(source, R.id.sAccount1, "field 'sAccount1'", TextView.class);
        target.sAccount2 = Utils.findRequiredViewAsType(source, R.id.sAccount2, "field 'sAccount2'", TextView.class);
        target.sAccount3 = Utils.findRequiredViewAsType(source, R.id.sAccount3, "field 'sAccount3'", TextView.class);
        target.sAccount4 = Utils.findRequiredViewAsType(source, R.id.sAccount4, "field 'sAccount4'", TextView.class);
        target.sAccount5 = Utils.findRequiredViewAsType(source, R.id.sAccount5, "field 'sAccount5'", TextView.class);
        target.sHint = Utils.findRequiredViewAsType(source, R.id.sHint, "field 'sHint'", TextView.class);
        // The view under this id must really be a SmartRefreshLayout; any other widget type fails
        // the cast inside findRequiredViewAsType.
        target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sRefreshLayout, "field 'sRefreshLayout'", SmartRefreshLayout.class);
        target.mNoticeHint = Utils.findRequiredViewAsType(source, R.id.mNoticeHint, "field 'mNoticeHint'", ImageView.class);
        target.mNotice = Utils.findRequiredViewAsType(source, R.id.mNotice, "field 'mNotice'", RelativeLayout.class);
        target.mSetting = Utils.findRequiredViewAsType(source, R.id.mSetting, "field 'mSetting'", AppSystemItem.class);
        // From here on, each clickable view is fetched, kept in a field of this binding and given
        // a DebouncingOnClickListener. That listener lets one click through and drops any further
        // clicks that arrive before the main thread has run again.
        sWithdraw1View = Utils.findRequiredView(source, R.id.sWithdraw1, "method 'onViewClicked'");
        sWithdraw1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All the listeners call the same method with the clicked view, so onViewClicked
                // has to tell the cases apart itself, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        sWithdraw2View = Utils.findRequiredView(source, R.id.sWithdraw2, "method 'onViewClicked'");
        sWithdraw2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sOrderView = Utils.findRequiredView(source, R.id.sOrder, "method 'onViewClicked'");
        sOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sInviteCodeView = Utils.findRequiredView(source, R.id.sInviteCode, "method 'onViewClicked'");
        sInviteCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sPhoneBalanceView = Utils.findRequiredView(source, R.id.sPhoneBalance, "method 'onViewClicked'");
        sPhoneBalanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sPhoneRechargeView = Utils.findRequiredView(source, R.id.sPhoneRecharge, "method 'onViewClicked'");
        sPhoneRechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        mScoreShopView = Utils.findRequiredView(source, R.id.mScoreShop, "method 'onViewClicked'");
        mScoreShopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sMarketView = Utils.findRequiredView(source, R.id.sMarket, "method 'onViewClicked'");
        sMarketView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sApplyView = Utils.findRequiredView(source, R.id.sApply, "method 'onViewClicked'");
        sApplyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sNoticeView = Utils.findRequiredView(source, R.id.sNotice, "method 'onViewClicked'");
        sNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        sHelperView = Utils.findRequiredView(source, R.id.sHelper, "method 'onViewClicked'");
        sHelperView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        mServiceView = Utils.findRequiredView(source, R.id.mService, "method 'onViewClicked'");
        mServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last listener registered. Any new clickable view added here needs a matching
        // field above and a matching detach in unbind.
        mFindView = Utils.findRequiredView(source, R.id.mFind, "method 'onViewClicked'");
        mFindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the fragment's view references and detaches every click listener, so the views no
     * longer hold the anonymous listeners that reference the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        AppMineFragment target = this.target;
        // Guards against a second unbind: this.target is cleared below, so a repeated call lands
        // here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is reset, so that any later call sees null even if a step below
        // throws partway.
        this.target = null;

        target.sVIP = null;
        target.sLoginLayout = null;
        target.sMineInfoLayout = null;
        target.phone = null;
        target.gradeText = null;
        target.sAvatar = null;
        target.mToolbar = null;
        target.sAccount1 = null;
        target.sAccount2 = null;
        target.sAccount3 = null;
        target.sAccount4 = null;
        target.sAccount5 = null;
        target.sHint = null;
        target.sRefreshLayout = null;
        target.mNoticeHint = null;
        target.mNotice = null;
        target.mSetting = null;

        // Each listener is removed before its field is dropped. The anonymous listeners capture
        // target, so leaving them attached would keep the fragment reachable from its views.
        sWithdraw1View.setOnClickListener(null);
        sWithdraw1View = null;
        sWithdraw2View.setOnClickListener(null);
        sWithdraw2View = null;
        sOrderView.setOnClickListener(null);
        sOrderView = null;
        sInviteCodeView.setOnClickListener(null);
        sInviteCodeView = null;
        sPhoneBalanceView.setOnClickListener(null);
        sPhoneBalanceView = null;
        sPhoneRechargeView.setOnClickListener(null);
        sPhoneRechargeView = null;
        mScoreShopView.setOnClickListener(null);
        mScoreShopView = null;
        sMarketView.setOnClickListener(null);
        sMarketView = null;
        sApplyView.setOnClickListener(null);
        sApplyView = null;
        sNoticeView.setOnClickListener(null);
        sNoticeView = null;
        sHelperView.setOnClickListener(null);
        sHelperView = null;
        mServiceView.setOnClickListener(null);
        mServiceView = null;
        mFindView.setOnClickListener(null);
        mFindView = null;
    }
}
