/*
 * A RecyclerView-style adapter for two-level categories. Each top-level row shows a title and
 * fills an XGridView with a fresh VipCateItemAdapter built from the row's child beans. The
 * listener stored here is handed to every child adapter, so a tap in any grid reaches one callback
 * as a string id.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.XGridView;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResVipCateBean;

import java.util.List;

public class VipCateAdapter extends XRecyclerAdapter<ResVipCateBean.ResultBean> {

    /**
     * The shared callback, handed down to each inner grid adapter when the row is bound. Setting
     * it after rows are bound leaves those grids with the old value until they are bound again.
     */
    public VipCateItemAdapter.AppItemClickListener appItemClickListener;
    public void setAppItemClickListener(VipCateItemAdapter.AppItemClickListener appItemClickListener) {
        this.appItemClickListener = appItemClickListener;
    }

    public VipCateAdapter(Context context, List<ResVipCateBean.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResVipCateBean.ResultBean data, int position) {
        holder.setText(R.id.mTitle,data.getTitle());

        XGridView mItemList = (XGridView) holder.getView(R.id.mItemList);

        // getXiaji returns the row's child list, passed straight to the inner adapter.
        List<ResVipCateBean.ResultBean.XiajiBean> xiajiBeans = data.getXiaji();

        // A new inner adapter is built on every bind. mContext comes from XRecyclerAdapter.
        VipCateItemAdapter vipCateItemAdapter = new VipCateItemAdapter(mContext,xiajiBeans,R.layout.app_cate_list_item_layout);

        mItemList.setAdapter(vipCateItemAdapter);

        // Set after setAdapter, but clicks read the listener at tap time, so the order does not
        // matter.
        vipCateItemAdapter.setAppItemClickListener(appItemClickListener);


    }

}
