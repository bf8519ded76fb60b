/*
 * Binds product beans to grid cells: a picture, title, monthly sales, coupon price, and optional
 * rebate and coupon badges. Each badge is shown or hidden per item. A tap on the cell's root
 * layout goes to an optional listener as the adapter position.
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

public class ShopGridAdapter extends CommonAdapter<ResShopListBean.ResultBean> {

    /**
     * Optional tap callback, checked for null at click time.
     */
    private AppListener.OnAppItemClickListener listener;
    public void setOnAppItemClickListener(AppListener.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Kept here for Utils.glide, which loads the product picture.
     */
    private Context context;

    public ShopGridAdapter(Context context, List<ResShopListBean.ResultBean> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(int position, CommonHolder helper, ResShopListBean.ResultBean data) {

        LinearLayout all = helper.getView(R.id.all);

        TextView title = helper.getView(R.id.title);
        TextView tvXL = helper.getView(R.id.tvXL);
        TextView tvQuan = helper.getView(R.id.tvQuan);
        TextView tvFanLi = helper.getView(R.id.tvFanLi);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        ImageView sdvPic = helper.getView(R.id.sdvPic);
        ImageView ivState = helper.getView(R.id.ivState);


        // Utils.glide loads the picture URL into sdvPic.
        Utils.glide(context,data.getPict_url(),sdvPic);


        title.setText(data.getTitle());
        tvXL.setText("月销量 " + data.getMonth_sales());
        tvPrice.setText("¥"+data.getCoupon_price());

        // The rebate badge is hidden only when the amount equals 0.0 exactly. Otherwise it reads
        // "赚<amount>元", so 1.5 gives "赚1.5元".
        if(data.getFanli_money() == 0.0){
            // Each branch sets visibility explicitly, because recycled cells keep whatever state
            // the previous item left.
            tvFanLi.setVisibility(View.GONE);
        }else{
            tvFanLi.setVisibility(View.VISIBLE);
            tvFanLi.setText("赚"+data.getFanli_money()+"元");
        }

        // The coupon amount is a string and is compared as text, so only exactly "0" hides the
        // badge. "0.0" or "0.00" would still show, for example as "0.00元券".
        if(data.getCoupon_money().equals("0")){
            tvQuan.setVisibility(View.GONE);
        }else{
            tvQuan.setVisibility(View.VISIBLE);
            tvQuan.setText(data.getCoupon_money() + "元券");
        }

        // The handler is replaced on each bind and captures this call's position.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onAppItemClick(position);
                }
            }
        });



    }

}
