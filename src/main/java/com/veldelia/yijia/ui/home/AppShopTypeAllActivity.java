/*
 * Shows a category-filtered goods list. Category tabs and a popup grid of the same categories set
 * cate_id, the search box sets key, and every query goes through getGoodsTypeAllList. Results come
 * back to response, keyed by an action tag. goods_type comes from a sticky EventBean delivered to
 * info after EventBus registration in initView, and initData reads both bean and goods_type.
 * "type" builds the tabs and the grid, "good_list" replaces the list and rebuilds both adapters,
 * and "more_good_list" appends to the shared shopList. Switching layouts only swaps the manager
 * and the adapter.
 */
package com.veldelia.yijia.ui.home;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.ShopGridAdapter;
import com.veldelia.yijia.adapter.ShopListAdapter;
import com.veldelia.yijia.adapter.TaoTypeGridAdapter;
import com.veldelia.yijia.bean.ResShopListBean;
import com.veldelia.yijia.bean.ResTaoTypeBean1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * App商品分类主页
 */
@Bind(layoutId = R.layout.app_shop_type_activity)
public class AppShopTypeAllActivity extends BaseActivity implements OnRefreshListener, View.OnClickListener,
        TextWatcher, TextView.OnEditorActionListener, OnLoadMoreListener,
        RxJavaCallBack, TabLayout.BaseOnTabSelectedListener, AppListener.OnAppItemWithTypeClickListener,
        AppListener.OnAppItemClickListener {

    @BindView(R.id.sTopImg)
    ImageView sTopImg;
    @BindView(R.id.etSearch)
    EditText mSearchContent;
    @BindView(R.id.tvSearch)
    TextView mSearch;
    @BindView(R.id.sMoreType)
    FrameLayout sMoreType;
    @BindView(R.id.mSwitchView)
    ImageView mSwitchView;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.sRecycler)
    RecyclerView sRecycler;

    /**
     * The popup content is inflated once in initView, and the same PopupWindow is reused on every
     * tap of sMoreType.
     */
    private View pop;
    private GridView sTypeGrid;
    private PopupWindow popupwindow;
    private TaoTypeGridAdapter typeAdapter;
    /**
     * Index i matches tab position i and popup grid item i, and the check flags mark which
     * category is current.
     */
    private List<ResTaoTypeBean1.ResultBean> typeList;
    private LinearLayoutManager listManager;
    private GridLayoutManager gridManager;
    private ShopListAdapter listAdapter;
    private ShopGridAdapter gridAdapter ;
    /**
     * Both adapters are built on this same list object, so appended pages show up in either view.
     */
    private List<ResShopListBean.ResultBean> shopList;
    private EventBean bean;
    /**
     * Derived from the sticky event's flag: "4" becomes "3", and any other flag is used as is.
     */
    private String goods_type;
    /**
     * Starts at "0" until a tab or popup item supplies a category id.
     */
    private String cate_id = "0";
    /**
     * Updated on every keystroke, so a refresh, tab change or search button press uses the text as
     * currently typed.
     */
    private String key = "";
    /**
     * Holds whatever page number the last list response reported; load more requests exactly that
     * value and never increments it locally.
     */
    private int page = 1;
    /**
     * Chooses between the linear manager with listAdapter and the 2-column grid with gridAdapter.
     */
    private boolean isList = true;

    @Override
    protected void initView() {
        pop = getLayoutInflater().inflate(R.layout.app_tao_type_layout, null, false);
        // Full-width popup whose height wraps the category grid.
        popupwindow = new PopupWindow(pop,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sTypeGrid = (GridView) pop.findViewById(R.id.sTypeGrid);
        // Registering here delivers the sticky EventBean into info, so bean and goods_type are set
        // before initData uses them.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        sRefreshLayout.setOnRefreshListener(this);
        sRefreshLayout.setOnLoadMoreListener(this);
        listManager = new LinearLayoutManager(this);
        // Both managers are kept, so toggling the layout reuses them instead of creating new ones.
        gridManager = new GridLayoutManager(this, 2);
        sRecycler.setLayoutManager(listManager);
        mSwitchView.setOnClickListener(this);
        sMoreType.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mSearchContent.addTextChangedListener(this);
        mSearchContent.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        setTitleText(bean.getTag());
        // Both requests are sent together; their responses arrive separately as "type" and
        // "good_list".
        sHttpManager.getHomeType(this, goods_type, this);
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);    //  初始化查询
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 刷新
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the "more_good_list" tag so response appends the items instead of replacing the
        // list, and sends the page number from the last response.
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, page, "more_good_list", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mSwitchView :
                isList = !isList;
                if (isList) {
                    // Both adapters wrap the same shopList, so switching shows the same items
                    // without a new request.
                    sRecycler.setLayoutManager(listManager);
                    sRecycler.setAdapter(listAdapter);
                } else {
                    sRecycler.setLayoutManager(gridManager);
                    sRecycler.setAdapter(gridAdapter);
                }
                break;
            case R.id.sMoreType :           // 展开全部分类
                // Shows the popup anchored to the sMoreType view.
                AppUtils.showPopWindow(sMoreType, this, popupwindow);
                break;
            case R.id.tvSearch :
                // Unlike the keyboard search action, this sends key even when it is empty.
                sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);    //  搜索
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 搜索框text change
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps key in step with the box on every change; the other TextWatcher callbacks do
        // nothing.
        key = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 点击搜索 软键盘
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and consumed by returning true; other actions return
        // false, so default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // TextUtils.isEmpty is true for both null and "", so a blank box shows a hint instead
            // of sending a request.
            if (TextUtils.isEmpty(key)) {
                Utils.hintDialog(this, "请输入搜索内容", 2);
            } else {
                sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);
            }
            return true;
        }
        return false;
    }

    @Override
    public void response(Object result, String action) {
        switch (action) {
            case "type" :                   // 商品分类
                ResTaoTypeBean1 typeBean = gson(result, ResTaoTypeBean1.class);
                typeList = typeBean.getResult();
                // Adds one tab per category and marks only index 0 as checked.
                for (int i = 0; i < typeList.size(); i++) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(typeList.get(i).getCategory_name()));
                    typeList.get(i).setCheck(i == 0);
                }
                // The listener is added after the tabs, so the automatic selection of the first
                // added tab does not fire an extra list request.
                mTabLayout.addOnTabSelectedListener(this);
                typeAdapter = new TaoTypeGridAdapter(this, typeList, R.layout.app_tao_type_grid_item_layout);
                sTypeGrid.setAdapter(typeAdapter);
                typeAdapter.setOnAppItemWithTypeClickListener(this);
                break;
            case "good_list" :              // 商品列表
                showLog(String.valueOf(result));
                ResShopListBean shopListBean = gson(result, ResShopListBean.class);
                String bannerURI = shopListBean.getBanner();
                glide(bannerURI, sTopImg);
                // page is taken from the response before the empty check, so even an empty first
                // page updates it.
                page = shopListBean.getPage();
                List<ResShopListBean.ResultBean> found = shopListBean.getResult();
                if (found != null && found.size() > 0) {
                    // Both adapters are rebuilt on the new list, which drops any items appended by
                    // earlier load-more calls.
                    shopList = found;
                    listAdapter = new ShopListAdapter(this, shopList, R.layout.app_last_coupons_item_layout);
                    gridAdapter = new ShopGridAdapter(this, shopList, R.layout.app_shop_item_layout);
                    if (isList) {
                        sRecycler.setAdapter(listAdapter);
                    } else {
                        sRecycler.setAdapter(gridAdapter);
                    }
                    // Click listeners must be set again here because both adapters were just
                    // recreated.
                    listAdapter.setOnAppItemClickListener(this);    // Item Click
                    gridAdapter.setOnAppItemClickListener(this);
                } else {
                    // On an empty result the previous list and its adapter stay, so old items remain
                    // visible behind the hint.
                    Utils.hintDialog(this, "没有此类商品", 2);
                }
                break;
            case "more_good_list" :
                ResShopListBean listBean = gson(result, ResShopListBean.class);
                List<ResShopListBean.ResultBean> beanResult = listBean.getResult();
                if (beanResult != null && beanResult.size() > 0) {
                    // On an empty page, page stays unchanged and the footer is marked as having no
                    // more data, so load more stops firing.
                    page = listBean.getPage();
                    // Only the visible adapter is notified; the other one sees the appended items
                    // when the layout is switched and it is set again.
                    shopList.addAll(beanResult);
                    if (isList) {
                        listAdapter.notifyDataSetChanged();
                    } else {
                        gridAdapter.notifyDataSetChanged();
                    }
                } else {
                    Utils.hintDialog(this, "暂无更多数据", 2);
                    sRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // Runs for every action, including "type", to end any running refresh or load-more
        // animation.
        finishFreshOrLoad(sRefreshLayout);
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    /**
     * tab选项跳转
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Clears every check flag and then checks only the selected position, so exactly one
        // category is marked.
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setCheck(false);
        }
        typeList.get(position).setCheck(true);
        // Example: selecting a tab whose category id is 12 sets cate_id to "12" and reloads from
        // page 1.
        cate_id = String.valueOf(typeList.get(position).getId());
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A popup choice moves only the indicator, so the tab still selected may show another
        // category.
        if (!typeList.get(tab.getPosition()).isCheck()) onTabSelected(tab);
    }


    // 点击分类查询商品
    @Override
    public void onAppItemClick(int pos, String tag) {
        // Popup grid selection: updates the check flags and the grid, then moves the tab indicator
        // to the same position.
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setCheck(false);
        }
        typeList.get(pos).setCheck(true);
        typeAdapter.notifyDataSetChanged();
        mTabLayout.setScrollPosition(pos, 0f, true);
        // The request is made here directly because moving the indicator does not fire
        // onTabSelected.
        popupwindow.dismiss();
        cate_id = String.valueOf(typeList.get(pos).getId());
        sHttpManager.getGoodsTypeAllList(this, TOKEN, key, goods_type, cate_id, 1, "good_list", this);    // 商品列表
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean){
        this.bean = bean;
        switch (bean.getFlag()) {
            // Example: flag "4" gives goods_type "3", while flag "2" gives goods_type "2".
            case "4" :
                goods_type = "3";
                break;
            default:
                goods_type = bean.getFlag();
                break;
        }
    }

    @Override
    public void onAppItemClick(int pos) {
        // pos indexes shopList; the title, num_iid and goods_type are passed through postSticky
        // before the detail screen is opened.
        ResShopListBean.ResultBean resultBean = shopList.get(pos);
        postSticky(resultBean.getTitle(), resultBean.getNum_iid(), String.valueOf(resultBean.getGoods_type()));
        goTo(AppShopDetailActivity.class);
    }

}
