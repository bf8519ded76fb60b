/*
 * Runs the "mine" screen, which shows the user's profile, five account figures and an
 * unread-notice dot, and sends taps to other screens. onResume is the refresh point. It always
 * asks for the notice count and, when a token is stored, also requests user info and account data.
 * Pull-to-refresh simply calls onResume again. Each answer reaches response by flag, updates one
 * part of the screen and ends the refresh animation. Both click handlers first send a signed-out
 * user to login. Opening orders also needs Alibaba Baichuan authorization, and its success posts
 * an order update whose result opens the orders screen through httpResponse.
 */
package com.veldelia.yijia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.AppSystemItem;
import com.bridador.base.widget.CircleImageView;
import com.veldelia.yijia.R;
import com.veldelia.yijia.alipay.AliManage;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.BaseBean;
import com.veldelia.yijia.bean.ResAccountBean;
import com.veldelia.yijia.bean.ResHasNoticeBean;
import com.veldelia.yijia.bean.ResUserInfoBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.ui.home.AppNoticeActivity;
import com.veldelia.yijia.ui.home.AppPrivilegeActivity;
import com.veldelia.yijia.ui.mine.AppAccountActivity;
import com.veldelia.yijia.ui.mine.AppBazaarActivity;
import com.veldelia.yijia.ui.mine.AppMineFindActivity;
import com.veldelia.yijia.ui.mine.AppNewInviteActivity;
import com.veldelia.yijia.ui.mine.AppNotificationActivity;
import com.veldelia.yijia.ui.mine.AppOrderActivity;
import com.veldelia.yijia.ui.mine.AppPhoneChargeActivity;
import com.veldelia.yijia.ui.mine.AppScoreActivity;
import com.veldelia.yijia.ui.mine.AppVipActivity;
import com.veldelia.yijia.ui.mine.AppWithdrawActivity;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.veldelia.yijia.ui.system.AppSettingActivity;
import com.veldelia.yijia.ui.system.AppWebActivity;
import com.veldelia.yijia.utils.SPUtils;
import com.veldelia.yijia.utils.Utility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Observable;

/**
 * 我的
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class AppMineFragment extends BaseFragment implements HttpRxListener, View.OnClickListener, RxJavaCallBack, OnRefreshListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mNotice)
    RelativeLayout mNotice;
    @BindView(R.id.mSetting)
    AppSystemItem mSetting;
    @BindView(R.id.sAvatar)
    CircleImageView sAvatar;
    @BindView(R.id.sHint)
    TextView sHint;
    @BindView(R.id.sLoginLayout)
    View sLoginLayout;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.sAccount1)
    TextView sAccount1;
    @BindView(R.id.sAccount2)
    TextView sAccount2;
    @BindView(R.id.sAccount3)
    TextView sAccount3;
    @BindView(R.id.sAccount4)
    TextView sAccount4;
    @BindView(R.id.sAccount5)
    TextView sAccount5;
    @BindView(R.id.sVIP)
    ImageView sVIP;
    /**
     * sMineInfoLayout and sLoginLayout are shown one at a time by onResume, depending on whether a
     * token is stored.
     */
    @BindView(R.id.sMineInfoLayout)
    View sMineInfoLayout;
    /**
     * Visible only when the latest has_notice answer reported a count above zero.
     */
    @BindView(R.id.mNoticeHint)
    ImageView mNoticeHint;

    @Override
    protected int getLayoutId() {
        return R.layout.we_fragment;
    }


    @Override
    protected void initView() {
        supportToolBar(mToolbar);
    }


    @Override
    protected void initListener() {
        // sHint is not registered here. setUserInfo attaches this listener only for non-ordinary
        // grades.
        sVIP.setOnClickListener(this);
        sAvatar.setOnClickListener(this);
        sLoginLayout.setOnClickListener(this);
        mNotice.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        // The refresh header is closed by closeHeaderOrFooter, which response, error and
        // httpResponse each call.
        sRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, even with no token, and the answer is routed to setNotice.
        sHttpManager.hasNotice(getActivity(), SPUtils.getToken(), "has_notice", this);
        // Login state is read from the "TOKEN" key of s, while the requests pass
        // SPUtils.getToken(). When signed out, the profile is hidden, the login prompt is shown
        // and all five figures are reset to "0", so amounts from an earlier session are not left
        // on screen.
        if(TextUtils.isEmpty(s.getString("TOKEN"))) {
            sMineInfoLayout.setVisibility(View.GONE);
            sLoginLayout.setVisibility(View.VISIBLE);
            sAccount1.setText("0");
            sAccount2.setText("0");
            sAccount3.setText("0");
            sAccount4.setText("0");
            sAccount5.setText("0");
        } else {
            sMineInfoLayout.setVisibility(View.VISIBLE);
            sLoginLayout.setVisibility(View.GONE);
            // Two independent requests. Each answer closes the refresh header, so the first one to
            // return ends the animation.
            sHttpManager.userInfo(getActivity(), SPUtils.getToken(), "user-info", this);
            sHttpManager.getAccount(getActivity(), SPUtils.getToken(), this);
        }
    }



    @Override
    protected void permissionSuccess(int requestCode) {
        // 1001 is the request code passed by the mService tap, so a granted permission leads
        // straight to dialing.
        if (requestCode == 1001) {
            Utility.makePhone(getActivity(), "4000000000");
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void httpResponse(Object result, boolean success, int httpWhat) {
        // Hides the dialog that goOrder's Alibaba login success shows before the update request.
        hideProgressDialog();
        // 100 is the code goOrder gives the update-order request. Only a successful result opens
        // the order list, and any other result just ends the refresh.
        if (success && httpWhat == 100) {
            Intent intent = new Intent(getContext(),AppOrderActivity.class);
            startActivity(intent);
        }
        sRefreshLayout.closeHeaderOrFooter();
    }

    /**
     * No app token sends the user to login. An app token plus the stored IS_ALI_LOGIN flag and a
     * non-empty access token opens orders directly. Any other case runs Alibaba login first.
     */
    private void goOrder() {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else {
            if(s.getBoolean("IS_ALI_LOGIN") && !TextUtils.isEmpty(SPUtils.getAccessToken())) {
                Intent intent = new Intent(getContext(),AppOrderActivity.class);
                startActivity(intent);
            } else {
                AliManage.aliLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String nickname) {
                        // The flag and the session's access token are saved first, so a later
                        // goOrder skips this login and the request below can read the access
                        // token.
                        s.putBoolean("IS_ALI_LOGIN", true);
                        SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                        showProgressDialog("加载中..", 0);
                        BaseParameter maps = BaseParameter.getHashMap();
                        Observable<BaseBean> updateOrderObservable = RtRxOkHttp.getApiService().updateOrder(maps);
                        maps.put("token", SPUtils.getToken());
                        maps.put("sessionkey", SPUtils.getAccessToken());
                        // The result comes back to httpResponse with code 100.
                        RtRxOkHttp.getInstance().createRtRx(getActivity(), updateOrderObservable, AppMineFragment.this, 100);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideProgressDialog();
                        toast("淘宝授权失败");
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap handled here needs a login. Without a token, the method posts the
        // "un_new_main" sticky event and opens login from the bottom instead.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.sAvatar:
                goTo(AppSettingActivity.class);
                break;
            // Reached only when a token is present, because the check above has already returned
            // otherwise.
            case R.id.sLoginLayout:
                postSticky(null, "", "un_new_main");
                goToFromBottom(AppLoginActivity.class);
                break;
            case R.id.mNotice:
                goTo(AppNotificationActivity.class);
                break;
            case R.id.mSetting:
                goTo(AppSettingActivity.class);
                break;
            case R.id.sVIP:
                goTo(AppVipActivity.class);
                break;
            // sHint only reaches this switch after setUserInfo's non-ordinary branch attaches the
            // listener. USER_LEVEL comes from the same user-info answer, and a level of 1 makes
            // the tap do nothing.
            case R.id.sHint:
                if(s.getInt("USER_LEVEL") != 1) {
                    goTo(AppPrivilegeActivity.class);
                }
                break;
        }
    }

    @OnClick({R.id.sInviteCode, R.id.sOrder, R.id.sPhoneBalance,
            R.id.sMarket, R.id.sNotice, R.id.sPhoneRecharge, R.id.mService,
            R.id.sHelper, R.id.sWithdraw1, R.id.sWithdraw2, R.id.mScoreShop, R.id.mFind, R.id.sApply})
    public void onViewClicked(View view) {
        // Same login gate as onClick, applied before any of the annotated views acts.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.sOrder:
                goOrder();
                break;
            case R.id.sPhoneBalance:
                goTo(AppAccountActivity.class);
                break;
            case R.id.sNotice:
                Intent intent = new Intent(getContext(),AppNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.sInviteCode:
                goTo(AppNewInviteActivity.class);
                break;
            case R.id.sMarket:
                goTo(AppBazaarActivity.class);
                break;
            case R.id.sPhoneRecharge:
                goTo(AppPhoneChargeActivity.class);
                break;
            case R.id.mService:
                // Dialing happens later in permissionSuccess, once the permission under code 1001
                // is granted.
                requestPermission(AppConstant.CALL_REQUEST_PERMISSIONS, 1001);
                break;
            case R.id.sHelper:
                AppWebActivity.openMain(getActivity(), "常见问题", "http://app.example/html/help.html");
                break;
            case R.id.sWithdraw1:
                // account stays null until a successful account answer. Both withdraw entries
                // apply this same balance check before posting.
                if(account == null || isEmpty(account.getBalance())) {
                    toast("数据有误, 请稍后重试");
                    return;
                }
                // A sticky event carries the withdraw kind ("1" here, "2" below) and the amount as
                // text, and it is posted before the withdraw screen opens.
                postSticky(null, "1", account.getBalance() + "");
                goTo(AppWithdrawActivity.class);
                break;
            case R.id.sWithdraw2:
                if(account == null || isEmpty(account.getBalance())) {
                    toast("数据有误, 请稍后重试");
                    return;
                }
                postSticky(null, "2", account.getUpmoney() + "");
                goTo(AppWithdrawActivity.class);
                break;
            case R.id.mScoreShop:
                goTo(AppScoreActivity.class);
                break;
            case R.id.mFind:
                goTo(AppMineFindActivity.class);
                break;
            case R.id.sApply:
                // The uid parameter is the stored "id" value, or empty when none is stored.
                AppWebActivity.openMain(getActivity(), "申请合伙人", "http://app.example/app/mobile/apply_partner?uid=" + SPUtils.getString("id", ""));
                break;
        }
    }

    /**
     * The last successful account result, which the withdraw taps read.
     */
    private ResAccountBean.ResultBean account;
    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object result, String flag) {
        switch (flag) {
            case "user-info":
                setUserInfo(result);
                break;
            case "account":
                setAccount(result);
                break;
            // Recognised but not acted on, though it still ends the refresh below.
            case "wx_pay":
                break;
            case "has_notice":
                setNotice(result);
                break;
        }
        // Runs for every flag, including ones the switch does not handle.
        sRefreshLayout.closeHeaderOrFooter();
    }

    private void setNotice(Object result) {
        ResHasNoticeBean bean = gson(result, ResHasNoticeBean.class);
        // Any code other than "200" shows the server message and leaves the dot as it was.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // result is parsed as a decimal integer. For example, "3" shows the dot and "0" hides it.
        int k = Integer.parseInt(bean.getResult());
        mNoticeHint.setVisibility(k > 0 ? View.VISIBLE : View.GONE);
    }


    @SuppressLint("SetTextI18n")
    private void setUserInfo(Object obj) {
        ResUserInfoBean infoBean = gson(obj, ResUserInfoBean.class);
        ResUserInfoBean.ResultBean result = infoBean.getResult();
        if (!infoBean.getCode().equals("200")) {
            toast("信息获取失败");
            return;
        }
        // Shows the nickname, falling back to the phone number when the nickname is null or empty.
        phone.setText(TextUtils.isEmpty(result.getNick_name()) ? result.getPhone() : result.getNick_name());
        gradeText.setText("级别："+ result.getGrade_name());
        // Saved so onClick's sHint branch can skip the privilege screen for level 1.
        s.putInt("USER_LEVEL",result.getLevel());
        // For the ordinary grade, the hint shows the upsell text and the VIP entry icon appears.
        // Any other grade hides the icon and makes the hint tappable toward privileges.
        if(result.getGrade_name().equals("普通会员")) {
            sHint.setText("开通VIP会员  |  " + "享更多专属特权");
            sVIP.setVisibility(View.VISIBLE);
        } else {
            sHint.setOnClickListener(this);
            sHint.setText("VIP至尊会员  |  尊享特权一折起 >");
            sVIP.setVisibility(View.GONE);
        }
        // When there is no avatar URL, the bundled default image is loaded instead.
        if (!isEmpty(result.getAvatar())) {
            glide(result.getAvatar(), sAvatar);
        } else {
            Glide.with(getActivity()).load(R.drawable.icon_default_avatar).into(sAvatar);
        }
    }

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.yse)
    TextView gradeText;
    private void setAccount(Object result) {
        ResAccountBean bean = gson(result, ResAccountBean.class);
        // On a failure code, the figures keep their earlier text and account keeps its earlier
        // value.
        if (!bean.getCode().equals("200")) {
            sRefreshLayout.closeHeaderOrFooter();
            toast(bean.getMsg());
            return;
        }
        account = bean.getResult();
        // Each amount is shown as the text the server returned, without formatting.
        sAccount1.setText(account.getBalance());
        sAccount2.setText(account.getUpmoney());
        sAccount3.setText(account.getTotalbalance());
        sAccount4.setText(account.getDbalance());
        sAccount5.setText(account.getTotalupmoney());
    }


    @Override
    public void error(String msg) {
        // Ends the refresh so a failed request does not leave the header spinning.
        sRefreshLayout.closeHeaderOrFooter();
        toast(msg);
    }

    /**
     * Loading happens in onResume instead, so nothing runs here.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reuses onResume, so pull-to-refresh repeats the same requests and the same signed-in or
        // signed-out view setup.
        onResume();
    }
}
