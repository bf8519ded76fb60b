/*
 * Logs in with a phone number and an SMS code. onClick checks the phone number first for both
 * buttons: the code button asks for an SMS, and the login button also needs a code before calling
 * loginByFast. response() parses both replies as ResLoginBean. A sent code starts a 60-second
 * countdown on the button, and a successful login stores the user data and closes the page.
 */
package com.veldelia.yijia.ui.system;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.TimeCount;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResLoginBean;
import com.veldelia.yijia.utils.SPUtils;
import com.veldelia.yijia.utils.StringUtils;

/**
 * 登录：手机号 + 短信验证码快捷登录，成功后回到打开它的页面
 */
@Bind(layoutId = R.layout.app_login_activity)
public class AppLoginActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private Button tvCode;
    private TimeCount timeCount;

    @Override
    protected void initView() {
        setTitleText("登录");
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvCode = (Button) findViewById(R.id.tvCode);
        // Counts 60000 ms in 1000 ms ticks and drives the code button's text.
        timeCount = new TimeCount(60000, 1000, tvCode);
    }

    @Override
    protected void initListener() {
        tvCode.setOnClickListener(this);
        findViewById(R.id.tvLogin).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        String phone = StringUtils.getText(etPhone);
        // For example, the ten-digit "1381234567" is refused before any request is made.
        if (!StringUtils.isMobile(phone)) {
            toast("请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.tvCode) {
            sHttpManager.verify(this, phone, this);
        } else if (isEmpty(StringUtils.getText(etCode))) {
            toast("请输入验证码");
        } else {
            sHttpManager.loginByFast(this, phone, StringUtils.getText(etCode), this);
        }
    }

    @Override
    public void response(Object result, String flag) {
        // Both the "verify" and "login" replies are parsed as ResLoginBean; for "verify" only the
        // code and message are used.
        ResLoginBean loginBean = gson(result, ResLoginBean.class);
        if (loginBean.getCode() != 200) {
            toast(loginBean.getMsg());
            return;
        }
        if (flag.equals("verify")) {
            toast("发送成功");
            // 发送成功后才开始倒计时
            timeCount.start();
        } else if (flag.equals("login")) {
            ResLoginBean.ResultBean user = loginBean.getResult();
            // SPUtils writes to the same preference file and keys as the base class's s, so the
            // IS_LOGIN flag below is what SPUtils.isLogin reads; saveLevel stores a non-numeric
            // level as 0.
            SPUtils.saveToken(user.getToken());
            SPUtils.saveID(user.getId());
            SPUtils.savePhone(user.getPhone());
            SPUtils.saveLevel(user.getLevel());
            s.putBoolean("IS_LOGIN", true);
            // Closing returns to whichever page opened the login.
            finish();
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }
}
