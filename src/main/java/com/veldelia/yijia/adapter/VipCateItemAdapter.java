/*
 * Grid adapter for the second-level category items inside a VipCateAdapter row. Each cell shows an
 * image and a title. A tap sends the item's third-level id string, rather than its position, to
 * the callback interface declared here.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResVipCateBean;

import java.util.List;

public class VipCateItemAdapter extends BaseListAdapter<ResVipCateBean.ResultBean.XiajiBean> {

    /**
     * Nullable. The parent adapter sets it right after creating this adapter.
     */
    private AppItemClickListener appItemClickListener;
    public void setAppItemClickListener(AppItemClickListener appItemClickListener) {
        this.appItemClickListener = appItemClickListener;
    }

    public VipCateItemAdapter(Context context, List<ResVipCateBean.ResultBean.XiajiBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @Override
    public void convert(BaseHolder holder, final ResVipCateBean.ResultBean.XiajiBean data, int position) {

        LinearLayout sItem = (LinearLayout) holder.getView(R.id.sItem);
        ImageView sImg = (ImageView) holder.getView(R.id.sImg);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);

        // context and glide are inherited from BaseListAdapter.
        glide(context,data.getPic(),sImg);
        sTitle.setText(data.getTitle());

        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(appItemClickListener != null){
                    // Passes the id, not the position, so the receiver needs no reference to this
                    // adapter's list.
                    appItemClickListener.appItemClick(data.getThirdid());
                }
            }
        });

    }

    /**
     * A single-method callback that takes the tapped item's third-level id as a string.
     * VipCateAdapter also uses it as its listener type.
     */
    public interface AppItemClickListener {
        public void appItemClick(String thirdId);
    }

}
