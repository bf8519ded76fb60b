/*
 * Shows one category as a single vertical list made of three stacked sections: a five-column
 * sub-category grid, a sort header that sticks to the top, and a paged goods list. All three sit
 * in a DelegateAdapter, which is wrapped for load-more. bind must be called first because cateId
 * goes into both requests. initData builds the list and then starts both requests, which answer
 * through httpResponse and are told apart by type tag 2 or 3. page and sort are shared state:
 * refresh and a sort change reset page to 1, load-more increments it, and a failed further-page
 * request steps it back.
 */
package com.veldelia.yijia.fragment.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.baoyz.widget.PullRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.AdapterUtil;
import com.veldelia.yijia.adapter.BaseDelegateAdapter2;
import com.veldelia.yijia.adapter.BaseQuickAdapter;
import com.veldelia.yijia.base.BaseDelegateAdapter;
import com.veldelia.yijia.base.BaseFragment;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.base.MyApp;
import com.veldelia.yijia.bean.HomeTypeListBean;
import com.veldelia.yijia.bean.TwoCateBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.ui.home.HomeTypeMenuActivity;
import com.veldelia.yijia.utils.SPUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class TwoHomeFragment extends BaseFragment implements HttpRxListener, LoadMoreAdapter.OnLoadMoreListener,PullRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_twohome)
    RecyclerView recy_twohome;
    @BindView(R.id.floBtn)
    ImageView floBtn;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    private DelegateAdapter delegateAdapter;
    BaseQuickAdapter<HomeTypeListBean.ResultBean> goodAdapter;

    //商品分类
    private List<DelegateAdapter.Adapter> adapters;
    BaseDelegateAdapter2<TwoCateBean.ResultBean> twocateAdapter;
    BaseDelegateAdapter zhAdapter;

    /**
     * View types given to the delegate sub-adapters for the category grid and the sort header.
     */
    int MENU_VIEW_TYPE = 1;
    int MENU_VIEW_ZH = 2;

    /**
     * 1-based page number; a response while it is 1 replaces the goods list instead of appending
     * to it.
     */
    int page = 1;
    private LoadMoreAdapter loadMoreWrapper;

    private List<TwoCateBean.ResultBean> listType = new ArrayList<>();
    private RadioGroup rgroup;
    private RadioButton rbTJ, rbXL, rbNew;
    /**
     * Sort code sent with each goods request; the initial "11" is the same code the rbTJ button
     * selects.
     */
    private String sort = "11";
    String cateId = "";

    /**
     * Stores the category id read by getTwoCateNet and getHomeListNet.
     */
    public void bind(String cateId, int shop, int xu) {
        this.cateId = cateId;
        this.shop = shop;
        this.xu = xu;
    }

    int shop = 0, xu = 0;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_homepage_two, null);
    }

    @Override
    public void initData() {

        // Must run before the requests, since their responses write into the adapters and the
        // load-more wrapper that initRcy creates.
        initRcy();

        getTwoCateNet();
        getHomeListNet();
    }

    /**
     * 网络请求商品分类
     */
    private void getTwoCateNet() {
        BaseParameter paramsMap = BaseParameter.getHashMap();
        Observable<TwoCateBean> observable = RtRxOkHttp.getApiService().getTwoCateNet(paramsMap);
        paramsMap.put("id", "" + cateId);
        paramsMap.put("token", SPUtils.getToken());
        // The last argument, 2, is the tag that httpResponse receives to recognise the category
        // response.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 2);
    }

    /**
     * 网络请求商品列表
     */
    private void getHomeListNet() {
        BaseParameter paramsMap = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> observable = RtRxOkHttp.getApiService().getTwoGoodNet(paramsMap);
        paramsMap.put("page", "" + page);
        paramsMap.put("leixing", "1");
        paramsMap.put("cate_id", "" + cateId);
        paramsMap.put("sort", sort);
        paramsMap.put("token", SPUtils.getToken());
        // Tag 3 routes this response to the goods-list branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 3);
    }

    /**
     * 吸顶的排序标签头部，切换排序后刷新列表
     */
    private void initZH() {
        // Keeps the sort header pinned at the top once the list scrolls past it.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();

        // One header item, with view type MENU_VIEW_ZH.
        zhAdapter = new BaseDelegateAdapter(MyApp.context, stickyLayoutHelper, R.layout.item_zh, 1, MENU_VIEW_ZH) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Views are fetched again when a new header holder is bound. The listener is set
                // again on every bind, each time replacing the previous one.
                if (rgroup != holder.getView(R.id.rgroup)) {
                    rgroup = holder.getView(R.id.rgroup);
                    rbTJ = holder.getView(R.id.rbTJ);
                    rbXL = holder.getView(R.id.rbXL);
                    rbNew = holder.getView(R.id.rbNew);
                }
                rgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the checked button to a sort code; any other id leaves sort
                        // unchanged but still refreshes. Every change reloads from page 1 through
                        // onRefresh.
                        switch (checkedId) {
                            case R.id.rbNew:
                                sort = "0";

                                break;
                            case R.id.rbTJ:
                                sort = "11";

                                break;
                            case R.id.rbXL:
                                sort = "4";
                                break;
                        }
                        onRefresh();
                    }
                });
            }
        };

    }
    private void initRcy() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        pullRefreshLayout.setOnRefreshListener(this);
        adapters = new LinkedList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recy_twohome.setLayoutManager(layoutManager);

        //监听滑动高度
        recy_twohome.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑过指定距离后显示浮标
                if (layoutManager.getOffsetToStart()>1000) {
                    floBtn.setVisibility(View.VISIBLE);
                }else {
                    floBtn.setVisibility(View.GONE);
                }
             
            }

        });
        // Five-column grid that starts with no items; its data arrives in the type-2 response.
        twocateAdapter = new BaseDelegateAdapter2<TwoCateBean.ResultBean>(getActivity(),
                new GridLayoutHelper(5), R.layout.home_menu_type, 0, MENU_VIEW_TYPE) {
            @Override
            protected void convert(BaseViewHolder holder, TwoCateBean.ResultBean item, int position) {
                holder.setText(R.id.tvCateName, item.getCategory_name());
                holder.getView(R.id.tvFL).setVisibility(View.GONE);
                Picasso.with(getContext()).load(item.getPict_url()).into((SimpleDraweeView) holder.getView(R.id.ivPic));

                holder.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the category menu screen with this cell's id and name, and
                        // goods_type fixed to "1".
                        startActivity(new Intent(getActivity(), HomeTypeMenuActivity.class)
                                .putExtra("cate_id", item.getId())
                                .putExtra("keyword", item.getCategory_name())
                                .putExtra("goods_type", "1"));
                    }
                });
            }
        };
        initZH();
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recy_twohome.setRecycledViewPool(viewPool);
        // Lets up to 30 scrapped views of view type 0 be kept for reuse.
        viewPool.setMaxRecycledViews(0, 30);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recy_twohome.setAdapter(delegateAdapter);


        goodAdapter = AdapterUtil.getHomeAllList2(getActivity(), new AdapterUtil.GoodDetListener() {
            @Override
            public void onGoodDet(HomeTypeListBean.ResultBean resultBean) {

            }
        });

        // The list order is the on-screen order: category grid, then sort header, then goods.
        adapters.add(0, twocateAdapter);
        adapters.add(1, zhAdapter);
        adapters.add(goodAdapter);

        delegateAdapter.setAdapters(adapters);


        //使用 LoadMoreWrapper 作上拉加载更多的处理
        loadMoreWrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(this)
                .into(recy_twohome);

        // Load-more stays off until a first page of at least 10 goods arrives.
        noMoreData();

    }

    /**
     * 显示列表数据集合
     */
    private void setDataList(final List<HomeTypeListBean.ResultBean> rList) {
        // A result with fewer than 10 items is taken as the last page: 7 items calls noMoreData,
        // while 10 keeps load-more on.
        if (goodAdapter != null) {
            if (page == 1) {
                goodAdapter.setNewData(rList);
            } else {
                goodAdapter.addData(rList);
            }
            if (rList.size() < 10)
                noMoreData();
            else {
                loadMoreWrapper.setLoadMoreEnabled(true);
                loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
            }
        }
    }

    //没有更多数据
    public void noMoreData() {
        // Null only before initRcy has created the wrapper, in which case there is no footer to
        // update.
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadMoreEnabled(false);
            if (!loadMoreWrapper.getShowNoMoreEnabled()) {
                loadMoreWrapper.setShowNoMoreEnabled(true);
            }
            loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void httpResponse(Object data, boolean success, int type) {
        if (success) {
            switch (type) {
                case 2://商品分类
                    TwoCateBean bean = (TwoCateBean) data;
                    if (bean.getCode() == 200 && bean.getResult() != null) {
                        // Pads the grid to whole rows of five: 12 categories give mo = 2, so 3
                        // nulls are added and the grid shows 15 cells. listType is cleared first
                        // so a repeated response does not stack.
                        int mo = bean.getResult().size() % 5;
                        if (mo == 0) {
                            twocateAdapter.setNewData(bean.getResult());
                        } else {
                            listType.clear();
                            listType.addAll(bean.getResult());
                            for (int i = 0; i < 5 - mo; i++) {
                                listType.add(null);
                            }
                            twocateAdapter.setNewData(listType);
                        }

                    }
                    break;
                case 3: //列表
                    // Only a first-page response is the answer to a pull-to-refresh, so only it
                    // stops the spinner.
                    if (page==1){
                        pullRefreshLayout.setRefreshing(false);
                    }
                    HomeTypeListBean goodsBean = (HomeTypeListBean) data;
                    if (goodsBean.getCode() == 200) {
                        setDataList(goodsBean.getResult());
                    } else {
                        // A non-200 answer for the first page empties the list; for any page,
                        // further loading is turned off.
                        if (page == 1)
                            goodAdapter.setNull();
                        noMoreData();
                    }
                    break;
            }
        } else {
            // Any failed request, including a category one, resets the goods footer and enables
            // loading more again, so the user can retry; a failed further page is asked for again.
            pullRefreshLayout.setRefreshing(false);
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again.
            if (type == 3 && page > 1) page--;
            goodAdapter.loadMoreEnd();
            loadMoreWrapper.setLoadMoreEnabled(true);
            loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        // When loading is disabled, only the footer is redrawn so it can show its no-more state.
        if (enabled.getLoadMoreEnabled()) {
            // page is advanced before the request and is reverted if the request fails.
            page = page + 1;
            getHomeListNet();
        } else {
            if (null != loadMoreWrapper) {
                loadMoreWrapper.getOriginalAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the response replace the list rather than append to it.
        page =1; getHomeListNet();
    }

    @Override
    public void onMove(boolean expand) {
      
    }
}
