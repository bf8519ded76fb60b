/*
 * Recharge screen that shows the user's voucher figure and redeems a card number and password the
 * user types in. initData sets up the header. getNet then asks for user info under tag 2, and its
 * reply fills juanNum. The confirm button sends the recharge request under tag 1. A successful
 * recharge calls getNet again, so the shown figure is reloaded after each redemption. Unlike the
 * other screens here, it extends the app's own BaseActivity and sets its layout in initView rather
 * than through @Bind.
 */
package com.veldelia.yijia.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.yijia.R;
import com.veldelia.yijia.base.BaseActivity;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.BaseBean;
import com.veldelia.yijia.bean.UserMessageBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.utils.SPUtils;
import com.veldelia.yijia.utils.StatusbarUtil;
import com.veldelia.yijia.utils.ToastUtils;
import com.veldelia.yijia.utils.Utility;

import rx.Observable;

public class AppPhoneChargeActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.edt_card)
    EditText edtCard;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.btnSure)
    TextView btnSure;
    @BindView(R.id.juanNum)
    TextView juanNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView iv_back;

    /**
     * The empty body replaces the base class's addActivity for this screen.
     */
    @Override
    public void addActivity() {

    }

    @Override
    public void initView() {
        // The views bound to this activity and used in initData come from this layout.
        setContentView(R.layout.activity_mjfentx);
    }

    private void getNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<UserMessageBean> observable = RtRxOkHttp.getApiService().getUserInfoNet(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        // Tag 2 routes the reply to the voucher branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(context, observable, this, 2);
    }


    @Override
    public void initData() {
        StatusbarUtil.setBgColorLight(this, 0, false);
        iv_back.setImageResource(R.mipmap.noob);
        // mutate gives this view its own drawable state, so alpha 0 makes only this header
        // background transparent, not other views that share the same drawable.
        findViewById(R.id.top).getBackground().mutate().setAlpha(0);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("充值");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // iv_back is the same ivBack view found above, so this listener takes the place of the
        // earlier one; both close the screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getNet();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of &&, the password is checked only after the card number passes, and
                // the request is sent only when both checks return true.
                if (Utility.getContent(edtCard, "卡号不能为空") && Utility.getContent(edtPwd, "密码不能为空")) {
                    BaseParameter baseParameter = BaseParameter.getHashMap();
                    Observable<BaseBean> observable = RtRxOkHttp.getApiService().recharge(baseParameter);
                    baseParameter.put("token", SPUtils.getToken());
                    baseParameter.put("card_number", Utility.getContent(edtCard));
                    baseParameter.put("card_password", Utility.getContent(edtPwd));
                    // The outer instance is passed as the listener because this inside the click
                    // handler refers to the anonymous listener.
                    RtRxOkHttp.getInstance().createRtRx(context, observable, AppPhoneChargeActivity.this, 1);
                }
            }
        });
    }

    @Override
    public void httpResponse(Object data, boolean sucess, int tag) {
        // A failed request for either tag is dropped without any message.
        if (sucess) {
            if (tag == 1) {
                BaseBean baseBean = (BaseBean) data;
                if (baseBean.getCode() == 200) {
                    // Reloads user info so the voucher figure reflects the recharge; the server
                    // message is shown as a toast in both branches.
                    getNet();
                    ToastUtils.toast(context, baseBean.getMsg());
                } else {
                    ToastUtils.toast(context, baseBean.getMsg());
                }
            } else if (tag == 2) {
                UserMessageBean userMessageBean = (UserMessageBean) data;
                if (userMessageBean.getCode() == 200) {
                    juanNum.setText(userMessageBean.getResult().getVoucher());
                } else {
                    ToastUtils.toast(context, userMessageBean.getMsg());
                }
            }
        }
    }

}
