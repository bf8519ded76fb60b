package com.veldelia.yijia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of the home category pages: the same paging as FragmentAdapter.
 */
public class MainFragmentAdapter extends FragmentAdapter {

    /**
     * Paging is inherited unchanged; titles still needs an entry per fragment.
     */
    public MainFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

}
