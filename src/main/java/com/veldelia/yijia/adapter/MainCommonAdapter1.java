package com.veldelia.yijia.adapter;

import android.content.Context;

import com.veldelia.yijia.bean.ResMainCommonBean;

import java.util.List;

/**
 * List variant of MainCommonAdapter: the same fields in a row layout.
 */
public class MainCommonAdapter1 extends MainCommonAdapter {

    /**
     * Only the layout id differs; its row layout needs sImg and sTitle.
     */
    public MainCommonAdapter1(Context context, List<ResMainCommonBean.ResultBean.DataBean> list, int item_layout_id) {
        super(context, list, item_layout_id);
    }

}
