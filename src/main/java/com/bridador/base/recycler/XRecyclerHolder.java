/*
 * ViewHolder that remembers each child view it finds by id, so rebinding a row does not repeat
 * findViewById.
 */
package com.bridador.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * XRecyclerAdapter 的一项, 缓存查找过的子 View
 */
public class XRecyclerHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public XRecyclerHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // Only the first request for an id searches the item view; later requests come from the
        // map.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The id must refer to a TextView, or the cast throws.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
