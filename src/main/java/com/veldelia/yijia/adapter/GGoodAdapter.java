/*
 * Binds each GGoodBean.ResultBean into a cell: the picture is loaded into sImg through the
 * inherited glide helper and the name goes into sTitle. No click handler is attached here.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.GGoodBean;

import java.util.List;

/**
 * Good-thing cell of the shop home: picture and name; the grid's own item click opens it.
 */
public class GGoodAdapter extends BaseListAdapter<GGoodBean.ResultBean> {

    /**
     * Takes the layout id before the list, unlike the other adapters, and hands them to the base
     * in list-then-layout order.
     */
    public GGoodAdapter(Context context, int item_layout_id, List<GGoodBean.ResultBean> list) {
        super(context, list, item_layout_id);
    }

    @Override
    public void convert(BaseHolder holder, GGoodBean.ResultBean data, int position) {
        ImageView sImg = (ImageView) holder.getView(R.id.sImg);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);

        glide(context, data.getPic(), sImg);
        sTitle.setText(data.getName());
    }

}
