/*
 * Binds each goods item into a row: itempic goes into sImg via the inherited glide helper, the
 * short title into sTitle and the end price into sPrice, and sItem carries the tap handler. The
 * listener is read only when a tap happens, so it can be set after the list is shown.
 */
package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.AppListener;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.HomeGoodsBean;

import java.util.List;

/**
 * Goods row of the shop home list; a tap reports its position with the type "list". The list is
 * the caller's, so pages it appends show after notifyDataSetChanged.
 */
public class LastCouponsAdapter extends BaseListAdapter<HomeGoodsBean.ResultBean.ProductsBean> {

    /**
     * Null until the setter runs; taps before then are ignored.
     */
    private AppListener.OnAppItemWithTypeClickListener listener;
    public void setOnAppItemWithTypeClickListener(AppListener.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public LastCouponsAdapter(Context context, List<HomeGoodsBean.ResultBean.ProductsBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, HomeGoodsBean.ResultBean.ProductsBean data, final int position) {
        LinearLayout sItem = (LinearLayout) holder.getView(R.id.sItem);
        ImageView sImg = (ImageView) holder.getView(R.id.sImg);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);
        TextView sPrice = (TextView) holder.getView(R.id.sPrice);

        glide(context, data.getItempic(), sImg);
        sTitle.setText(data.getItemshorttitle());
        // The price string is shown as received, with no rounding or formatting: "19.9" becomes
        // "¥19.9", and a null price becomes "¥null".
        sPrice.setText("¥" + data.getItemendprice());

        // Rebuilt on every bind, so the captured position matches the item now held by this view.
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "list");
                }
            }
        });
    }

}
