/*
 * Supplies only a title and a fixed page address to AppWebActivity through its two hooks.
 */
package com.veldelia.yijia.ui.home;

import com.veldelia.yijia.ui.system.AppWebActivity;

/**
 * 品牌馆
 */
public class AppHomeBrandActivity extends AppWebActivity {

    @Override
    protected String pageTitle() {
        return "品牌馆";
    }

    @Override
    protected String pageUrl() {
        return "http://app.example/html/brand.html";
    }
}
