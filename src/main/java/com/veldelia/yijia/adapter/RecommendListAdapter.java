/*
 * Binds each recommended item into a row: pic goes into sImg through the inherited glide helper,
 * d_title into sTitle and price into sPrice, and sItem carries the tap handler. The listener is
 * read when the tap happens, so it can be set after the rows are shown.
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
import com.veldelia.yijia.bean.ResRecommendListBean;

import java.util.List;

/**
 * Goods row of the home recommend list; a tap reports its position with the type
 * "recommend_list".
 */
public class RecommendListAdapter extends BaseListAdapter<ResRecommendListBean.ResultBean> {

    /**
     * Null until the setter runs; a tap before then does nothing.
     */
    private AppListener.OnAppItemWithTypeClickListener listener;
    public void setOnAppItemWithTypeClickListener(AppListener.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public RecommendListAdapter(Context context, List<ResRecommendListBean.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResRecommendListBean.ResultBean data, final int position) {
        LinearLayout sItem = (LinearLayout) holder.getView(R.id.sItem);
        ImageView sImg = (ImageView) holder.getView(R.id.sImg);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);
        TextView sPrice = (TextView) holder.getView(R.id.sPrice);

        glide(context, data.getPic(), sImg);
        sTitle.setText(data.getD_title());
        // The price is appended unformatted after the sign, so 9.9 shows as "¥9.9".
        sPrice.setText("¥" + data.getPrice());

        // A new listener is made on every bind so that the captured position follows the item now
        // shown in this view.
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "recommend_list");
                }
            }
        });
    }

}
