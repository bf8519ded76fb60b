/*
 * Binds each article into a row: thumb goes into sImg via the inherited glide helper, and title
 * and createtime go into sTitle and sTime.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.HomeMsg;

import java.util.List;

/**
 * Article row of the find lists: picture, title and date; the list's own item click opens it.
 */
public class MineFindAdapter extends BaseListAdapter<HomeMsg.ResultBean> {

    public MineFindAdapter(Context context, List<HomeMsg.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @Override
    public void convert(BaseHolder holder, HomeMsg.ResultBean data, int position) {
        ImageView sImg = (ImageView) holder.getView(R.id.sImg);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);
        TextView sTime = (TextView) holder.getView(R.id.sTime);

        glide(context, data.getThumb(), sImg);
        sTitle.setText(data.getTitle());
        // createtime is shown exactly as the reply gives it; no date parsing or formatting happens
        // here.
        sTime.setText(data.getCreatetime());
    }

}
