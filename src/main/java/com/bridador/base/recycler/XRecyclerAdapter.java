/*
 * Generic RecyclerView adapter in which every row uses one layout; each holder is inflated from
 * that layout, and each position is passed to the subclass's bind together with its item.
 */
package com.bridador.base.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 通用适配器, 子类在 bind 中填充一项
 */
public abstract class XRecyclerAdapter<T> extends RecyclerView.Adapter<XRecyclerHolder> {

    protected Context mContext;
    private List<T> list;
    private int layoutId;

    public XRecyclerAdapter(Context context, List<T> list, int item_layout_id) {
        this.mContext = context;
        // The caller's list is kept, not copied, so later changes to it appear only after a notify
        // call.
        this.list = list;
        this.layoutId = item_layout_id;
    }

    protected abstract void bind(XRecyclerHolder holder, T data, int position);

    @NonNull
    @Override
    public XRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent gives the row its layout params, while false leaves
        // attaching the row to RecyclerView.
        return new XRecyclerHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull XRecyclerHolder holder, int position) {
        bind(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}
