/*
 * Market screen: the shared record list fills with the user's team members, fetched with the
 * user's token.
 */
package com.veldelia.yijia.ui.mine;

import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.ui.RecordListActivity;

/**
 * 市场: 我的团队成员
 */
@Bind(layoutId = R.layout.app_record_list_activity)
public class AppBazaarActivity extends RecordListActivity {

    @Override
    protected void initView() {
        setTitleText("市场");
    }

    @Override
    protected void initData() {
        sHttpManager.getMarket(this, TOKEN, this);
    }
}
