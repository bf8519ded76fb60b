/*
 * Shows the VIP price and description and takes payment through Alipay or WeChat Pay. initData
 * asks the server for the price, and each pay button asks for an order; every reply comes back
 * through response(), where the flag picks how it is handled. Alipay runs its blocking PayTask on
 * a worker thread and passes the result map to mHandler on the main thread. WeChat gets a PayReq,
 * and its result returns as a broadcast to the MReceiver registered in initView and unregistered
 * in onDestroy. The sticky EventBean stored by info() decides whether a successful payment closes
 * the page.
 */
package com.veldelia.yijia.ui.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.SystemDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldelia.yijia.R;
import com.veldelia.yijia.alipay.PayResult;
import com.veldelia.yijia.bean.ResAliPayBean;
import com.veldelia.yijia.bean.ResVipRechargeBean;
import com.veldelia.yijia.bean.ResWxPayBean;
import com.veldelia.yijia.receiver.MReceiver;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * 开通VIP: 价格和说明, 支付宝或微信支付; 粘性事件 (null, "un-close") 时支付成功后不关闭页面
 */
@Bind(layoutId = R.layout.app_vip_activity)
public class AppVipActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {

    /**
     * Set as msg.what on Alipay result messages; handleMessage treats every message it gets as an
     * Alipay result, so this value only labels the message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Kept in a field so onDestroy unregisters the same instance that initView registered.
     */
    private MReceiver mReceiver;

    /**
     * 支付宝结果从工作线程转到主线程
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread because the Handler was created while the activity was being
        // built, so it can show dialogs and toasts; msg.obj is the map returned by payV2.
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // String.valueOf turns a null status into the text "null", which falls to the failure
            // branch instead of throwing inside the switch.
            switch (String.valueOf(payResult.getResultStatus())) {
                case "9000"://支付成功
                    // The page stays open until the user confirms, so the success message is
                    // always seen before any finish().
                    new SystemDialog.Builder(AppVipActivity.this).setMessage("恭喜您, VIP开通成功!").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // With no sticky event, bean is null and the page closes; an event
                            // posted as (null, "un-close") keeps it open, for example so the
                            // caller can refresh behind it.
                            if (bean == null || !"un-close".equals(bean.getTag())) {
                                finish();
                            }
                        }
                    }).create().show();
                    break;
                case "6001"://取消
                    toast("取消支付!");
                    break;
                default:
                    toast("支付失败!");
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setTitleText("开通VIP");
        // Registers before any payment can start, so a sticky EventBean already posted reaches
        // info() and is stored in bean.
        initEventBus(this);
        mReceiver = new MReceiver();
        IntentFilter mFilter = new IntentFilter();
        // 微信支付结果以广播送到 MReceiver
        mFilter.addAction("com.veldelia.android.WX_PAY_RECEIVER");
        // Must stay paired with the unregister in onDestroy; unregistering a receiver that was
        // never registered throws.
        registerReceiver(mReceiver, mFilter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.sAliPay).setOnClickListener(this);
        findViewById(R.id.sWXPay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The reply arrives in response() with flag "recharge".
        sHttpManager.getRecharge(this, TOKEN, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // Neither button pays directly; each asks the server for a signed order, which comes back
        // with flag "ali_pay" or "wx_pay".
        switch (v.getId()) {
            case R.id.sAliPay:
                sHttpManager.aliPay(this, TOKEN, this);
                break;
            case R.id.sWXPay:
                sHttpManager.wxPay(this, TOKEN, this);
                break;
        }
    }

    @Override
    public void response(Object data, String flag) {
        // Flags not listed here are ignored.
        switch (flag) {
            case "recharge":
                ResVipRechargeBean rechargeBean = gson(data, ResVipRechargeBean.class);
                // On a non-"200" code the server message is shown in a dialog and the price and
                // description stay as the layout has them.
                if (!rechargeBean.getCode().equals("200")) {
                    Utils.hintDialog(this, rechargeBean.getMsg(), 2);
                    return;
                }
                ((TextView) findViewById(R.id.mPrice)).setText("¥ " + rechargeBean.getResult().getPrice());
                ((TextView) findViewById(R.id.mDesc)).setText(rechargeBean.getResult().getDescription());
                break;
            case "ali_pay":
                aliPay(data);
                break;
            case "wx_pay":
                wxPay(data);
                break;
        }
    }

    @Override
    public void error(String msg) {
        // Request errors are only toasted; the user retries by tapping again.
        toast(msg);
    }

    private void aliPay(Object data) {
        final ResAliPayBean aliPayBean = gson(data, ResAliPayBean.class);
        // Here the code is compared as a number, and nothing is started unless it is 200.
        if (aliPayBean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it cannot run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 阻塞到支付宝流程结束, 结果交给 mHandler
                Map<String, String> result = new PayTask(AppVipActivity.this).payV2(aliPayBean.getData(), true);
                // The result map travels as msg.obj and is cast back to a Map in handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The WeChat order is only sent when the code is "200"; otherwise a failure dialog is shown.
     */
    private void wxPay(Object data) {
        ResWxPayBean wxBean = gson(data, ResWxPayBean.class);
        if (!wxBean.getCode().equals("200")) {
            Utils.hintDialog(this, "支付失败", 2);
            return;
        }
        final ResWxPayBean.ResultBean wxPay = wxBean.getResult();
        // The API object is bound to the app id that the server sent with the order.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
        // Each PayReq field is copied unchanged from the server reply, since the sign covers
        // exactly these values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxPay.getAppid();
                request.partnerId = wxPay.getPartnerid();
                request.prepayId = wxPay.getPrepayid();
                request.packageValue = wxPay.getPackageX();
                request.nonceStr = wxPay.getNoncestr();
                request.timeStamp = wxPay.getTimestamp();
                request.sign = wxPay.getSign();
                // sendReq only hands the request to WeChat; the outcome reaches MReceiver as a
                // broadcast, not this class.
                api.sendReq(request);
            }
        }).start();
    }

    /**
     * Sticky, so an event posted before this page opened is delivered when initView registers; a
     * later event replaces bean.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
