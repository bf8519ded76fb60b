/*
 * Feeds an alphabetically grouped contact-style ListView and implements SectionIndexer so a letter
 * index can jump to groups. A section is the character code of an item's sort letter. getView
 * shows a letter header only on the first row of each section, found by scanning with
 * getPositionForSection. Rows rotate through four background drawables by position. updateListView
 * swaps the backing list and refreshes the view.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.veldelia.yijia.R;
import com.veldelia.yijia.view.sortABCListView.SortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * The list reference is held as passed. getCount, getItem and getView all read it directly.
     */
    private List<SortModel> list = null;
    private Context mContext;

    //四个背景轮换使用
    int[] ids={R.drawable.call_one,R.drawable.call_two,R.drawable.call_three,R.drawable.call_four};

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     * @param list
     */
    public void updateListView(List<SortModel> list){
        // The reference is replaced, not merged, and notifyDataSetChanged makes the ListView
        // re-query the count and rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across updateListView.
        return position;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // The char is widened to int, so a sort letter "B" gives section 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder ;
        final SortModel mContent = list.get(position);
        // The standard holder pattern: views are found once at inflation and kept in the tag.
        // Later calls reuse them from the recycled view.
        if ( view == null ) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the item is not attached here. The ListView adds it.
            view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.sItem = (LinearLayout) view.findViewById(R.id.sItem);
            viewHolder.tv = (TextView) view.findViewById(R.id.tv);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);

        // A header is shown only when this row is the first index whose section matches. For
        // example, with sort letters A, A, B, row 1's section (65) maps to row 0, so row 1 has no
        // header, and row 2 is the first B and gets one.
        if(position == getPositionForSection(section)){
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        }else{
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        // Rows whose city object has a null mobile keep their view but hide the sItem layout.
        if(list.get(position).getCitys().getMobile() == null){
            viewHolder.sItem.setVisibility(View.GONE);
        }else{
            viewHolder.sItem.setVisibility(View.VISIBLE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        if(this.list.get(position).getName()!=null){
            // The avatar text is the first character of the name.
            viewHolder.tv.setText(this.list.get(position).getName().substring(0,1));
        }
        // The background cycles through the four drawables: position 5 uses ids[5 % 4] = ids[1].
        viewHolder.tv.setBackground(mContext.getResources().getDrawable(ids[position%4]));


        return view;

    }



    /**
     * Static holder, so it keeps no reference to the adapter. It caches the four views
     * findViewById would otherwise look up per bind.
     */
    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tv;
        LinearLayout sItem;
    }


    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the start, so each lookup is O(n) and getView calls it once per row.
        // The sort letter is upper-cased before comparing with the section code.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no item has this section. In getView a row's own section is always found, so
        // this applies only to callers such as a side index.
        return -1;
    }

    public Object[] getSections() {
        return null;
    }
}
