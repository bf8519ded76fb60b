/*
 * Shows one redeemable item per row: its picture, its name, its money price and its points price.
 * A tap on a row is passed on to an optional item-click listener as the row's position. The
 * listener is read when the tap happens, not when the row is bound, so it can be set or replaced
 * at any time.
 */
package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.AppListener;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResScoreListBean;

import java.util.List;

public class ScoreListAdapter extends BaseListAdapter<ResScoreListBean.ResultBean> {

    /**
     * Click callback for rows. It may stay null, in which case taps do nothing.
     */
    private AppListener.OnAppItemClickListener onAppItemClickListener;
    public void setOnAppItemClickListener(AppListener.OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public ScoreListAdapter(Context context, List<ResScoreListBean.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
        // context is a field of the base adapter, not declared here. It is set again so Glide
        // below has a context to load with.
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResScoreListBean.ResultBean data, final int position) {

        LinearLayout sItem = (LinearLayout) holder.getView(R.id.sItem);
        ImageView sTopImg = (ImageView) holder.getView(R.id.sTopImg);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);
        TextView sPrice = (TextView) holder.getView(R.id.sPrice);
        TextView mScorePrice = (TextView) holder.getView(R.id.mScorePrice);


        // Glide loads the picture into the row's image view asynchronously. A recycled row gets
        // its new image once loading finishes.
        Glide.with(context).load(data.getPic_url()).into(sTopImg);
        sTitle.setText(data.getName());
        sPrice.setText("¥ "+data.getMoney());
        // Prefixing "" makes a string, so the CharSequence overload of setText is called. If the
        // points value is an int, passing it bare would pick setText(int) and treat the number as
        // a string-resource id.
        mScorePrice.setText(""+data.getIntegral());

        // A fresh listener is attached on each bind, so a recycled row always reports the position
        // it was last bound to.
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAppItemClickListener != null){
                    onAppItemClickListener.onAppItemClick(position);
                }
            }
        });

    }

}
