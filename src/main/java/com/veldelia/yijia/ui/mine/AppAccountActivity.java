/*
 * Phone balance screen: the shared record list fills with the income and spending records returned
 * for the user's token.
 */
package com.veldelia.yijia.ui.mine;

import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.ui.RecordListActivity;

/**
 * 话费余额: 余额的收支记录
 */
@Bind(layoutId = R.layout.app_record_list_activity)
public class AppAccountActivity extends RecordListActivity {

    @Override
    protected void initView() {
        setTitleText("话费余额");
    }

    @Override
    protected void initData() {
        sHttpManager.getAccountRecord(this, TOKEN, this);
    }
}
