/*
 * Displays booking records: one row per record, with the order name, the pickup person with their
 * phone, the travel day and a status text. Nothing here handles clicks.
 */
package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResSubscribeRecodeBean;

import java.util.List;

public class SubscribeRecodeAdapter extends BaseListAdapter<ResSubscribeRecodeBean.ResultBean> {

    public SubscribeRecodeAdapter(Context context, List<ResSubscribeRecodeBean.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResSubscribeRecodeBean.ResultBean data, int position) {


        TextView mScenicName = (TextView) holder.getView(R.id.mScenicName);
        TextView mScenicStatus = (TextView) holder.getView(R.id.mScenicStatus);
        TextView mPersonName = (TextView) holder.getView(R.id.mPersonName);
        TextView mScenicDate = (TextView) holder.getView(R.id.mScenicDate);

        // Each field is set on every bind, so a recycled row shows nothing from its previous
        // record.
        mScenicName.setText(data.getOrder_name());
        // Name and phone share one text view, separated by two spaces after a fixed "取票人员:" label.
        mPersonName.setText("取票人员:  "+data.getUsername()+"  "+data.getMobile());
        mScenicDate.setText("出行时间:  "+data.getTravel_day());
        // The status text is shown exactly as the bean's getStatusInfo returns it.
        mScenicStatus.setText(data.getStatusInfo());




    }

}
