/*
 * Shows one product's detail, named by a sticky EventBean with the title as object, the goods id
 * as tag and the goods type as flag. initView registers for that event, initData shows the title
 * at once and asks for the detail through RtRxOkHttp, and httpResponse fills the banner, prices,
 * coupon, shop and a page of detail images. onViewClicked copies the title or opens the coupon
 * page.
 */
package com.veldelia.yijia.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridador.base.banner.XBanner;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.BannerAdapter;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.ResGoodsDetailBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.ui.system.AppWebActivity;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * 商品详情：粘性事件 (标题, 商品 id, 商品类型)，视图由 AppShopDetailActivity_ViewBinding 绑定
 */
@Bind(layoutId = R.layout.app_shop_detail_activity)
public class AppShopDetailActivity extends BaseActivity implements HttpRxListener {

    XBanner mBanner;
    TextView tvName;
    ImageView ivState;
    TextView tv1;
    TextView tvPrice;
    TextView tvOldPrice;
    View line;
    View line1;
    TextView tv_xl;
    TextView tv_yhq;
    TextView tv_dz;
    TextView tv_qjd;
    TextView tv_qjd1;
    SimpleDraweeView img_dp;
    RelativeLayout rlQuan;
    LinearLayout llShop;
    WebView sImgWeb;
    LinearLayout sImgLayout;
    TextView mGain;
    ImageView ivBack;
    /**
     * Detail from the last successful answer; it is null before that, which onViewClicked checks
     * before using the coupon link.
     */
    private ResGoodsDetailBean.ResultBean item;

    @Override
    protected void initView() {
        // The shared title bar is hidden; closing goes through ivBack, wired in initListener.
        hideTitleBar();
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the passed title until the detail's own title replaces it in httpResponse.
        tvName.setText(String.valueOf(bean.getObject()));
        showProgressDialog("加载中..", 0);
        BaseParameter map = BaseParameter.getHashMap();
        Observable<ResGoodsDetailBean> observable = RtRxOkHttp.getApiService().getGoodsDetail(map);
        // These puts must stay before createRtRx, since subscribing there is what builds the
        // request from the map.
        map.put("token", TOKEN);
        map.put("num_iid", bean.getTag());
        map.put("goods_type", bean.getFlag());
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean success, int tag) {
        hideProgressDialog();
        if (!success) {
            toast("网络不稳定,请稍后重试");
            return;
        }
        ResGoodsDetailBean detailBean = (ResGoodsDetailBean) data;
        // The code is compared as a number here, unlike the string "200" checks on other screens.
        if (detailBean.getCode() != 200) {
            toast(detailBean.getMsg());
            return;
        }
        item = detailBean.getResult();
        mBanner.setAdapter(new BannerAdapter(this, item.getSmall_images()));
        tvName.setText(item.getTitle());
        tvPrice.setText(item.getCoupon_price());
        tvOldPrice.setText("¥" + item.getPrice());
        // Draws a line through the original price, which is shown with a ¥ sign next to the coupon
        // price.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_xl.setText("月销: " + item.getMonth_sales());
        tv_yhq.setText(item.getCoupon_money() + "元优惠券");
        tv_qjd.setText("有效期至 " + item.getCoupon_end_time());
        tv_dz.setText(item.getShop_title());
        img_dp.setImageURI(item.getShop_logo());
        mGain.setText("赚" + item.getFanli_money() + "元");
        StringBuilder html = new StringBuilder();
        // Each detail image URL becomes a full-width img tag, so two URLs give two stacked images
        // and an empty list gives a blank page; with a null base URL the image URLs must be
        // absolute.
        for (String url : item.getDetail_images()) {
            html.append("<img src=\"").append(url).append("\" width=\"100%\"/>");
        }
        sImgWeb.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvName) {
            // 复制标题
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("title", getText(tvName)));
            toast("标题已复制");
        } else if (view.getId() == R.id.rlQuan && item != null) {
            AppWebActivity.openMain(this, "领券购买", item.getCoupon_url());
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
