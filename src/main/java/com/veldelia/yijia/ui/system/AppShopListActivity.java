/*
 * Shows a paged product list from one of two sources. With no url,
 * sHttpManager.getGoodsTypeAllList is used with the search key, goods type and category, and
 * replies come through response() under the flag "good_list" or "more_good_list". With a url,
 * getGoodsListByUrl runs through RtRxOkHttp, and replies come through httpResponse with the
 * requested page as the tag. Both paths end in showPage, which replaces the list on page 1,
 * appends on later pages and moves page forward only when items arrive. Tapping an item posts a
 * sticky event and opens the detail page.
 */
package com.veldelia.yijia.ui.system;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.ShopListAdapter;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.ResShopListBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.ui.home.AppShopDetailActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 商品列表：按关键词搜索，或给定地址 (url) 的列表；下拉刷新、上拉加载下一页
 */
@Bind(layoutId = R.layout.app_shop_list_activity)
public class AppShopListActivity extends BaseActivity implements RxJavaCallBack, HttpRxListener,
        OnRefreshListener, OnLoadMoreListener, AppListener.OnAppItemClickListener {

    private SmartRefreshLayout sRefreshLayout;
    private List<ResShopListBean.ResultBean> shopList = new ArrayList<>();
    private ShopListAdapter adapter;
    /**
     * Stays "" unless the intent marks this as a search, in which case it holds the keyword.
     */
    protected String key = "";
    /**
     * Sent as the category with every request on the non-url path; it stays "0" in this class.
     */
    protected String cate_id = "0";
    private String goods_type;
    private String url;
    /**
     * The last page that returned items, so load more asks for the page after it.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("keyword"));
        goods_type = getIntent().getStringExtra("goods_type");
        url = getIntent().getStringExtra("url");
        // The keyword is always the title, but it becomes the search key only when "search" is
        // "1".
        if ("1".equals(getIntent().getStringExtra("search"))) {
            key = getIntent().getStringExtra("keyword");
        }
        sRefreshLayout = (SmartRefreshLayout) findViewById(R.id.sRefreshLayout);
    }

    @Override
    protected void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        RecyclerView sRecycler = (RecyclerView) findViewById(R.id.sRecycler);
        sRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopListAdapter(this, shopList, R.layout.app_last_coupons_item_layout);
        adapter.setOnAppItemClickListener(this);
        sRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getList(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getList(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after page 3 has loaded, this asks for 4; if page 4 is empty, page stays 3.
        getList(page + 1);
    }

    private void getList(int toPage) {
        if (isEmpty(url)) {
            // This path returns no page number, so the flag tells response() whether the reply is
            // the first page or the next one.
            sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, toPage, toPage == 1 ? "good_list" : "more_good_list", this);
        } else {
            BaseParameter map = BaseParameter.getHashMap();
            Observable<ResShopListBean> observable = RtRxOkHttp.getApiService().getGoodsListByUrl(url, map);
            map.put("token", TOKEN);
            map.put("page", String.valueOf(toPage));
            // tag 为请求的页码
            RtRxOkHttp.getInstance().createRtRx(this, observable, this, toPage);
        }
    }

    @Override
    public void response(Object result, String flag) {
        // "good_list" means page 1, and anything else means page + 1; for example, with page 2 the
        // reply is shown as page 3.
        showPage(gson(result, ResShopListBean.class), flag.equals("good_list") ? 1 : page + 1);
    }

    @Override
    public void error(String msg) {
        // Ends the refresh or load animation so the layout does not stay stuck on a failed
        // request.
        finishFreshOrLoad(sRefreshLayout);
        toast(msg);
    }

    @Override
    public void httpResponse(Object data, boolean success, int toPage) {
        if (success) {
            showPage((ResShopListBean) data, toPage);
        } else {
            finishFreshOrLoad(sRefreshLayout);
            toast("网络不稳定,请稍后重试");
        }
    }

    /**
     * 第 1 页替换列表，其后各页追加；空页结束加载
     */
    private void showPage(ResShopListBean listBean, int toPage) {
        // Done first so every reply, including an empty one, ends the spinner.
        finishFreshOrLoad(sRefreshLayout);
        if (toPage == 1) {
            shopList.clear();
            // A refresh clears the earlier no-more state so load more works again.
            sRefreshLayout.setNoMoreData(false);
        }
        List<ResShopListBean.ResultBean> result = listBean.getResult();
        if (result == null || result.isEmpty()) {
            // An empty page leaves page unchanged; on page 1 the list stays empty after the clear
            // above.
            sRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page = toPage;
            shopList.addAll(result);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAppItemClick(int position) {
        ResShopListBean.ResultBean item = shopList.get(position);
        // The detail page receives the title, num_iid and goods type, the last as text.
        postSticky(item.getTitle(), item.getNum_iid(), String.valueOf(item.getGoods_type()));
        goTo(AppShopDetailActivity.class);
    }
}
