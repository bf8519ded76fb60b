/*
 * Shows a web page in an X5WebView after one location fix. The base URL comes from the tag of a
 * sticky EventBean, and latitude and longitude are appended to it as query parameters. initView
 * creates the location client, initListener attaches this activity as its listener, and initData
 * sets up a single high-accuracy fix with a 10 second timeout and starts it. onLocationChanged
 * builds the final URL, using fixed coordinates when the fix reports an error, and setData loads
 * it with an extra Referer header. The back key steps back through the web history before leaving,
 * and onDestroy releases the location client.
 */
package com.veldelia.yijia.ui.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.avtivity_brand_oil_layout)
public class AppBrandOilActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.mWeb)
    X5WebView mWeb;
    private String lat;
    private String lng;
    private String url;

    @Override
    public void initView() {
        setTitleText("品牌加油");
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // Registering here lets the sticky EventBean reach info before initData, which calls
        // bean.getTag() and so requires bean to be set by then.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mLocationClient.setLocationListener(this);
    }

    @Override
    public void initData() {
        // Parameters are later appended with "&", so the tag is expected to carry a query string
        // already: a tag ending in "?id=1" becomes "?id=1&lat=...&lon=...".
        url = bean.getTag();
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With a single fix, onLocationChanged, and with it setData, is reached for one result per
        // startLocation call.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setHttpTimeOut(10 * 1000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    /**
     * 监听手机抬起按键事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled here. It goes back in the web history when possible and
        // otherwise leaves through onBackPressed, and both paths consume the event.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
        if (canGoBack()) {
            goBack();
            return true;
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.onDestroy();
    }


    /**
     * 监听ｗeb页签是否可以返回
     */
    public boolean canGoBack() {
        return mWeb.canGoBack();
    }

    /**
     * 设置返回
     */
    public void goBack() {
        mWeb.goBack();
    }

    private String l_url;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Example: a URL ending "?id=1" and a fix at latitude 30.5, longitude 114.3 give
                // "?id=1&lat=30.5&lon=114.3".
                l_url = url + "&lat=" + aMapLocation.getLatitude() + "&lon=" + aMapLocation.getLongitude();
            } else {
                toast("定位失败");
                showLog(aMapLocation.toString());
                showProgressDialog("重新定位中..", 0);
                // On a location error the page is still loaded, with these fixed coordinates in
                // place of a fix.
                l_url = url + "&lat=39.56" + "&lon=116.20";//定位失败时使用默认坐标
            }
            setData(l_url);
        } else {
            // A null location loads no page at all, so the web view stays blank.
            toast("定位失败");
        }
    }

    private void setData(String url) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The same header map is reused in shouldOverrideUrlLoading, so every http or https
        // navigation inside the view also carries this header.
        extraHeaders.put("Referer", "http://life.cdd.shengxintech.com");
        mWeb.loadUrl(url, extraHeaders);
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // The dialog shown when a page starts is hidden when it finishes, so it covers
                // each load, including links followed inside the view.
                showProgressDialog("拼命加载中..", 0);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                        if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) { //微信H5支付 || 支付宝H5支付
                            mWeb.goBack();
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                // Reached when startActivity finds no app for the payment URL; the
                                // web view has already stepped back.
                                toast("未安装相应的客户端");
                            }
                            return true;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        webView.loadUrl(url, extraHeaders);
                    }
                    return true;
                } catch (Exception e) {
                    // Any exception, for example when no app handles another scheme, returns false
                    // and leaves the URL to the web view itself.
                    return false;
                }
            }
        });
    }


    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient;
}
