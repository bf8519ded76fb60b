package com.veldelia.yijia.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.yijia.base.BaseDelegateAdapter;

import java.util.List;

/**
 * A vlayout block of one layout over a data list (count cells until data is set). A null item
 * leaves its cell empty, so callers may pad a grid row with nulls.
 */
public abstract class BaseDelegateAdapter2<T> extends BaseDelegateAdapter {

    private List<T> mData;

    public BaseDelegateAdapter2(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        super(context, layoutHelper, layoutId, count, viewType);
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    public void setNewData(List<T> data) {
        this.mData = data;
        // Redraws the whole block, since the count may change.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Before data is set every cell binds as empty.
        T item = mData == null ? null : mData.get(position);
        // INVISIBLE rather than GONE so an empty cell keeps its place in a grid row.
        holder.itemView.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
        if (item != null) {
            convert(holder, item, position);
        }
    }

    @Override
    public int getItemCount() {
        // Until setNewData, the count given to the constructor is used.
        return mData == null ? super.getItemCount() : mData.size();
    }
}
