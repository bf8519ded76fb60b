/*
 * Adapter over a list the caller owns. getView inflates the row layout only when no recycled view
 * is offered and keeps a BaseHolder in the view's tag. It then passes the holder, the item and its
 * position to the subclass's convert.
 */
package com.bridador.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * ListView/GridView 通用适配器, 子类在 convert 中填充一行
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> list;
    private int layoutId;

    public BaseListAdapter(Context context, List<T> list, int item_layout_id) {
        this.context = context;
        // The list is kept by reference, so changes to it show after notifyDataSetChanged; a null
        // list gives zero rows.
        this.list = list;
        this.layoutId = item_layout_id;
    }

    public abstract void convert(BaseHolder holder, T data, int position);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, because the
            // AdapterView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new BaseHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows already carry their holder, so neither inflation nor view lookup is
            // repeated.
            holder = (BaseHolder) convertView.getTag();
        }
        convert(holder, list.get(position), position);
        return convertView;
    }

    protected void glide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
