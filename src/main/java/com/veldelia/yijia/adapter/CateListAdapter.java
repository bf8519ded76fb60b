/*
 * Binds each ResRecommendCateBean.ResultBean into a cell: pic goes into sImg through the inherited
 * glide helper, and the title goes into sTitle. The layout must contain sItem, sImg and sTitle.
 * The listener is looked up at tap time, so setting it after the list appears still takes effect.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.AppListener;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResRecommendCateBean;

import java.util.List;

/**
 * Category cell of the home recommend page; a tap reports its position with the type "cate".
 */
public class CateListAdapter extends BaseListAdapter<ResRecommendCateBean.ResultBean> {

    /**
     * Null until the setter runs; taps before then do nothing.
     */
    private AppListener.OnAppItemWithTypeClickListener listener;
    public void setOnAppItemWithTypeClickListener(AppListener.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }

    public CateListAdapter(Context context, List<ResRecommendCateBean.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @Override
    public void convert(BaseHolder holder, ResRecommendCateBean.ResultBean data, final int position) {
        LinearLayout sItem = (LinearLayout) holder.getView(R.id.sItem);
        ImageView sImg = (ImageView) holder.getView(R.id.sImg);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);

        glide(context, data.getPic(), sImg);
        sTitle.setText(data.getTitle());

        // A new listener is built on every bind, so the captured position always matches the item
        // now shown in this view.
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppItemClick(position, "cate");
                }
            }
        });
    }

}
