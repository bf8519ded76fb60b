package com.veldelia.yijia.ui.system;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.view.X5WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 隐私政策
 */
@Bind(layoutId = R.layout.app_privacy_activity)
public class AppPrivacyActivity extends BaseActivity {

    private X5WebView mWeb;

    @Override
    protected void initView() {
        mWeb = (X5WebView) findViewById(R.id.mWeb);
        setTitleText("隐私政策");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // 页内链接留在本页，返回键可退回
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.loadUrl("http://app.example/html/privacy.html");
    }

    @Override
    public void onBackPressed() {
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
