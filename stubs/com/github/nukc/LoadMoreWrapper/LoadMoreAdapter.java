/*
 * Stand-in for nukc's LoadMoreAdapter (not served by any registry): the original adapter's rows
 * plus one footer row, "正在加载..." while load-more is enabled (binding it asks the listener for
 * more) or "没有更多了" when disabled with show-no-more on. The original's notifications pass
 * through.
 */
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LOADING = -2001;
    private static final int TYPE_NO_MORE = -2002;

    private final RecyclerView.Adapter mOriginal;
    private final Enabled mEnabled = new Enabled();
    private boolean mLoadMoreEnabled = true;
    private boolean mShowNoMoreEnabled;
    OnLoadMoreListener mListener;

    LoadMoreAdapter(RecyclerView.Adapter original) {
        mOriginal = original;
        // The footer comes after every original row, so the original's positions hold here too.
        original.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                if (count == 1) {
                    notifyItemMoved(from, to);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public RecyclerView.Adapter getOriginalAdapter() {
        return mOriginal;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (mLoadMoreEnabled != enabled) {
            mLoadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public boolean getLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        if (mShowNoMoreEnabled != enabled) {
            mShowNoMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public boolean getShowNoMoreEnabled() {
        return mShowNoMoreEnabled;
    }

    private boolean isFooter(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() == TYPE_LOADING || holder.getItemViewType() == TYPE_NO_MORE;
    }

    @Override
    public int getItemCount() {
        return mOriginal.getItemCount() + (mLoadMoreEnabled || mShowNoMoreEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mOriginal.getItemCount()) {
            return mOriginal.getItemViewType(position);
        }
        return mLoadMoreEnabled ? TYPE_LOADING : TYPE_NO_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_LOADING && viewType != TYPE_NO_MORE) {
            return mOriginal.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setText(viewType == TYPE_LOADING ? "正在加载..." : "没有更多了");
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isFooter(holder)) {
            mOriginal.onBindViewHolder(holder, position, payloads);
        } else if (mLoadMoreEnabled && mListener != null) {
            // Asked after the RecyclerView's layout pass, so the listener may change the data.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreEnabled) {
                        mListener.onLoadMore(mEnabled);
                    }
                }
            });
        }
    }

    /**
     * The load-more switch as the listener sees it.
     */
    public class Enabled {

        /**
         * In this stub Enabled only reads the switch, whereas the library's Enabled also lets the
         * listener turn load-more off through it.
         */
        public boolean getLoadMoreEnabled() {
            return mLoadMoreEnabled;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }
}
