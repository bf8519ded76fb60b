/*
 * Withdraws money up to the available amount passed in the sticky EventBean, whose tag gives the
 * type and whose flag gives the amount. initView registers for the event, so info() has set bean
 * before initData shows the amount. onClick checks the typed amount, then sends the token, type
 * and amount to the withdraw endpoint. httpResponse hides the progress dialog and shows the
 * server's message. The right-hand title button opens the withdrawal record list.
 */
package com.veldelia.yijia.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.BaseBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * 提现: 粘性事件 (null, 类型 "1" 余额 / "2" 佣金, 可提现金额); 右上角提现记录
 */
@Bind(layoutId = R.layout.app_withdraw_activity)
public class AppWithdrawActivity extends BaseActivity implements View.OnClickListener,
        HttpRxListener, AppListener.OnRightButtonClickListener {

    /**
     * Read again on each submit; nothing is checked while typing.
     */
    private EditText mAmount;

    @Override
    protected void initView() {
        setTitleText("提现");
        setRightText("提现记录");
        mAmount = (EditText) findViewById(R.id.mAmount);
        // Must come before initData, which reads bean.getFlag().
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.mSubmit).setOnClickListener(this);
        setOnRightButtonClickListener(this);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.mBalance)).setText("可提现金额: ¥ " + bean.getFlag());
    }

    @Override
    public void onClick(View v) {
        String money = getText(mAmount);
        if (isEmpty(money)) {
            toast("请输入提现金额");
            return;
        }
        double amount;
        // Text that does not parse becomes 0, so "abc" and "0" both get the same message below;
        // "12.5" parses to 12.5.
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            toast("请输入正确的提现金额");
            return;
        }
        // Compared with the available amount from the event; for example, with "100.00" available,
        // an input of 150 is refused.
        if (amount > Double.parseDouble(bean.getFlag())) {
            toast("提现金额不能大于可提现金额");
            return;
        }
        BaseParameter map = BaseParameter.getHashMap();
        map.put("token", TOKEN);
        map.put("type", bean.getTag());
        // The amount is sent as typed, so "12.50" stays "12.50" rather than the parsed double.
        map.put("money", money);
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().withdraw(map);
        showProgressDialog("提交中..", 0);
        // The tag 1 is returned to httpResponse, which does not branch on it.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void httpResponse(Object result, boolean success, int tag) {
        // Hidden first so the dialog closes on both failure and success.
        hideProgressDialog();
        if (!success) {
            toast("提现失败, 请稍后重试");
            return;
        }
        BaseBean baseBean = (BaseBean) result;
        // A non-200 code shows the server's message and leaves the form open; 200 shows it through
        // hintDialogExit.
        if (baseBean.getCode() != 200) {
            Utils.hintDialog(this, baseBean.getMsg(), 2);
        } else {
            Utils.hintDialogExit(this, baseBean.getMsg(), 1);
        }
    }

    @Override
    public void onRightButtonClick(View view) {
        goTo(AppWithdrawRecodeMxActivity.class);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
