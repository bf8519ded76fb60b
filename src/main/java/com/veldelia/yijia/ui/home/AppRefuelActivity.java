/*
 * Hosts AppRefuelFragment in mContainer and lets the back key step back inside it before the
 * screen closes.
 */
package com.veldelia.yijia.ui.home;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.fragment.AppRefuelFragment;

/**
 * 加油页：承载 AppRefuelFragment，返回键先退网页历史
 */
@Bind(layoutId = R.layout.app_refuel_host_activity)
public class AppRefuelActivity extends BaseActivity {

    private AppRefuelFragment fragment;

    @Override
    protected void initView() {
        setTitleText("加油");
        fragment = new AppRefuelFragment();
        // The transaction is committed to run later, so the fragment's views may not exist yet
        // when initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.mContainer, fragment).commit();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one step while canGoBack is true; only after that does the screen
        // close.
        if (fragment.canGoBack()) {
            fragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
