/*
 * Built on XRecyclerAdapter rather than BaseListAdapter, so binding runs through bind and the
 * holder's setText helper. Each bind fills the three texts, picks the read mark, and attaches
 * fresh tap and long-press handlers to sItem that capture the row position. Both listeners are
 * read when the gesture happens, so either one can be set after the rows are shown.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResNotificationBean;

import java.util.List;

/**
 * Notice row: title, content, time and a read mark (is_read 1 is read); a tap and a long press
 * report the row position.
 */
public class NotificationAdapter extends XRecyclerAdapter<ResNotificationBean.ResultBean> {

    /**
     * Both stay null until their setters run; a gesture with no listener set is ignored.
     */
    private NoticeClickListener clickListener;
    private NoticeLongClickListener longClickListener;

    public void setOnNoticeClickListener(NoticeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnNoticeLongClickListener(NoticeLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public NotificationAdapter(Context context, List<ResNotificationBean.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResNotificationBean.ResultBean data, final int position) {
        holder.setText(R.id.sTitle, data.getTitle());
        holder.setText(R.id.sContent, data.getContent());
        holder.setText(R.id.sTime, data.getCreated_at());

        // Both branches set text and colour so a recycled row never keeps the other state.
        TextView sState = (TextView) holder.getView(R.id.sState);
        // Only 1 counts as read; 0 or any other value, such as 2, shows the red unread mark.
        if (data.getIs_read() == 1) {
            sState.setText("已读");
            sState.setTextColor(Color.parseColor("#888888"));
        } else {
            sState.setText("未读");
            sState.setTextColor(Color.parseColor("#d8402f"));
        }

        View sItem = holder.getView(R.id.sItem);
        sItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onNoticeClick(position);
                }
            }
        });
        sItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onNoticeLongClick(position);
                }
                // Returning true consumes the long press even when no listener is set, so lifting
                // the finger does not also fire the tap handler.
                return true;
            }
        });
    }

    /**
     * Single-method callbacks that receive the position of the row that was touched.
     */
    public interface NoticeClickListener {
        void onNoticeClick(int position);
    }

    public interface NoticeLongClickListener {
        void onNoticeLongClick(int position);
    }

}
