/*
 * Caches a list row's child views by id in a SparseArray, so each id that is found is searched
 * only once per row view; later getView calls return the stored reference.
 */
package com.bridador.base.base;

import android.util.SparseArray;
import android.view.View;

/**
 * BaseListAdapter 的一行, 缓存查找过的子 View
 */
public class BaseHolder {

    private View itemView;
    private SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
