/*
 * Web page whose title and address come from the sticky EventBean: its flag is the title and its
 * tag is the address.
 */
package com.veldelia.yijia.ui.system;

import com.bridador.base.bean.EventBean;

import org.greenrobot.eventbus.Subscribe;

/**
 * 网页：地址和标题来自粘性事件 (null, url, title)
 */
public class AppSystemWebActivity extends AppWebActivity {

    @Override
    protected void initView() {
        // Registers before super.initView, which calls pageTitle() and therefore needs bean
        // already set.
        initEventBus(this);
        super.initView();
    }

    @Override
    protected String pageTitle() {
        return bean.getFlag();
    }

    @Override
    protected String pageUrl() {
        return bean.getTag();
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
