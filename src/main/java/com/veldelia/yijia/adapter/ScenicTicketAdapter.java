/*
 * Binds one scenic-spot ticket to a list row. For each row it copies the ticket's name,
 * description, listed price and three further price fields, plus a people-count field, from the
 * ticket bean into the row's text views.
 */
package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResNormalScenicDetailBean;

import java.util.List;

/**
 * List adapter for a scenic spot's tickets. The base adapter supplies rows and calls convert once
 * per visible row, with its bean.
 */
public class ScenicTicketAdapter extends BaseListAdapter<ResNormalScenicDetailBean.ResultBean.TicketListBean> {

    public ScenicTicketAdapter(Context context, List<ResNormalScenicDetailBean.ResultBean.TicketListBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResNormalScenicDetailBean.ResultBean.TicketListBean data, int position) {

        // Views are looked up through the holder on every bind, so each call rewrites every field
        // of a row that may be recycled.
        TextView mTicketName = (TextView) holder.getView(R.id.mTicketName);
        TextView mTicketDesc = (TextView) holder.getView(R.id.mTicketDesc);
        TextView mTicketPrice = (TextView) holder.getView(R.id.mTicketPrice);
        TextView mTicketPrice1 = (TextView) holder.getView(R.id.mTicketPrice1);
        TextView mTicketPrice2 = (TextView) holder.getView(R.id.mTicketPrice2);
        TextView mTicketPrice3 = (TextView) holder.getView(R.id.mTicketPrice3);
        TextView mPersonNum = (TextView) holder.getView(R.id.mPersonNum);

        mTicketName.setText(data.getName());
        mTicketDesc.setText(data.getTicket_info());
        // Only the main price gets the "¥ " prefix. The discount, single and member fields are
        // shown exactly as the bean returns them.
        mTicketPrice.setText("¥ "+data.getPrice());
        mTicketPrice1.setText(data.getDiscounts());
        mTicketPrice2.setText(data.getSingle());
        mTicketPrice3.setText(data.getDiscounts_member());
        mPersonNum.setText(data.getDiscounts_num());

    }

}
