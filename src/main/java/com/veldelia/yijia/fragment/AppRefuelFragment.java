/*
 * Shows an external web page in an X5 web view, positioned either by a one-shot AMap location fix
 * or by a city picked in AppSwitchCityActivity. initView shows a progress dialog and builds the
 * map-choice popup and the location client, and initListener wires them up. initData starts a
 * single high-accuracy fix; its result, or a fixed fallback coordinate, becomes the page URL in
 * setData, and the dialog closes when page loading reaches 100. The page's JavaScript object
 * reports a destination through onNavigate, and the popup buttons hand that lat/lng to the
 * Tencent, Baidu or AMap app. A sticky EventBean received in info is applied once in onResume to
 * reload the page for the chosen city.
 */
package com.veldelia.yijia.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.core.context.KernelContext;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.bean.EventBean;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.yijia.R;
import com.veldelia.yijia.ui.mine.AppVipActivity;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.veldelia.yijia.ui.system.AppSwitchCityActivity;
import com.veldelia.yijia.utils.SPUtils;
import com.veldelia.yijia.view.CustomNavigationJsObject;
import com.veldelia.yijia.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AppRefuelFragment extends BaseFragment implements DialogInterface.OnClickListener, AMapLocationListener,
        CustomNavigationJsObject.OnNavigateListener, View.OnClickListener {
    /**
     * Created in initView and given its listener in initListener; both of these must run before
     * initData starts the fix. onDestroy releases it.
     */
    public AMapLocationClient mLocationClient = null; //定位发起端
    public AMapLocationClientOption mLocationOption = null; //定位参数
    @BindView(R.id.sWeb)
    X5WebView x5webView;
    @BindView(R.id.sLeftBack)
    FrameLayout sLeftBack;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.mSwitchCity)
    FrameLayout mSwitchCity;
    @BindView(R.id.sCity)
    TextView sCity;
    /**
     * The last URL built for the page. The anonymous clients inside setData read setData's own url
     * parameter, not this field.
     */
    private String url;
    private View pop;
    private PopupWindow popupWindow;
    /**
     * The destination set by onNavigate from the page's JavaScript object, read as strings by the
     * three map launchers. Both stay null until the page reports a destination.
     */
    private String lng, lat;
    /**
     * True only while the latest location result had error code 0. It decides whether the city
     * picker is sent the fix or null.
     */
    private boolean isLocation;
    private AMapLocation amapLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.app_refuel_activity;
    }

    @Override
    protected void initView() {
        supportToolBar(toolBar);

        // The dialog stays up until the WebChromeClient set in setData sees progress 100, so it
        // covers both locating and the first page load.
        showProgressDialog("正在定位中..", 0);
        // The popup is built once here and shared with every CustomNavigationJsObject that setData
        // creates, as well as with the map buttons wired in initListener.
        pop = LayoutInflater.from(getActivity()).inflate(R.layout.app_map_location_layout, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLocationClient = new AMapLocationClient(KernelContext.getApplicationContext());
        //注册EventBus
        initEventBus(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String phone = SPUtils.getPhone();
        // Only a sticky event flagged AppSwitchCityActivity and carrying an object is handled. Its
        // object is cast to LatLng, and its tag, if not empty, becomes the city label.
        if (null != bean && bean.getObject() != null && !isEmpty(bean.getFlag())) {
            if (bean.getFlag().equals("AppSwitchCityActivity")) {
                if (!isEmpty(bean.getTag()))
                    sCity.setText(bean.getTag());
                LatLng latLng = (LatLng) bean.getObject();
                // For example, a picked point at 31.2, 121.4 gives a URL ending in
                // &latitude=31.2&longitude=121.4, placed after the stored phone, which is sent as
                // platformCode.
                url = "https://open.czb365.com/redirection/todo?platformType=YOUR_PLATFORM_TYPE&platformCode="
                        + phone + "&latitude=" + latLng.latitude + "&longitude=" + latLng.longitude;
                setData(url);
                // Clearing bean makes the reload happen once per event rather than on every later
                // resume.
                bean = null;
            }
        }

    }

    @Override
    protected void initListener() {
        // Needs mLocationClient and pop from initView to exist already, or these calls fail.
        mLocationClient.setLocationListener(this);
        //选择地图
        pop.findViewById(R.id.sGaoDe).setOnClickListener(this);
        pop.findViewById(R.id.sBaiDu).setOnClickListener(this);
        pop.findViewById(R.id.sTX).setOnClickListener(this);
        pop.findViewById(R.id.cancel).setOnClickListener(this);
        mSwitchCity.setOnClickListener(this);
    }

    /**
     * Requests a single fix with a 10000 ms network timeout. The result arrives in
     * onLocationChanged, which always ends by loading the page.
     */
    @Override
    public void initData() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(10000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Let a caller step back through the page's own history before leaving the screen.
     */
    public boolean canGoBack() {
        return x5webView.canGoBack();
    }

    public void goBack() {
        x5webView.goBack();
    }

    /**
     * Handles the VIP dialog shown from shouldOverrideUrlLoading. The positive button posts a
     * sticky event tagged un-close before opening AppVipActivity; the negative button only closes
     * the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                //跳转购买VIP界面
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        String phone = SPUtils.getPhone();
        // Error code 0 means a successful fix. Any other code, or a null result, falls back to the
        // fixed default coordinate, so the page still loads.
        if (null != aMapLocation) {
            //定位成功
            if (aMapLocation.getErrorCode() == 0) {
                // The fix is kept so that the city picker can be given it later from onClick.
                amapLocation = aMapLocation;//实时定位获取当前实际的坐标
                isLocation = true;
                url = "https://open.czb365.com/redirection/todo?platformType=YOUR_PLATFORM_TYPE&platformCode=" + phone + "&latitude="
                        + aMapLocation.getLatitude() + "&longitude=" + aMapLocation.getLongitude();
            }
            //定位失败
            else {
                isLocation = false;
                toast("定位失败");
                // This second dialog is closed the same way as the first, when the fallback page
                // reaches progress 100.
                showProgressDialog("重新定位中..", 0);
                url = "https://open.czb365.com/redirection/todo?platformType=YOUR_PLATFORM_TYPE&platformCode=" + phone +
                        "&latitude=39.56&longitude=116.20";//默认坐标
            }
        } else {
            isLocation = false;
            url = "https://open.czb365.com/redirection/todo?platformType=YOUR_PLATFORM_TYPE&platformCode=" + phone +
                    "&latitude=39.56&longitude=116.20";//默认坐标

        }
        setData(url);
    }

    /**
     * Each call loads the URL, then registers a new JavaScript object under the name czb and
     * replaces both web clients. As a result, only the latest call's objects handle later page
     * events.
     */
    private void setData(String url) {
        x5webView.loadUrl(url);
        CustomNavigationJsObject jsObject = new CustomNavigationJsObject(getActivity(), popupWindow, mSwitchCity);
        jsObject.setOnNavigateListener(this);
        x5webView.addJavascriptInterface(jsObject, "czb");
        x5webView.setWebChromeClient(new WebChromeClient() {
            private boolean onLogin;

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Reloads once when the page turns to its login page, not again while it stays
                // there.
                if (title.equals("登录") && !onLogin)
                    x5webView.loadUrl(url);
                onLogin = title.equals("登录");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides whichever progress dialog is showing once a page finishes; every later
                // page load also calls it.
                if (newProgress == 100) hideProgressDialog();
            }
        });
        x5webView.setWebViewClient(new WebViewClient() {
            // Every branch returns true, so the web view never follows a link by itself. Each link
            // is either blocked, handed to another app or reloaded explicitly here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The IS_LOGIN check comes first, so a logged-out user is sent to AppLoginActivity
                // for any link, whether it is a payment link or not.
                if (!s.getBoolean("IS_LOGIN")) {
                    //跳转登录界面
                    postSticky(null, "", "un_new_main");
                    goToFromBottom(AppLoginActivity.class);
                    return true;
                }

                //微信支付和支付宝支付
                if (url.contains("https://mclient.alipay.com/") ||
                        url.contains("https://wx.tenpay.com/")) {
                    //判断用户等级,等级为1时弹出会员开通窗口
                    int user = s.getInt("USER_LEVEL");
                    // Only a USER_LEVEL of exactly 1 is stopped at the payment pages. Other levels
                    // fall through to the checks below, and the page loads.
                    if (user == 1) {
                        SystemDialog dialog = new SystemDialog.Builder(getActivity()).setHint("您暂不可使用此权益")
                                .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                                .setNegativeButton("残忍拒绝", AppRefuelFragment.this)
                                .setPositiveButton("立即开通", AppRefuelFragment.this).create();
                        dialog.setCancelable(false);
                        dialog.show();
                        return true;
                    }
                }

                //微信/支付宝客户端支付
                if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                    // The web view steps back first, and then the scheme URL goes to the system as
                    // ACTION_VIEW. If no app takes it, the exception path shows a toast.
                    x5webView.goBack();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        toast("未安装相应的客户端");
                    }
                    return true;
                }

                //高德网页地址直接加载
                if (url.startsWith("http://m.amap.com")) {
                    view.loadUrl(url);
                    return true;
                }
                //高德客户端路线地址不处理
                if (url.startsWith("androidamap://route"))
                    return true;

                //高德网页地图不处理
                if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com"))
                    return true;


                // When the JavaScript object holds a key, the link is loaded with that single
                // key/value pair as an HTTP header. Otherwise it loads with no extra headers.
                if (jsObject != null && jsObject.getKey() != null) {
                    Map<String, String> header = new HashMap<>();
                    header.put(jsObject.getKey(), jsObject.getValue());
                    view.loadUrl(url, header);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initView.
        mLocationClient.onDestroy();
    }


    @Override
    public void onNavigate(PopupWindow window, String city, String address, String latitude, String longitude) {
        // Only the coordinates are kept, for the popup buttons to read later; window, city and
        // address are ignored here.
        lat = latitude;
        lng = longitude;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sGaoDe:
                goToGaoDeMap();
                popupWindow.dismiss();
                break;
            case R.id.sBaiDu:
                goToBaiDuMap();
                popupWindow.dismiss();
                break;
            case R.id.sTX:
                goToTXMap();
                popupWindow.dismiss();
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.mSwitchCity:
                if (!s.getBoolean("IS_LOGIN")) {
                    //跳转登录界面
                    postSticky(null, "", "un_new_main");
                    goToFromBottom(AppLoginActivity.class);
                    return;
                }
                // Passes the last fix only when it succeeded, and null otherwise, under the flag
                // AppRefuelFragment. Clearing bean means a new sticky event must arrive through
                // info before onResume acts again.
                postSticky(isLocation ? amapLocation : null, "", "AppRefuelFragment");
                goTo(AppSwitchCityActivity.class);
                bean = null;
                break;
        }
    }

    /**
     * 使用腾讯地图
     */
    private void goToTXMap() {
        PackageManager manager = getActivity().getPackageManager();
        if (!Utils.isInstalledMap(manager, "com.tencent.map")) {
            Utils.hintDialog(getActivity(), "未安装腾讯地图", 2);
            popupWindow.dismiss();
            return;
        }
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive").append("&tocoord=").append(lat).append(",").append(lng);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }

    /**
     * 使用百度地图
     */
    private void goToBaiDuMap() {
        PackageManager manager = getActivity().getPackageManager();
        if (!Utils.isInstalledMap(manager, "com.baidu.BaiduMap")) {
            Utils.hintDialog(getActivity(), "未安装百度地图", 2);
            popupWindow.dismiss();
            return;
        }
        //转换为百度坐标
        LatLng latLng = GCJ2BD(lat, lng);
        // Baidu is the only launcher that converts the coordinates, through GCJ2BD, before
        // building its URI, and its intent is restricted to the Baidu package.
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?location=").
                append(latLng.latitude).append(",").append(latLng.longitude).
                append("&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        startActivity(intent);
    }

    /**
     * 使用高德地图
     */
    private void goToGaoDeMap() {
        PackageManager manager = getActivity().getPackageManager();
        if (!Utils.isInstalledMap(manager, "com.autonavi.minimap")) {
            Utils.hintDialog(getActivity(), "未安装高德地图", 2);
            popupWindow.dismiss();
            return;
        }
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").
                append("amap").append("&lat=").append(lat).
                append("&lon=").append(lng).append("&dev=").
                append(0).append("&style=").append(2);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 高德转百度
     */
    public static LatLng GCJ2BD(String lat, String lon) {
        // Parses the strings as x = longitude and y = latitude, then adjusts the point's radius
        // and angle by small sine and cosine terms. It finally shifts the point by 0.0065 in
        // longitude and 0.006 in latitude. For an input of 0, 0 the radius stays 0, so the result
        // is latitude 0.006, longitude 0.0065.
        double x = Double.parseDouble(lon), y = Double.parseDouble(lat);
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        return new LatLng(tempLat, tempLon);
    }

    /**
     * Receives sticky EventBeans, including any posted before this subscriber was registered, and
     * only stores them; onResume decides whether to act on them.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
