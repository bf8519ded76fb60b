/*
 * Lets the user enter a phone number, an SMS code, a name and an account, request a code and
 * submit the binding to the server. sendCode checks the phone format and sends a request tagged 2,
 * and the button countdown starts once the server accepts it. The confirm button checks that all
 * four fields are filled and sends a request tagged 1, and httpResponse dispatches on that tag. A
 * sticky EventBean stored by info can prefill the name and account when its flag is "ali_info". A
 * successful binding posts a sticky "ali_fresh" event before the exit dialog.
 */
package com.veldelia.yijia.ui.system;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.TimeCount;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.AlipayBean;
import com.veldelia.yijia.bean.BaseBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.utils.SPUtils;
import com.veldelia.yijia.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

@Bind(layoutId = R.layout.activity_bind_pay)
public class AppBindPayActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    Button tvCode;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etZhang)
    EditText etZhang;
    private TimeCount timeCount;
    /**
     * Sent as the SMS type with every code request; nothing in this class changes it.
     */
    private String type = "6";


    @Override
    public void initView() {
        hideTitleBar();
        // Counts down 60000 ms in 1000 ms ticks on the code button, and is started only after the
        // server accepts a code request.
        timeCount = new TimeCount(60000, 1000, tvCode);
        // Registering here lets a pending sticky EventBean reach info, which stores it in bean for
        // initData to read.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initData() {
        tvTitle.setText("收款账户");

        // Both checks require the flag "ali_info": the object fills the account field and the tag
        // fills the name, each only when present, so with no bean both fields stay empty.
        if (bean != null && bean.getObject() != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("ali_info")) {
            String phone = String.valueOf(bean.getObject());
            etZhang.setText(phone);
        }
        if (bean != null && !isEmpty(bean.getTag()) && !isEmpty(bean.getFlag()) && bean.getFlag().equals("ali_info")) {
            etName.setText(bean.getTag());
        }
    }


    @OnClick({R.id.ivBack, R.id.tvConfirm, R.id.tvCode, R.id.tv_zc, R.id.resign_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCode:
                sendCode();
                break;
            case R.id.tvConfirm:
                if (isConfirm()) {
                    getConfirm();
                }
                break;
        }
    }

    /**
     * 校验输入信息是否完整
     */
    private boolean isConfirm() {
        String phone = StringUtils.getText(etPhone);
        String code = StringUtils.getText(etCode);
        String xm = StringUtils.getText(etName);
        String zh = StringUtils.getText(etZhang);
        // All four fields must be non-empty; the phone format is checked only when a code is
        // requested, not here.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(xm) || TextUtils.isEmpty(zh)) {
            toast("请完善信息");
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    private void getConfirm() {
        showProgressDialog("正在绑定..", 0);
        BaseParameter mMap = BaseParameter.getHashMap();
        Observable<AlipayBean> observable = RtRxOkHttp.getApiService().getalipay(mMap);
        mMap.put("token", SPUtils.getToken());
        mMap.put("name", StringUtils.getText(etName));
        mMap.put("ali_account", StringUtils.getText(etZhang));
        mMap.put("tel", StringUtils.getText(etPhone));
        mMap.put("captcha", StringUtils.getText(etCode));
        // Tag 1 routes the reply to the binding branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phone = StringUtils.getText(etPhone);
        boolean mobile = StringUtils.isMobile(phone);
        if (mobile) {
            getCodeNet();
        } else {
            toast("手机号格式输入错误");
        }
    }

    /**
     * 获取验证码
     */
    private void getCodeNet() {
        showProgressDialog("发送中..", 0);
        BaseParameter mMap = BaseParameter.getHashMap();
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSendSMSNet(mMap);
        mMap.put("phone", StringUtils.getText(etPhone));
        mMap.put("type", type);
        // Tag 2 routes the reply to the code branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int to) {
        hideProgressDialog();
        if (isSuccess) {
            if (to == 1) {
                AlipayBean bean = (AlipayBean) obj;
                // A code other than 200 shows the server's message and leaves the form as it was,
                // so the user can correct it and submit again.
                if (bean.getCode() != 200) {
                    toast(bean.getMsg());
                    return;
                } else {
                    // The sticky "ali_fresh" event is posted before the exit dialog, so it is
                    // already queued when the dialog closes the screen.
                    postSticky(null, "ali_fresh");
                    Utils.hintDialogExit(this,"绑定成功",1);
                }
            } else if (to == 2) {
                BaseBean baseBean = (BaseBean) obj;
                if (baseBean.getCode() != 200) {
                    toast(baseBean.getMsg());
                    return;
                } else {
                    Utils.hintDialog(this,"发送成功",1);
                    // The countdown starts only after the server accepts the send, so a rejected
                    // or failed request leaves it unstarted and the user can ask again.
                    timeCount.start();
                }
            }
        } else {
            // A network failure of either request ends here with the same toast, whatever the tag.
            toast("网络不稳定,请稍后重试");
        }
    }


    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Stores the event in the bean field that initData checks for the "ali_info" flag.
        this.bean = bean;
    }

}
