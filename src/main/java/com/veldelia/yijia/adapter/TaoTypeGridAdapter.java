/*
 * Renders category cells with an image and a name. The cell's text colour marks whether the bean's
 * isCheck flag is set. A tap reports the position together with the tag "grid-type" to an optional
 * typed listener, so a listener shared with other sources can tell this grid apart. Checked state
 * comes only from the beans, so whoever changes isCheck must refresh the adapter to recolour.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.AppListener;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResTaoTypeBean1;

import java.util.List;

public class TaoTypeGridAdapter extends BaseListAdapter<ResTaoTypeBean1.ResultBean> {

    /**
     * A typed click callback, nullable, read only when a cell is tapped.
     */
    private AppListener.OnAppItemWithTypeClickListener listener;
    public void setOnAppItemWithTypeClickListener(AppListener.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }
    /**
     * Context passed to the inherited glide helper for image loading.
     */
    private Context context;


    public TaoTypeGridAdapter(Context context, List<ResTaoTypeBean1.ResultBean> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, ResTaoTypeBean1.ResultBean data, int position) {

        ImageView sImg = (ImageView) holder.getView(R.id.sImg);
        LinearLayout sItem = (LinearLayout) holder.getView(R.id.sItem);
        TextView sTitle = (TextView) holder.getView(R.id.sTitle);

        // glide here is the base adapter's helper, not Utils.glide.
        glide(context,data.getPict_url(),sImg);
        sTitle.setText(data.getCategory_name());

        // Both branches set a colour, so a recycled cell never keeps the previous item's
        // highlight.
        if(data.isCheck()){
            sTitle.setTextColor(Color.parseColor("#feb04c"));
        }else{
            sTitle.setTextColor(Color.parseColor("#4d4d4d"));
        }

        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The fixed "grid-type" string is the type argument the listener receives.
                    listener.onAppItemClick(position,"grid-type");
                }
            }
        });


    }

}
