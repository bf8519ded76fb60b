/*
 * Screen that only sets its title; its layout comes from the @Bind annotation, and it sets no
 * listeners and loads no data.
 */
package com.veldelia.yijia.ui.mine;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;

@Bind(layoutId = R.layout.activity_invite_layout)
public class AppNewInviteActivity extends BaseActivity {
    @Override
    protected void initView() {
        setTitleText("我的邀请码");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
