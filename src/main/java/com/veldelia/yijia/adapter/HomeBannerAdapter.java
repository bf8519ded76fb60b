/*
 * Turns the banner beans into a list of picture URLs before the base class sees them.
 */
package com.veldelia.yijia.adapter;

import android.content.Context;

import com.veldelia.yijia.bean.HomeBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop home banner pages: the picture of each banner entry, in order.
 */
public class HomeBannerAdapter extends BannerAdapter {

    public HomeBannerAdapter(Context context, List<HomeBanner.DataBean> list) {
        super(context, pictures(list));
    }

    /**
     * Builds a new list with one entry per bean, in the same order; a null pic_url is added as
     * null, and a null list throws.
     */
    private static List<String> pictures(List<HomeBanner.DataBean> list) {
        List<String> pictures = new ArrayList<>();
        for (HomeBanner.DataBean bean : list) {
            pictures.add(bean.getPic_url());
        }
        return pictures;
    }

}
