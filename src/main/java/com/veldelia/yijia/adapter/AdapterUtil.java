/*
 * Factory for a vlayout goods-list block: each row is filled from a HomeTypeListBean.ResultBean,
 * and a tap hands the item to the detail screen through EventBus and to the caller's listener.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bridador.base.bean.EventBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.HomeTypeListBean;
import com.veldelia.yijia.ui.home.AppShopDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Ready-made vlayout list adapters.
 */
public class AdapterUtil {

    /**
     * Told of the goods row that was tapped.
     */
    public interface GoodDetListener {
        void onGoodDet(HomeTypeListBean.ResultBean resultBean);
    }

    /**
     * Goods rows (picture, title, price) of a shop category, view type 0; a tap opens the goods
     * detail (sticky title, item id, "1") and tells the listener.
     */
    public static BaseQuickAdapter<HomeTypeListBean.ResultBean> getHomeAllList2(final Context context, final GoodDetListener listener) {
        // A single item layout in a LinearLayoutHelper, so the rows stack in one column.
        return new BaseQuickAdapter<HomeTypeListBean.ResultBean>(context, new LinearLayoutHelper(), R.layout.item_search_result, 0) {
            @Override
            protected void convert(BaseViewHolder holder, final HomeTypeListBean.ResultBean item, int position) {
                // Glide loads the picture url straight into the row's image view.
                Glide.with(context).load(item.getItempic()).into((ImageView) holder.getView(R.id.sImg));
                holder.setText(R.id.sTitle, item.getItemshorttitle());
                holder.setText(R.id.sPrice, "¥" + item.getItemendprice());
                holder.getView(R.id.sItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posted as sticky before the activity starts, so the detail screen can
                        // receive it once it registers; the event stays in EventBus until it is
                        // removed.
                        EventBus.getDefault().postSticky(new EventBean(item.getItemshorttitle(), item.getItemid(), "1"));
                        context.startActivity(new Intent(context, AppShopDetailActivity.class));
                        // The listener is called after the detail screen is requested and must not
                        // be null.
                        listener.onGoodDet(item);
                    }
                });
            }
        };
    }

}
