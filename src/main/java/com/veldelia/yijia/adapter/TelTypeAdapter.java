/*
 * Shows recharge options as selectable tiles. The face value, a currency label and a computed sale
 * price each get colours and a background chosen by the bean's select flag. The sale price is the
 * face value times the discount, divided by 100, with both parsed from strings. A tap forwards the
 * position to an optional listener. Selection itself is not changed here, so the caller must
 * update the flag and refresh.
 */
package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.AppListener;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResTelTypeBean;

import java.util.List;

public class TelTypeAdapter extends BaseListAdapter<ResTelTypeBean.ResultBean> {

    /**
     * Optional tap callback, which receives the position.
     */
    private AppListener.OnAppItemClickListener listener;
    public void setOnAppItemClickListener(AppListener.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public TelTypeAdapter(Context context, List<ResTelTypeBean.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResTelTypeBean.ResultBean data, final int position) {

        LinearLayout sItem = (LinearLayout) holder.getView(R.id.sItem);
        TextView sMoney = (TextView) holder.getView(R.id.sMoney);
        TextView sBi = (TextView) holder.getView(R.id.sBi);
        TextView sPayMoney = (TextView) holder.getView(R.id.sPayMoney);

        // Background and all three text colours are set in both branches, keeping recycled tiles
        // consistent.
        if(data.isSelect()){
            sItem.setBackgroundResource(R.drawable.icon_tel_charge_select);
            sMoney.setTextColor(Color.WHITE);
            sBi.setTextColor(Color.WHITE);
            sPayMoney.setTextColor(Color.WHITE);

        }else{
            sItem.setBackgroundResource(R.drawable.icon_tel_charge_normal);
            sMoney.setTextColor(Color.parseColor("#f1d883"));
            sBi.setTextColor(Color.parseColor("#f1d883"));
            sPayMoney.setTextColor(Color.parseColor("#888888"));
        }

        sMoney.setText(data.getMoney());
        // With money "50" and discount "98", this gives 50 × 98 / 100 = 49.0, shown as "售价49.0元".
        // Double concatenation always prints a fraction part. A non-numeric string makes
        // parseDouble throw NumberFormatException, and a null makes it throw NullPointerException,
        // so binding that row fails.
        sPayMoney.setText("售价"+(Double.parseDouble(data.getMoney())*Double.parseDouble(data.getDiscount())/100)+"元");

        // The final position is captured, and a new handler is set on each bind.
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onAppItemClick(position);
                }
            }
        });

    }

}
