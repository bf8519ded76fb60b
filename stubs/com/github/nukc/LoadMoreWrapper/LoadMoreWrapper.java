/*
 * Stand-in for nukc's LoadMoreWrapper (not served by any registry): wraps an adapter in a
 * LoadMoreAdapter, which adds the load-more footer, and sets it on a RecyclerView.
 */
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.RecyclerView;

public class LoadMoreWrapper {

    private final LoadMoreAdapter mAdapter;

    private LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mAdapter = new LoadMoreAdapter(adapter);
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter);
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        mAdapter.setShowNoMoreEnabled(enabled);
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        mAdapter.mListener = listener;
        return this;
    }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        return mAdapter;
    }
}
