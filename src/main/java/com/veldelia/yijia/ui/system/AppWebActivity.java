/*
 * Base web page: initView sets the title from pageTitle(), and initData loads pageUrl() into the
 * X5WebView. Subclasses override these two methods, and openMain starts this class with both
 * values as intent extras. The back key steps back through web history before it closes the page.
 */
package com.veldelia.yijia.ui.system;

import android.content.Context;
import android.content.Intent;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.view.X5WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页：标题和地址由 openMain 传入，返回键先退网页历史
 */
@Bind(layoutId = R.layout.app_web_activity)
public class AppWebActivity extends BaseActivity {

    private X5WebView mWeb;

    public static void openMain(Context context, String title, String url) {
        // The "title" and "url" extras are exactly what the default pageTitle() and pageUrl()
        // read.
        context.startActivity(new Intent(context, AppWebActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void initView() {
        mWeb = (X5WebView) findViewById(R.id.mWeb);
        setTitleText(pageTitle());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // 页内链接留在本页，返回键可退回
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.loadUrl(pageUrl());
    }

    /**
     * 标题和地址由 openMain 传入；其它网页页面另给
     */
    protected String pageTitle() {
        return getIntent().getStringExtra("title");
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the page has no history left.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
