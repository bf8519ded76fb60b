/*
 * Binds each order into a row: pic goes into sImg via the inherited glide helper, and title,
 * money, status and create_time go into their text views. No click handler is attached, so rows
 * only display.
 */
package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.OrderBean;

import java.util.List;

/**
 * Order row: goods picture, title, amount, status and time; rows are display only.
 */
public class OrderListAdapter extends BaseListAdapter<OrderBean.ResultBean.SelfpddBean> {

    public OrderListAdapter(Context context, List<OrderBean.ResultBean.SelfpddBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, OrderBean.ResultBean.SelfpddBean data, int position) {
        ImageView sImg = (ImageView) holder.getView(R.id.sImg);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);
        TextView sMoney = (TextView) holder.getView(R.id.sMoney);
        TextView sStatus = (TextView) holder.getView(R.id.sStatus);
        TextView sTime = (TextView) holder.getView(R.id.sTime);

        glide(context, data.getPic(), sImg);
        sTitle.setText(data.getTitle());
        // The money value is appended as is after the sign: "12.50" shows as "¥12.50", with no
        // rounding or currency formatting.
        sMoney.setText("¥" + data.getMoney());
        sStatus.setText(data.getStatus());
        sTime.setText(data.getCreate_time());
    }

}
