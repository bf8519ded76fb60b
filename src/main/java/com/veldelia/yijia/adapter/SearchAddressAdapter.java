/*
 * Lists map search results (PoiItem) with a title and an address line. The first row can stand for
 * a reverse-geocoded location, and when it does its address line is hidden.
 */
package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;

import java.util.List;

public class SearchAddressAdapter extends BaseListAdapter<PoiItem> {

    public SearchAddressAdapter(Context context, List<PoiItem> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, PoiItem data, int position) {


        TextView sTitle = (TextView) holder.getView(R.id.sTitle);
        TextView sAddress= (TextView) holder.getView(R.id.sAddress);
        ImageView sImg= (ImageView) holder.getView(R.id.sImg);


        sTitle.setText(data.getTitle());
        // City, area name and snippet are joined with no separator between them.
        sAddress.setText(data.getCityName()+data.getAdName()+data.getSnippet());


        // Only position 0 is checked for the "regeo" POI id. That id anywhere else still shows its
        // address.
        if(position == 0 && data.getPoiId().equals("regeo")){
            sAddress.setVisibility(View.GONE);
        }else{
            // The address must be made visible again explicitly: a recycled view may have been
            // hidden by an earlier bind of row 0.
            sAddress.setVisibility(View.VISIBLE);
        }




    }

}
