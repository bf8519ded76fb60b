package com.veldelia.yijia.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.yijia.base.BaseDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vlayout block of rows of one layout over its own copy of the data: setNewData replaces it,
 * addData appends a page after the rows already shown, setNull empties it.
 */
public abstract class BaseQuickAdapter<T> extends BaseDelegateAdapter {

    private List<T> mData = new ArrayList<>();

    public BaseQuickAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int viewType) {
        // Count 0 is unused: getItemCount below returns the size of mData.
        super(context, layoutHelper, layoutId, 0, viewType);
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    /**
     * Copies the rows, so later changes to the caller's list stay hidden until this is called
     * again; a null list throws.
     */
    public void setNewData(List<T> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the rows already held, e.g. 20 held + 20 added gives 40; a null list throws.
     */
    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setNull() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Ends a load: the rows stay as they are and are shown again.
     */
    public void loadMoreEnd() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
