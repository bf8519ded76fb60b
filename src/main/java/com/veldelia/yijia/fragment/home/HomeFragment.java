/*
 * Builds a shopping home screen from six independent requests: banner, category grid, four
 * recommendation tiles, a paged product list, a "good things" grid and articles. Each request
 * carries an integer tag, and httpResponse uses that tag to send the reply to the matching view
 * setup. Pull-to-refresh resets page to 1 and repeats all six requests. Load-more asks for the
 * next page with tag 55 and appends the rows to products, the list the coupon adapter was built
 * on. Click handlers read state saved from those replies (cateList, products, bannerInfo,
 * resultTJ) and mostly open the login screen when the user is logged out. Scrolling fades the top
 * bar in and pauses the banner once it is off screen.
 */
package com.veldelia.yijia.fragment.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.CateGridViewAdapter;
import com.veldelia.yijia.adapter.GGoodAdapter;
import com.veldelia.yijia.adapter.HomeBannerAdapter;
import com.veldelia.yijia.adapter.LastCouponsAdapter;
import com.veldelia.yijia.base.BaseFragment;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.GGoodBean;
import com.veldelia.yijia.bean.HomeBanner;
import com.veldelia.yijia.bean.HomeCateBean;
import com.veldelia.yijia.bean.HomeGoodsBean;
import com.veldelia.yijia.bean.HomeGridInfo;
import com.veldelia.yijia.bean.HomeMsg;
import com.veldelia.yijia.bean.HomeTJBean;
import com.veldelia.yijia.bean.ResSignBean;
import com.veldelia.yijia.dialog.WifiDialog;
import com.veldelia.yijia.fragment.AppHomeFragment;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.ui.VideoListActivity;
import com.veldelia.yijia.ui.home.AppHomeBrandActivity;
import com.veldelia.yijia.ui.home.AppShopDetailActivity;
import com.veldelia.yijia.ui.home.AppShopTypeAllActivity;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.veldelia.yijia.ui.system.AppSearchActivity;
import com.veldelia.yijia.ui.system.AppShopListActivity;
import com.veldelia.yijia.ui.system.AppWebActivity;
import com.veldelia.yijia.utils.NetworkUtils;
import com.veldelia.yijia.utils.SPUtils;
import com.veldelia.yijia.view.SignDialog;
import com.veldelia.yijia.view.UnSlideGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@TargetApi(Build.VERSION_CODES.M)
public class HomeFragment extends BaseFragment implements HttpRxListener, AppListener.OnAppItemWithTypeClickListener, View.OnClickListener, OnRefreshLoadMoreListener, View.OnScrollChangeListener, RxJavaCallBack, XBannerView.OnBannerClickListener, XBanner.BannerChangeListener {
    @BindView(R.id.sGridView)
    XGridView sGridView;
    @BindView(R.id.sList)
    XListView sList;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.oneIv)
    ImageView oneIv;
    @BindView(R.id.twoIv)
    ImageView twoIv;
    @BindView(R.id.threeIv)
    ImageView threeIv;
    @BindView(R.id.fuorIv)
    ImageView fuorIv;
    /**
     * Grid for the "good things" reply (tag 7); its adapter is replaced on every such reply.
     */
    @BindView(R.id.gv)
    UnSlideGridView GGoods;
    @BindView(R.id.sLogo)
    ImageView sLogo;
    /**
     * List the coupon adapter displays; it is filled by the first-page reply (tag 3) and grown in
     * place by load-more (tag 55). Row clicks index into it.
     */
    private List<HomeGoodsBean.ResultBean.ProductsBean> products;
    /**
     * Category entries from the tag 2 reply, kept in grid order so a cell index from the adapter
     * maps straight to its name and type.
     */
    private List<HomeCateBean.ResultBean> cateList;
    private LastCouponsAdapter couponsAdapter;
    /**
     * Last banner reply, kept so onBannerClick can look up the tapped slide by position.
     */
    private HomeBanner bannerInfo;
    @BindView(R.id.mBanner)
    XBanner mBanner;
    List<String> info1 = new ArrayList<>();
    /**
     * First four recommendation entries in tile order oneIv, twoIv, threeIv, fuorIv. It starts
     * empty, so tile taps before the tag 4 reply do nothing.
     */
    private List<HomeTJBean.ResultBean> resultTJ = new ArrayList<>();
    /**
     * Public alias of mBanner, assigned in initData after view binding.
     */
    public XBanner banner;

    @Override
    public View initView() {
        // Inflated with no parent; the base class is expected to attach it and bind the @BindView
        // fields.
        return View.inflate(getActivity(), R.layout.fragment_home, null);
    }

    @Override
    public void initData() {
        // mBanner is bound by this point, so the alias refers to the real banner view.
        banner = mBanner;
        initNet();
        initListener();
        // Loads the drawable as an animated GIF into sLogo, which also takes clicks and opens the
        // partner application page.
        Glide.with(this).asGif().load(R.drawable.icon_attract).into(sLogo);
    }

    private void initListener() {
        oneIv.setOnClickListener(this);
        twoIv.setOnClickListener(this);
        threeIv.setOnClickListener(this);
        fuorIv.setOnClickListener(this);
        sLogo.setOnClickListener(this);
        // Load-more runs only when the user pulls the footer, not automatically at the list end.
        sRefreshLayout.setEnableAutoLoadMore(false);
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
        mScrollView.setOnScrollChangeListener(this);
    }

    AnimationDrawable rocketAnimation;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rocketAnimation != null) {
            rocketAnimation.start();
        }
    }

    /**
     * Page index for the product list; 1 is the first page, and each load-more raises it by one.
     */
    int page = 1;

    private void initNet() {
        // When offline no request is sent; noNet offers a retry dialog instead.
        if (NetworkUtils.isNetAvailable(getContext())) {
            page = 1;
            getBannerNet();
            getCateNet();
            getTJNet();
            getHomeListNet();
            getGoodthing();
            getArticleLists();
        } else {
            noNet();
        }
    }

    public void noNet() {
        // The dialog callback runs the same six requests as initNet but skips the network check,
        // so it does not reopen the dialog.
        new WifiDialog(getContext(), new WifiDialog.WifiLintener() {
            @Override
            public void wifi() {
                page = 1;
                getBannerNet();
                getCateNet();
                getTJNet();
                getHomeListNet();
                getGoodthing();
                getArticleLists();
            }
        }).show();

    }

    @Override
    public void httpResponse(Object bean, boolean flag, int method) {
        // A failed request skips all view updates, but the refresh header or footer is still
        // closed below.
        if (flag) {
            switch (method) {
                case 1:
                    bannerInfo = (HomeBanner) bean;
                    // The banner and recommendation replies report their code as a number, while
                    // the product list replies use the string "200".
                    if (bannerInfo.getCode() == 200) {
                        setBannerData(bannerInfo);
                    }
                    break;
                case 2:
                    setCate((HomeCateBean) bean);
                    break;
                case 3:
                    HomeGoodsBean goodsBean = (HomeGoodsBean) bean;
                    if (goodsBean.getCode().equals("200")) {
                        products = goodsBean.getResult().getProducts();
                        setDataList(products);
                    }
                    break;
                case 4:
                    HomeTJBean tjBean = (HomeTJBean) bean;
                    if (tjBean.getCode() == 200) {
                        setTJData(tjBean.getResult());
                    }
                    break;
                case 7:
                    GGoodBean goodBean = (GGoodBean) bean;
                    // Builds a new adapter on every tag 7 reply, so a refresh replaces the grid
                    // contents instead of appending to them.
                    GGoodAdapter adapter = new GGoodAdapter(getActivity(), R.layout.home_good_item, goodBean.getResult());
                    GGoods.setAdapter(adapter);
                    GGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Logged-in users get a product search for the item's name; logged-out
                            // users are sent to login.
                            if (s.getBoolean("IS_LOGIN")) {
                                GGoodBean.ResultBean item = (GGoodBean.ResultBean) parent.getItemAtPosition(position);
                                startActivity(new Intent(getActivity(), AppShopListActivity.class).putExtra("keyword", item.getName()).putExtra("goods_type", "1").putExtra("search", "1"));
                            } else {
                                goToFromBottom(AppLoginActivity.class);
                            }
                        }
                    });
                    break;
                case 8://首页文章列表

                    break;
                case 55:
                    HomeGoodsBean moreBean = (HomeGoodsBean) bean;
                    if (moreBean.getCode().equals("200")) {
                        List<HomeGoodsBean.ResultBean.ProductsBean> moreProducts = moreBean.getResult().getProducts();
                        if (moreProducts != null && moreProducts.size() > 0) {
                            // Appends to the list the adapter was built on in setDataList, so
                            // notifyDataSetChanged shows the new rows without a new adapter; a
                            // load-more answer arriving before the first page builds the list.
                            if (products == null) setDataList(products = moreProducts);
                            else {
                                products.addAll(moreProducts);
                                couponsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }

        }
        // Runs for every tag and for failures alike, so the pull-to-refresh or load-more spinner
        // always stops.
        sRefreshLayout.closeHeaderOrFooter();

    }

    /**
     * results must hold at least four entries; fewer throws IndexOutOfBoundsException before
     * resultTJ is refilled. Clearing first keeps resultTJ at four entries across refreshes.
     */
    private void setTJData(List<HomeTJBean.ResultBean> results) {
        resultTJ.clear();
        Glide.with(this).load(results.get(0).getPic_url()).into(oneIv);
        Glide.with(this).load(results.get(1).getPic_url()).into(twoIv);
        Glide.with(this).load(results.get(2).getPic_url()).into(threeIv);
        Glide.with(this).load(results.get(3).getPic_url()).into(fuorIv);
        for (int i = 0; i < 4; i++) {
            HomeTJBean.ResultBean resultBean = results.get(i);
            resultTJ.add(resultBean);
        }
    }

    /**
     * 每日好货
     *
     * @param datas
     */
    private void setDataList(List<HomeGoodsBean.ResultBean.ProductsBean> datas) {
        // A new adapter is made on each first-page reply, and load-more later appends to this same
        // list.
        couponsAdapter = new LastCouponsAdapter(getActivity(), datas, R.layout.item_search_result);
        sList.setAdapter(couponsAdapter);

        couponsAdapter.setOnAppItemWithTypeClickListener(this);
    }

    /**
     * 首页Banner
     *
     * @param bannerInfo
     */
    private void setBannerData(HomeBanner bannerInfo) {
        // Replaces the banner adapter on each reply; click and page-change callbacks come back to
        // this fragment.
        HomeBannerAdapter adapter = new HomeBannerAdapter(getActivity(), bannerInfo.getData());
        mBanner.setAdapter(adapter);
        mBanner.setOnBannerClickListener(this);
        mBanner.setOnBannerChangeListener(this);
    }

    /**
     * 设置分类
     *
     * @param tabBean 分类数据
     */
    private void setCate(HomeCateBean tabBean) {
        // Turns each category into a name and picture pair for the grid; its index matches
        // cateList, which onAppItemClick relies on.
        List<HomeGridInfo> list = new ArrayList<>();
        cateList = tabBean.getResult();
        for (int i = 0; i < cateList.size(); i++) {
            list.add(new HomeGridInfo(cateList.get(i).getName(), cateList.get(i).getPic()));
        }

        CateGridViewAdapter adapter = new CateGridViewAdapter(getActivity(), list, R.layout.home_menu_type3);
        sGridView.setAdapter(adapter);

        adapter.setOnAppItemWithTypeClickListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request is sent, so the first load-more after a refresh asks
        // for page 2. Its reply comes back as tag 55.
        page++;
        BaseParameter map = BaseParameter.getHashMap();
        Observable<HomeGoodsBean> observable = RtRxOkHttp.getApiService().getLastcouponsNet(map);
        map.put("page", page + "");
        map.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 55);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets page even when offline; initNet resets it again only on its online path.
        page = 1;
        initNet();
    }

    @OnClick(R.id.tvSearch)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                // Search needs login; otherwise the login screen slides up from the bottom.
                if (s.getBoolean("IS_LOGIN")) {
                    openActivity(AppSearchActivity.class);
                } else {
                    goToFromBottom(AppLoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onAppItemClick(int index, String type) {
        // type is "cate" from the category grid adapter and "list" from the coupon list adapter.
        // Any other value does nothing.
        if (s.getBoolean("IS_LOGIN")) {
            switch (type) {
                case "cate":
                    // Matches on the category's display name. Each pair of names posts the same
                    // code ("2", "1" or "4") before opening the all-types screen.
                    switch (cateList.get(index).getName()) {
                        case "天猫":
                        case "天猫返利":
                            postSticky(null, cateList.get(index).getName(), "2");
                            goTo(AppShopTypeAllActivity.class);
                            break;
                        case "淘宝返利":
                        case "淘宝":
                            postSticky(null, cateList.get(index).getName(), "1");

                            goTo(AppShopTypeAllActivity.class);
                            break;
                        case "拼多多":
                        case "拼多多返利":
                            postSticky(null, cateList.get(index).getName(), "4");

                            goTo(AppShopTypeAllActivity.class);
                            break;

                        case "品牌馆":
                            goTo(AppHomeBrandActivity.class);
                            break;
                        // Opens a fixed product-list URL instead of a keyword search.
                        case "9块9":
                            startActivity(new Intent(getActivity(), AppShopListActivity.class)
                                    .putExtra("url", "https://shop.example/app/spendMoney/hdkcategoods/leixing/3/go/1")
                                    .putExtra("keyword", cateList.get(index).getName())
                                    .putExtra("goods_type", "1"));
                            break;
                        case "签到":
                            // Sign-in goes through the shared HTTP manager with the intro "sign";
                            // its reply arrives in response().
                            sHttpManager.sign(getActivity(), SPUtils.getToken(), "sign", this);
                            break;
                        // Any other category starts a keyword search using its own type as
                        // goods_type.
                        default:
                            startActivity(new Intent(getActivity(), AppShopListActivity.class)
                                    .putExtra("keyword", cateList.get(index).getName())
                                    .putExtra("goods_type", cateList.get(index).getType())
                                    .putExtra("search", "1")
                            );
                            break;
                    }

                    break;
                case "list":
                    // index comes from the list adapter and addresses products directly. The
                    // posted values are the short title and the item id as a string.
                    postSticky(products.get(index).getItemshorttitle(), products.get(index).getItemid() + "", "1");
                    goTo(AppShopDetailActivity.class);
                    break;
            }
        } else {
            goToFromBottom(AppLoginActivity.class);
        }
    }

    private void sign(Object bean) {
        // The reply arrives untyped and is converted to ResSignBean before use.
        ResSignBean resSignBean = gson(bean, ResSignBean.class);
        List<String> scores = new ArrayList<>();
        // Collects one reward amount per entry for the dialog's day-by-day display.
        for (int i = 0; i < resSignBean.getResult().getReward().size(); i++) {
            scores.add(resSignBean.getResult().getReward().get(i).getNmoney());
        }

        // The sign dialog is shown in both cases. Only the hint that follows changes with the
        // server message.
        new SignDialog.Builder(getActivity())
                .setDay(resSignBean.getResult().getDay())
                .setScores(scores)//设置积分
                .create().show();
        // The already-signed case is recognised only by this exact message text; any other message
        // is reported as success.
        if (resSignBean.getMsg().equals("今日已签到")) {
            Utils.hintDialog(getActivity(), "今日已签到", 2);
        } else {
            Utils.hintDialog(getActivity(), "签到成功", 1);
        }
    }

    private void getCateNet() {
        BaseParameter map = BaseParameter.getHashMap();
        // Flag sent with the category request; the server decides its meaning.
        map.put("new", "1");
        Observable<HomeCateBean> oCate = RtRxOkHttp.getApiService().getHomeCateNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), oCate, this, 2);
    }

    private void getGoodthing() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<GGoodBean> observable = RtRxOkHttp.getApiService().getGoodthing(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 7);
    }

    private void getArticleLists() {
        BaseParameter map = BaseParameter.getHashMap();
        map.put("position", "index");
        // Fixed position and category id for the article request; its reply (tag 8) makes no view
        // change.
        map.put("catid", "23");
        Observable<HomeMsg> articleLists = RtRxOkHttp.getApiService().getArticleLists(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), articleLists, this, 8);
    }

    private void getBannerNet() {
        BaseParameter map = BaseParameter.getHashMap();
        // The banner request includes the stored token, while the category and recommendation
        // requests do not.
        map.put("token", SPUtils.getToken());
        Observable<HomeBanner> bannerObservable = RtRxOkHttp.getApiService().getHomeBannerNet(map);

        RtRxOkHttp.getInstance().createRtRx(getActivity(), bannerObservable, this, 1);
    }

    private void getHomeListNet() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<HomeGoodsBean> goods = RtRxOkHttp.getApiService().getLastcouponsNet(map);
        // The page and token are put into the same map the observable was built from, after the
        // observable is created.
        map.put("page", page + "");
        map.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), goods, this, 3);
    }

    private void getTJNet() {
        BaseParameter map = BaseParameter.getHashMap();
        Observable<HomeTJBean> tj = RtRxOkHttp.getApiService().getTJNet(map);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), tj, this, 4);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses auto-play while the fragment is hidden and resumes it when it is shown again; the
        // null checks cover a call before the banner is bound.
        if (hidden) {
            if (mBanner != null) mBanner.stopPlay();
        } else {
            if (mBanner != null) mBanner.startPlay();
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The banner plays only while some of it can still be on screen, meaning the scroll offset
        // is no larger than its height.
        if (scrollY > mBanner.getHeight()) {
            mBanner.stopPlay();
        } else {
            mBanner.startPlay();
        }

        // The top bar fades from transparent to bg_main over the first 800 px. For example,
        // scrollY 400 gives a ratio of 0.5, half the colour's alpha; at 800 or more the ratio
        // stays at 1.
        if (scrollY < 800) {
            llTop.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getContext(), R.color.bg_main), scrollY / 800f));
        } else {
            llTop.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(getContext(), R.color.bg_main), 1f));
        }


    }

    @Override
    public void onBannerClick(int position) {
        // position indexes the last stored banner reply, the same list the adapter was built from.
        HomeBanner.DataBean item = bannerInfo.getData().get(position);
        switch (item.getType()) {
            case "1":
                AppWebActivity.openMain(getContext(), item.getSlide_name(), item.getUrl());
                break;
            case "2":
                if (s.getBoolean("IS_LOGIN")) {
                    startActivity(new Intent(getActivity(), AppShopListActivity.class)
                            .putExtra("url", "https://shop.example" + item.getUrl())
                            .putExtra("keyword", item.getSlide_name())
                            .putExtra("goods_type", "1")
                    );
                } else {
                    goToFromBottom(AppLoginActivity.class);
                }

                break;
            case "3":
                // This branch checks login through SPUtils.isLogin, while the other branches read
                // the IS_LOGIN flag.
                if (SPUtils.isLogin()) {
                    try {
                        // The slide's url names an activity class under the package's ".activity"
                        // subpackage. If that class does not exist, the stack trace is printed and
                        // nothing opens.
                        startActivity(new Intent(getContext(), Class.forName(getContext().getPackageName() + ".activity." + item.getUrl())));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    goToFromBottom(AppLoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onBannerScrolled(int position, float positionOffset) {
        // The parent must be an AppHomeFragment; it receives the banner's scroll position and
        // offset.
        AppHomeFragment fragment = (AppHomeFragment) getParentFragment();
        fragment.setBg(position, positionOffset);
    }

    @Override
    public void onBannerSelected(int position) {

    }

    /**
     * 标签被点击时
     */
    @Override
    public void onClick(View v) {
        // Every tile and the logo need login; without it, any tap opens the login screen.
        if (s.getBoolean("IS_LOGIN")) {
            switch (v.getId()) {
                case R.id.oneIv:
                    // The size checks skip a tile until setTJData has filled resultTJ that far.
                    if (resultTJ != null && resultTJ.size() > 0) {
                        HomeTJBean.ResultBean item = resultTJ.get(0);
                        startActivity(new Intent(getActivity(), AppShopListActivity.class).putExtra("url", "https://shop.example" + item.getUrl()).putExtra("keyword", item.getSlide_name()).putExtra("goods_type", "1"));
                    }
                    break;
                case R.id.twoIv:
                    if (resultTJ != null && resultTJ.size() > 1) {
                        HomeTJBean.ResultBean item = resultTJ.get(1);
                        startActivity(new Intent(getActivity(), AppShopListActivity.class).putExtra("url", "https://shop.example" + item.getUrl()).putExtra("keyword", item.getSlide_name()).putExtra("goods_type", "1"));
                    }
                    break;
                case R.id.threeIv:
                    if (resultTJ != null && resultTJ.size() > 2) {
                        HomeTJBean.ResultBean item = resultTJ.get(2);
                        startActivity(new Intent(getActivity(), AppShopListActivity.class).putExtra("url", "https://shop.example" + item.getUrl()).putExtra("keyword", item.getSlide_name()).putExtra("goods_type", "1"));
                    }
                    break;
                case R.id.fuorIv:
                    // The fourth tile opens the video list whether or not recommendation data has
                    // arrived.
                    openActivity(VideoListActivity.class);
                    break;
                case R.id.sLogo:
                    // The partner page URL carries the stored user id, or an empty value when none
                    // is stored.
                    AppWebActivity.openMain(getActivity(), "申请合伙人", "http://shop.example/app/mobile/apply_partner?uid=" + SPUtils.getString("id", ""));
                    break;
            }
        } else {
            goToFromBottom(AppLoginActivity.class);
        }
    }

    @Override
    public void response(Object bean, String intro) {
        // Only the "sign" reply is handled; other intros are ignored.
        switch (intro) {
            case "sign":
                sign(bean);
                break;
        }
    }


    @Override
    public void error(String err) {
        // Errors from the callback-based requests, such as sign-in, are shown as a toast.
        toastMsg(err);
    }
}
