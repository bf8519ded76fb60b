/*
 * Lottery activity list on the shared record list screen; the request carries only the user token,
 * and the rows come back as record beans.
 */
package com.veldelia.yijia.ui.home;

import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.ui.RecordListActivity;

/**
 * 幸运抽奖: 抽奖活动列表
 */
@Bind(layoutId = R.layout.app_record_list_activity)
public class AppLotteryActivity extends RecordListActivity {

    @Override
    protected void initView() {
        setTitleText("幸运抽奖");
    }

    @Override
    protected void initData() {
        sHttpManager.lottery(this, TOKEN, this);
    }
}
