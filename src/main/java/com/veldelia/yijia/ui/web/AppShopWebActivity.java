/*
 * Shows a shop page in an X5 web view, with the screen title and start URL taken from a sticky
 * EventBean. A progress dialog covers each page load. Links that are not http, and Alipay links,
 * are handed to outside apps through ACTION_VIEW intents instead of being loaded. The back key
 * steps through page history before it leaves the screen.
 */
package com.veldelia.yijia.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.ui.system.AppVipPrivilegeActivity;
import com.veldelia.yijia.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_shop_web_layout)
public class AppShopWebActivity extends BaseActivity {

    @BindView(R.id.mWeb)
    X5WebView mWeb;

    @Override
    protected void initView() {
        // Registering first lets the sticky EventBean reach info, which sets the bean read on the
        // next line for the title (flag) and in initData for the URL (tag).
        initEventBus(this );
        setTitleText(bean.getFlag());
    }

    @Override
    protected void initData() {
        mWeb.loadUrl(bean.getTag());

        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                // Runs on every page start, redirects included; onPageFinished below hides the
                // dialog again.
                showProgressDialog("拼命加载中..", 0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!url.startsWith("http") && !url.contains("alipays://platformapi/startApp") && !url.contains("https://wx.tenpay.com/")) {
                    //非 http 链接交给外部应用打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        toast("未安装相应的客户端");
                    }
                    // Returning true even when no app was found keeps the WebView from trying to
                    // load the scheme itself.
                    return true;
                }
                if (url.startsWith("weixin://") || url.contains("alipays://platformapi/startApp")) {
                    // USER_LEVEL 1 is refused with a toast. Other levels open the link only when
                    // checkAliPayInstalled is true. Every path through this block returns true, so
                    // the WebView never loads these links.
                    if (s.getInt("USER_LEVEL") == 1 ){
                        toast("本特权权限仅限VIP特权会员预定");
                        return true;
                    }else if (AppVipPrivilegeActivity.checkAliPayInstalled(AppShopWebActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            toast("未安装相应的客户端");
                        }
                    }
                    return true;
                }
                // Plain http(s) pages, including wx.tenpay.com ones, are left to the default
                // client handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Only replaces the field; the title is set once in initView and the URL is loaded once in
        // initData, so a later event changes neither.
        this.bean = bean;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs for the back key only. Page history is walked first, and only an empty history leaves
     * the screen.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //点击返回上一页面而不是退出浏览器
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
        if (canGoBack()){
            goBack();
            return true;
        }else {
            // With no page history left, the screen closes through onBackPressed, and the key is
            // still reported as handled.
            onBackPressed();
        }

        return true;
    }

    public boolean canGoBack() {
        return mWeb.canGoBack();
    }


    public void goBack() {
        mWeb.goBack();
    }
}
