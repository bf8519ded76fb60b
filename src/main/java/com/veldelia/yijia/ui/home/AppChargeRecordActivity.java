/*
 * Record list screen for one recharge type, taken from the sticky EventBean's tag.
 */
package com.veldelia.yijia.ui.home;

import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.ui.RecordListActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 充值记录: 粘性事件 (null, 记录类型, 如 "tel")
 */
@Bind(layoutId = R.layout.app_record_list_activity)
public class AppChargeRecordActivity extends RecordListActivity {

    @Override
    protected void initView() {
        setTitleText("充值记录");
        initEventBus(this);
    }

    @Override
    protected void initData() {
        // bean must already hold the sticky event delivered to info after initEventBus, or there
        // is no type to send.
        sHttpManager.getChargeRecode(this, TOKEN, bean.getTag(), this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
