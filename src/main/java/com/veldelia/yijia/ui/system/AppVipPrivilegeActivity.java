package com.veldelia.yijia.ui.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.view.X5WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

/**
 * 特权页：粘性事件 (null, 第三方 id 或网址, 标题)，id 换成特权页地址
 */
@Bind(layoutId = R.layout.app_vip_privilege_activity)
public class AppVipPrivilegeActivity extends BaseActivity {

    private X5WebView mWeb;

    /**
     * 是否有应用能打开支付宝链接
     */
    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    protected void initView() {
        mWeb = (X5WebView) findViewById(R.id.mWeb);
        initEventBus(this);
        setTitleText(bean.getFlag());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // 页内链接留在本页，返回键可退回
        mWeb.setWebViewClient(new WebViewClient());
        String tag = bean.getTag();
        mWeb.loadUrl(tag.startsWith("http") ? tag : "http://app.example/app/mobile/privilege?id=" + tag);
    }

    @Override
    public void onBackPressed() {
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
