/*
 * Binds product beans to list rows: title, rebate, coupon, post-coupon price, monthly sales and a
 * picture. Unlike the grid version, the rebate and coupon are always shown, with no hiding for
 * zero values. A tap on the root layout is forwarded to an optional listener as the position.
 */
package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.interfaces.AppListener;
import com.bridador.base.utils.Utils;
import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResShopListBean;

import java.util.List;

public class ShopListAdapter extends CommonAdapter<ResShopListBean.ResultBean> {

    private AppListener.OnAppItemClickListener listener;
    public void setOnAppItemClickListener(AppListener.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Context used only for the Utils.glide image load.
     */
    private Context context;

    public ShopListAdapter(Context context, List<ResShopListBean.ResultBean> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(int position, CommonHolder helper, ResShopListBean.ResultBean data) {

        LinearLayout all = helper.getView(R.id.all);

        ImageView sImg = helper.getView(R.id.sImg);
        TextView sTitle = helper.getView(R.id.sTitle);
        TextView sGain = helper.getView(R.id.sGain);
        TextView sCoupons = helper.getView(R.id.sCoupons);
        TextView sPrice = helper.getView(R.id.sPrice);
        TextView sOldPrice = helper.getView(R.id.sOldPrice);
        TextView mSales = helper.getView(R.id.mSales);


        sTitle.setText(data.getTitle());
        // No zero check, so a rebate of 0 still renders as "赚0...元", whatever form the getter
        // returns.
        sGain.setText("赚"+data.getFanli_money()+"元");
        sCoupons.setText("劵"+data.getCoupon_money()+"元");
        // The price label includes the "券后价" caption in the same text view, with " ¥" before the
        // amount.
        sPrice.setText("券后价"+" ¥"+data.getCoupon_price());
        mSales.setText("月销: "+data.getMonth_sales());

        // The image load is asynchronous, and the text fields above are set before it completes.
        Utils.glide(context,data.getPict_url(),sImg);

        // The listener is rebound per row and reads the click listener at tap time.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(listener != null){
                        listener.onAppItemClick(position);
                    }
            }
        });

    }

}
