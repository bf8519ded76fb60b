/*
 * Reuses AppMineFindActivity as it is and only gives the screen its own title.
 */
package com.veldelia.yijia.ui;

import com.veldelia.yijia.ui.mine.AppMineFindActivity;

/**
 * 视频列表: 发现文章的视频, 点击打开网页
 */
public class VideoListActivity extends AppMineFindActivity {

    @Override
    protected void initView() {
        setTitleText("视频");
    }
}
