/*
 * Builds the home recommendation page: a banner, a grid of category shortcuts and a paged
 * recommendation list, and routes each tap to a screen or a request. initData fires four requests
 * that all answer into response, which dispatches on the tag. Each reply fills one list field and
 * its adapter, and the click handlers later index those same fields by position, so a tap can only
 * be served once its reply has arrived. Pull-to-refresh resets page to 1 and reloads the list,
 * while load-more asks for the page the last list reply reported. Some category taps first request
 * a permission and finish in permissionSuccess, keyed by request code.
 */
package com.veldelia.yijia.fragment.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bridador.base.AppConstant;
import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.kd.charge.entrance.KdCharge;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.BannerAdapter;
import com.veldelia.yijia.adapter.CateListAdapter;
import com.veldelia.yijia.adapter.RecommendListAdapter;
import com.veldelia.yijia.base.MyApp;
import com.veldelia.yijia.bean.ResBrandOilBean;
import com.veldelia.yijia.bean.ResMainRecommendBean;
import com.veldelia.yijia.bean.ResRecommendBannerBean;
import com.veldelia.yijia.bean.ResRecommendCateBean;
import com.veldelia.yijia.bean.ResRecommendListBean;
import com.veldelia.yijia.bean.ResShopModel;
import com.veldelia.yijia.ui.home.AppMainCateListActivity;
import com.veldelia.yijia.ui.home.AppOilCardActivity;
import com.veldelia.yijia.ui.home.AppPrivilegeActivity;
import com.veldelia.yijia.ui.home.AppRefuelActivity;
import com.veldelia.yijia.ui.home.AppScenicActivity;
import com.veldelia.yijia.ui.home.AppShopDetailActivity;
import com.veldelia.yijia.ui.home.AppShopTypeAllActivity;
import com.veldelia.yijia.ui.home.AppTelChargeActivity;
import com.veldelia.yijia.ui.mine.AppVipActivity;
import com.veldelia.yijia.ui.system.AppBrandOilActivity;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.veldelia.yijia.ui.system.AppSearchActivity;
import com.veldelia.yijia.ui.system.AppSystemWebActivity;
import com.veldelia.yijia.ui.system.AppVipPrivilegeActivity;
import com.veldelia.yijia.ui.web.AppShopWebActivity;
import com.veldelia.yijia.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主菜单推荐
 */
public class AppMainRecommendFragment extends BaseFragment implements RxJavaCallBack, AppListener.OnAppItemWithTypeClickListener, OnRefreshLoadMoreListener, XBannerView.OnBannerClickListener, View.OnClickListener {

    /**
     * Position of the last gas-station category tap. It is saved because permissionSuccess later
     * receives only a request code, not the position.
     */
    private int oilPosition;
    private int privilegePosition;

    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.sCateList)
    XGridView sCateList;
    @BindView(R.id.sRecommend)
    XListView sRecommend;
    @BindView(R.id.sRefresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.mSearch)
    LinearLayout mSearch;

    //推荐轮播列表
    private List<ResRecommendBannerBean.ResultBean> bannerList;
    /**
     * Image entries for the banner adapter, rebuilt from bannerList on every successful banner
     * reply. bannerList keeps the full entries for click handling.
     */
    private List<String> banners;
    private List<ResRecommendCateBean.ResultBean> cateList;
    private List<ResRecommendListBean.ResultBean> recommendList;
    /**
     * Filled by the main_recommend reply and read only for taps tagged recommend. No view is built
     * from it in this class.
     */
    private List<ResMainRecommendBean.ResultBean> recommend;


    /**
     * Stays null until a first list page with at least one item arrives. setMoreRecommendList
     * checks it to decide whether to build the list or append to it.
     */
    private RecommendListAdapter recommendAdapter;

    /**
     * Sent with every list request and overwritten by the page value in each list reply; the
     * fragment never increments it. For example, if a reply reports page 2, the next pull-up
     * requests page 2.
     */
    private int page = 1;

    public AppMainRecommendFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_recommend_fragment;
    }

    @Override
    protected void initView() {
        banners = new ArrayList<>();
        // Load-more runs only when the user pulls up past the end, not automatically on reaching
        // it.
        sRefresh.setEnableAutoLoadMore(false);
        supportToolBar(sToolbar);
    }

    @Override
    protected void initListener() {
        sRefresh.setOnRefreshLoadMoreListener(this);
        mSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getMainRecommend(getActivity(), this);//首页推荐列表
        sHttpManager.getMainBanner(getActivity(), this);//轮播图
        sHttpManager.getRecommend(getActivity(), this);//分类列表
        // Only the list requests name their tag here. The first page uses recommend_list, the same
        // tag a refresh uses, so both replies go through setRecommendList.
        sHttpManager.getRecommendList(getActivity(), SPUtils.getToken(), page, "recommend_list", this);//分页列表
    }

    @Override
    public void response(Object data, String tag) {
        // A tag with no case does nothing except close the refresh header or footer below.
        switch (tag) {
            case "main_recommend":
                recommend = gson(data, ResMainRecommendBean.class).getResult();
                break;
            case "recommend_cate":
                setRecommendCate(data);
                break;
            case "recommend_banner":
                setRecommendBanner(data);
                break;
            case "recommend_list":
                setRecommendList(data);
                break;
            case "more_recommend_list":
                setMoreRecommendList(data);
                break;
            case "brand_oil":
                ResBrandOilBean brandOilBean = gson(data, ResBrandOilBean.class);
                // A failed reply returns before the closeHeaderOrFooter at the end, unlike the
                // list cases, which still reach it.
                if (!brandOilBean.getCode().equals("200")) {
                    toast(brandOilBean.getMsg());
                    return;
                }

                postSticky(null, brandOilBean.getResult().getRedirect_url());

                goTo(AppBrandOilActivity.class);
                break;
            case "shop_other":
                ResShopModel resShopModel = gson(data, ResShopModel.class);
                if (!resShopModel.getCode().equals("200")) {
                    toast(resShopModel.getMsg());
                    return;
                }
                ResShopModel.ResultBean result = resShopModel.getResult();
                postSticky(null, result.getUrl(), result.getTitle());
                goTo(AppShopWebActivity.class);
                break;
            // Handled like shop_other: a non-200 code shows a toast, otherwise the result's url
            // and title are posted and the web shop screen opens.
            case "get_phone_url":
                ResShopModel phoneUrlModel = gson(data, ResShopModel.class);
                if (!phoneUrlModel.getCode().equals("200")) {
                    toast(phoneUrlModel.getMsg());
                    return;
                }
                ResShopModel.ResultBean phoneUrl = phoneUrlModel.getResult();
                postSticky(null, phoneUrl.getUrl(), phoneUrl.getTitle());
                goTo(AppShopWebActivity.class);
                break;
        }

        sRefresh.closeHeaderOrFooter();
    }

    //更多推荐列表
    private void setMoreRecommendList(Object data) {
        ResRecommendListBean listBean = gson(data, ResRecommendListBean.class);
        // The list reply's code is an int, whereas the banner and category replies are checked as
        // strings.
        if (listBean.getCode() != 200) {
            sRefresh.closeHeaderOrFooter();
            Utils.hintDialog(getActivity(), listBean.getMsg(), 2);
            return;
        }

        // page is taken from the reply even when that page turns out to be empty.
        page = listBean.getPage();

        List<ResRecommendListBean.ResultBean> result = listBean.getResult();
        if (result == null || result.size() <= 0) {
            // An empty page marks the end of the data, so the footer stops offering more.
            sRefresh.setNoMoreData(true);
            sRefresh.closeHeaderOrFooter();
        } else if (recommendAdapter == null) {
            // No first page was shown: this page builds the list.
            setRecommendList(data);
        } else {
            // Appends to the list the adapter was built with in setRecommendList, then notifies
            // the adapter of the change.
            recommendList.addAll(result);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    //推荐列表
    private void setRecommendList(Object data) {
        ResRecommendListBean listBean = gson(data, ResRecommendListBean.class);
        if (listBean.getCode() != 200) {
            Utils.hintDialog(getActivity(), listBean.getMsg(), 2);
            return;
        }
        page = listBean.getPage();

        // A null or empty first page leaves no adapter; a later load-more builds it.
        recommendList = listBean.getResult();
        if (recommendList == null || recommendList.size() <= 0) {
            return;
        }
        // Every non-empty first page, from initData or a refresh, builds a fresh adapter over the
        // new list.
        recommendAdapter = new RecommendListAdapter(getActivity(), recommendList, R.layout.app_recommend_item_layout);
        sRecommend.setAdapter(recommendAdapter);

        recommendAdapter.setOnAppItemWithTypeClickListener(this);
    }

    private void setRecommendBanner(Object data) {
        ResRecommendBannerBean bannerBean = gson(data, ResRecommendBannerBean.class);
        if (!bannerBean.getCode().equals("200")) {
            Utils.hintDialog(getActivity(), bannerBean.getMsg(), 2);
            return;
        }

        bannerList = bannerBean.getResult();
        if (bannerList == null || bannerList.size() <= 0) {
            return;
        }

        // Cleared first so that a repeated banner reply replaces the images instead of appending
        // to them.
        if (banners != null) {
            banners.clear();
        }

        // banners[i] comes from bannerList[i], so the position onBannerClick receives indexes
        // bannerList directly.
        for (int i = 0; i < bannerList.size(); i++) {
            banners.add(bannerList.get(i).getBanner());
        }

        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), banners);
        mBanner.setAdapter(bannerAdapter);
        mBanner.setOnBannerClickListener(this);
    }

    private void setRecommendCate(Object data) {
        ResRecommendCateBean cateBean = gson(data, ResRecommendCateBean.class);
        if (!cateBean.getCode().equals("200")) {
            Utils.hintDialog(getActivity(), cateBean.getMsg(), 2);
            return;
        }

        // Kept for onAppItemClick and permissionSuccess, which both index it by the tapped
        // position.
        cateList = cateBean.getResult();
        if (cateList == null || cateList.size() <= 0) {
            return;
        }

        CateListAdapter cateAdapter = new CateListAdapter(getActivity(), cateList, R.layout.app_cate_list_item_layout);
        sCateList.setAdapter(cateAdapter);

        cateAdapter.setOnAppItemWithTypeClickListener(this);
    }

    @Override
    public void error(String message) {
        // Closes the refresh header or footer on a failed request, so a refresh or load-more does
        // not leave its indicator showing.
        sRefresh.closeHeaderOrFooter();
        toast(message);
    }

    @Override
    public void onAppItemClick(int position, String tag) {
        // Every item tap, whatever its tag, needs a logged-in user; otherwise login opens from the
        // bottom with the un_new_main marker posted.
        if (!MyApp.getIsLogin()) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }

        switch (tag) {
            case "cate":

                // The category's type code picks the target. A code with no case, such as "12",
                // does nothing.
                switch (cateList.get(position).getType()) {
                    case "0":
                        goTo(AppPrivilegeActivity.class);
                        break;
                    case "1"://加油站

                        oilPosition = position;

                        // Request code 10005 has no case of its own in permissionSuccess and lands
                        // in its default branch, which opens the refuel screen for oilPosition.
                        requestPermission(AppConstant.LOCATION_REQUEST_PERMISSIONS, 10005);
                        break;
                    case "2":
                        postSticky(cateList.get(position).getTitle(), cateList.get(position).getFid(), cateList.get(position).getListtype());
                        goTo(AppMainCateListActivity.class);
                        break;
                    case "3"://平台
                        postSticky(null, cateList.get(position).getThirdid(), cateList.get(position).getTitle());
                        goTo(AppVipPrivilegeActivity.class);
                        break;
                    case "4"://淘宝
                        postSticky(null, "淘宝/天猫", "1");
                        goTo(AppShopTypeAllActivity.class);
                        break;
                    case "5": //拼多多
                        postSticky(null, "拼多多", "4");
                        goTo(AppShopTypeAllActivity.class);
                        break;
                    case "6": //非凡卡
                        postSticky(null);
                        goTo(AppOilCardActivity.class);
                        break;
                    case "7": //充值中心
                        goTo(AppTelChargeActivity.class);
                        break;
                    case "8": //风景区
                        goTo(AppScenicActivity.class);
                        break;
                    case "9": //高德地图
                        // The GD_MAP permissions use code 10022, which starts KdCharge in
                        // permissionSuccess.
                        requestPermission(AppConstant.GD_MAP, 10022);
                        break;
                    case "10":
                        postSticky(null, cateList.get(position).getThirdid(), cateList.get(position).getTitle());
                        goTo(AppSystemWebActivity.class);
                        break;
                    case "11":
                        // Only starts a request; the web shop screen opens later from response,
                        // once a reply arrives.
                        sHttpManager.getUrl(getActivity(), SPUtils.getToken(), this);
                        break;
                    case "15": //品牌油
                        // Code 10010 makes permissionSuccess call brand_oil. The brand-oil screen
                        // opens from response only when the reply's code is "200".
                        requestPermission(AppConstant.LOCATION_REQUEST_PERMISSIONS, 10010);
                        break;

                    case "16": //外卖
                        // Code 10011 makes permissionSuccess call shop_other. The web shop screen
                        // opens from response once the reply succeeds.
                        requestPermission(AppConstant.LOCATION_REQUEST_PERMISSIONS, 10011);
                        break;
                }
                break;
            case "recommend":
                postSticky(null, recommend.get(position).getThirdid(), recommend.get(position).getTitle());
                goTo(AppVipPrivilegeActivity.class);
                break;
            case "recommend_list":
                // Posts the item's title, its num_iid as a string, and "1" before opening the shop
                // detail screen.
                postSticky(recommendList.get(position).getD_title(), recommendList.get(position).getNum_iid() + "", "1");
                goTo(AppShopDetailActivity.class);
                break;
        }
    }

    //上啦加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the more_recommend_list tag so that the reply is appended to the current list
        // rather than replacing it.
        sHttpManager.getRecommendList(getActivity(), SPUtils.getToken(), page, "more_recommend_list", this);
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page to 1 and reusing the recommend_list tag makes the reply rebuild the
        // adapter from scratch.
        page = 1;
        sHttpManager.getRecommendList(getActivity(), SPUtils.getToken(), page, "recommend_list", this);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // Only codes 10010, 10011 and 10022 have cases; 10005 and any other code reach default.
        switch (requestCode) {
            case 10010://品牌油
                sHttpManager.brand_oil(getActivity(), SPUtils.getToken(), this);
                break;
            case 10011:
                sHttpManager.shop_other(getActivity(), SPUtils.getToken(), this);
                break;
            case 10022:
                HashMap<String, String> map = new HashMap<>(16);
                map.put("platformType", "YOUR_PLATFORM_TYPE");
                map.put("platformCode", "YOUR_PLATFORM_CODE");
                // Starts the KdCharge service with the two platform entries put into the map
                // above.
                KdCharge.getInstance().startService(map);
                break;
            default://加油站
                // Uses the oilPosition saved at tap time, because this callback does not carry a
                // position.
                postSticky(null, cateList.get(oilPosition).getThirdid(), "AppMainRecommendFragment");
                goTo(AppRefuelActivity.class);
                break;
        }
    }

    @Override
    public void onBannerClick(int position) {
        // Banner taps follow the same login rule as item taps.
        if (!MyApp.getIsLogin()) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }

        // Only banner types "6" and "7" open a screen; any other type does nothing after the login
        // check.
        switch (bannerList.get(position).getType()) {
            case "6": //非凡卡
                postSticky(null);
                goTo(AppVipActivity.class);
                break;
            case "7":
                // Type "7" posts the banner's url where category taps post a thirdid, and opens
                // the same privilege screen.
                postSticky(null, bannerList.get(position).getUrl(), bannerList.get(position).getTitle());
                goTo(AppVipPrivilegeActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Any click routed here opens search; mSearch is the only view this listener is set on in
        // this class.
        goTo(AppSearchActivity.class);
    }
}
