/*
 * Shop list screen filtered by the category id passed in the cate_id extra.
 */
package com.veldelia.yijia.ui.home;

import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.ui.system.AppShopListActivity;

/**
 * 分类商品列表：同 AppShopListActivity，按 cate_id 取商品
 */
@Bind(layoutId = R.layout.app_shop_list_activity)
public class HomeTypeMenuActivity extends AppShopListActivity {

    @Override
    protected void initView() {
        super.initView();
        // Set after super.initView; getStringExtra gives null when the extra is missing.
        cate_id = getIntent().getStringExtra("cate_id");
    }
}
