/*
 * Binds one category entry per cell: pic is loaded into sImg through the inherited glide helper
 * and the title is set on sTitle. MainCommonAdapter1 reuses this binding unchanged, so any layout
 * given to either class must contain both ids.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResMainCommonBean;

import java.util.List;

/**
 * Entry cell of one home category: picture and title; the grid's own item click opens it.
 */
public class MainCommonAdapter extends BaseListAdapter<ResMainCommonBean.ResultBean.DataBean> {

    public MainCommonAdapter(Context context, List<ResMainCommonBean.ResultBean.DataBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @Override
    public void convert(BaseHolder holder, ResMainCommonBean.ResultBean.DataBean data, int position) {
        ImageView sImg = (ImageView) holder.getView(R.id.sImg);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);

        glide(context, data.getPic(), sImg);
        sTitle.setText(data.getTitle());
    }

}
