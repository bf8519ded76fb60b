package com.veldelia.yijia.ui.home;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.view.X5WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 品牌馆
 */
@Bind(layoutId = R.layout.app_home_brand_activity)
public class AppHomeBrandActivity extends BaseActivity {

    private X5WebView mWeb;

    @Override
    protected void initView() {
        mWeb = (X5WebView) findViewById(R.id.mWeb);
        setTitleText("品牌馆");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // 页内链接留在本页，返回键可退回
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.loadUrl("http://app.example/html/brand.html");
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
