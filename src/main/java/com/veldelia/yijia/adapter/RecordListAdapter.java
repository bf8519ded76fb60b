/*
 * Fills three text views per record. Unlike the other list adapters it uses the ids mTitle, mDesc
 * and mTime, so the layout passed in must contain views with these ids.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResRecordListBean;

import java.util.List;

/**
 * 通用记录行: 标题、说明、时间
 */
public class RecordListAdapter extends BaseListAdapter<ResRecordListBean.ResultBean> {

    public RecordListAdapter(Context context, List<ResRecordListBean.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    /**
     * No click handler is attached; rows only display.
     */
    @Override
    public void convert(BaseHolder holder, ResRecordListBean.ResultBean data, int position) {
        ((TextView) holder.getView(R.id.mTitle)).setText(data.getTitle());
        ((TextView) holder.getView(R.id.mDesc)).setText(data.getDesc());
        ((TextView) holder.getView(R.id.mTime)).setText(data.getTime());
    }
}
