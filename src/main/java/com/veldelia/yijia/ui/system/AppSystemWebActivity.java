package com.veldelia.yijia.ui.system;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.view.X5WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

/**
 * 网页：地址和标题来自粘性事件 (null, url, title)
 */
@Bind(layoutId = R.layout.app_system_web_activity)
public class AppSystemWebActivity extends BaseActivity {

    private X5WebView mWeb;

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
        mWeb.loadUrl(bean.getTag());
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
