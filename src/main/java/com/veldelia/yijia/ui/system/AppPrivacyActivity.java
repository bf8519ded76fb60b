/*
 * Privacy policy page: gives AppWebActivity a fixed title and address to load.
 */
package com.veldelia.yijia.ui.system;

/**
 * 隐私政策
 */
public class AppPrivacyActivity extends AppWebActivity {

    @Override
    protected String pageTitle() {
        return "隐私政策";
    }

    @Override
    protected String pageUrl() {
        return "http://app.example/html/privacy.html";
    }
}
