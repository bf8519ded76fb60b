package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.MxBean;

import java.util.List;

/**
 * Withdrawal record row: status, time and amount. The list is the caller's, so rows it adds show
 * after notifyDataSetChanged.
 */
public class MxAdapter extends BaseListAdapter<MxBean.ResultBean> {

    /**
     * The last argument is the record type the caller asks for (0 here); every type shows the
     * same row.
     */
    public MxAdapter(Context context, int item_layout_id, List<MxBean.ResultBean> list, int type) {
        super(context, list, item_layout_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, MxBean.ResultBean data, int position) {
        // The row layout needs sStatus, sTime and sMoney.
        TextView sStatus = (TextView) holder.getView(R.id.sStatus);
        TextView sTime = (TextView) holder.getView(R.id.sTime);
        TextView sMoney = (TextView) holder.getView(R.id.sMoney);

        // Status text is shown as received.
        sStatus.setText(data.getStatus());
        sTime.setText(data.getCreated_at());
        // Amount follows the yuan sign; a null money shows as "¥null".
        sMoney.setText("¥" + data.getMoney());
    }

}
