/*
 * Lists points history: one row per record, showing its text, its creation time and a signed
 * amount. The adapter marks every row as disabled, so rows are display-only.
 */
package com.veldelia.yijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResScoreRecordBean;

import java.util.List;

public class ScoreRecordAdapter extends BaseListAdapter<ResScoreRecordBean.ResultBean> {

    public ScoreRecordAdapter(Context context, List<ResScoreRecordBean.ResultBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseHolder holder, ResScoreRecordBean.ResultBean data, int position) {

        TextView sDesc = (TextView) holder.getView(R.id.sDesc);
        TextView sDate = (TextView) holder.getView(R.id.sDate);
        TextView sNum = (TextView) holder.getView(R.id.sNum);


        sDesc.setText(data.getContent());
        sDate.setText(data.getCreated_at());

        // Positive amounts get an explicit "+", while zero and negatives are printed as they are.
        // For example, 5 shows "+5", -3 shows "-3" and 0 shows "0".
        if(data.getIntegral() > 0){
            sNum.setText("+"+data.getIntegral());
        }else{
            sNum.setText(""+data.getIntegral());
        }


    }

    @Override
    public boolean isEnabled(int position) {
        // Every position reports disabled, so a hosting list view does not treat any record as
        // selectable or clickable.
        return false;
    }
}
