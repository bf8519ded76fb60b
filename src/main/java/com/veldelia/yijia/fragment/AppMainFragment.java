/*
 * Builds the home screen's tabbed pager from server categories. initView creates the empty title
 * and fragment lists, initData requests the categories, and response fills both lists when the
 * "tab_cate" answer arrives, then attaches the adapter and tab strip. Because response adds to the
 * lists, initView has to run before the answer comes back. The search row opens the search
 * activity.
 */
package com.veldelia.yijia.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.MainFragmentAdapter;
import com.veldelia.yijia.bean.ResTabCateBean;
import com.veldelia.yijia.fragment.main.AppMainCommon1Fragment;
import com.veldelia.yijia.fragment.main.AppMainCommonFragment;
import com.veldelia.yijia.fragment.main.AppMainRecommendFragment;
import com.veldelia.yijia.ui.system.AppSearchActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页
 */
public class AppMainFragment extends BaseFragment implements RxJavaCallBack {
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.sTabLayout)
    TabLayout sTabLayout;
    @BindView(R.id.sMainPager)
    ViewPager sMainPager;
    @BindView(R.id.mSearch)
    LinearLayout mSearch;
    /**
     * Parallel lists: titles.get(i) labels fragments.get(i), and the adapter pairs them by
     * position.
     */
    private List<String> titles;
    private List<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(sToolbar);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(AppSearchActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // The answer comes back asynchronously through response under the flag "tab_cate", or
        // through error.
        sHttpManager.getTabCate(getActivity(), this);
    }


    @Override
    public void response(Object result, String flag) {
        switch (flag) {
            case "tab_cate":
                ResTabCateBean bean = gson(result, ResTabCateBean.class);
                List<ResTabCateBean.ResultBean> lists = bean.getResult();
                // The recommend tab always comes first, ahead of any server categories. For
                // example, categories with listtype "2", "1" and "3" give three pages: recommend,
                // then the first two categories.
                titles.add("精选推荐");
                fragments.add(new AppMainRecommendFragment());
                for (int i = 0; i < lists.size(); i++) {
                    // A category whose listtype is neither "1" nor "2" gets neither a title nor a
                    // fragment, so labels stay in step with pages.
                    switch (lists.get(i).getListtype()) {
                        case "2":
                            titles.add(lists.get(i).getTitle());
                            fragments.add(AppMainCommonFragment.getInstance(lists.get(i).getId()));
                            break;
                        case "1":
                            titles.add(lists.get(i).getTitle());
                            fragments.add(AppMainCommon1Fragment.getInstance(lists.get(i).getId()));
                            break;
                    }
                }
                MainFragmentAdapter adapter = new MainFragmentAdapter(getChildFragmentManager(), fragments, titles);
                sMainPager.setAdapter(adapter);
                // Called after setAdapter so the tab strip takes its tab labels from the adapter
                // that now holds the titles.
                sTabLayout.setupWithViewPager(sMainPager);
                break;
        }
    }


    @Override
    public void error(String msg) {
        // A failed request only shows a toast, and no tabs are built from it.
        toast(msg);
    }
}
