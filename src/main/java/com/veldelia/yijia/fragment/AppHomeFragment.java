/*
 * Hosts the home screen: a tab strip and ViewPager of category pages, a popup grid for picking a
 * category, a scrolling notice bar and a header background that fades between colors. initData
 * either reuses the category list cached in MyApp or requests it with tag 2, and initVp builds the
 * pages and tabs from that list; the notice request runs separately with its own listener. The
 * popup grid and the pager share one index order, so a tap in the grid selects the page at the
 * same position. Opening and closing the popup are posted on EventBus as OPEN and CLOSE.
 */
package com.veldelia.yijia.fragment;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.FragmentAdapter;
import com.veldelia.yijia.base.BaseFragment;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.base.MyApp;
import com.veldelia.yijia.bean.HomeTypeBean;
import com.veldelia.yijia.bean.NoticBean;
import com.veldelia.yijia.dialog.WifiDialog;
import com.veldelia.yijia.fragment.home.HomeFragment;
import com.veldelia.yijia.fragment.home.TwoHomeFragment;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.ui.home.AppLotteryActivity;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.veldelia.yijia.ui.system.AppSearchActivity;
import com.veldelia.yijia.utils.EventBusUtil;
import com.veldelia.yijia.utils.EventWhatId;
import com.veldelia.yijia.utils.MyUtils;
import com.veldelia.yijia.utils.NetworkUtils;
import com.veldelia.yijia.utils.SPUtils;
import com.veldelia.yijia.view.TabLy.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class AppHomeFragment extends BaseFragment implements HttpRxListener, View.OnClickListener {
    HomeFragment homeFragment;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.cateTab)
    TabLayout cateTab;
    @BindView(R.id.bg_main)
    ImageView bg_main;
    @BindView(R.id.vb_view)
    ViewFlipper notice_view;
    @BindView(R.id.not)
    RelativeLayout not;
    @BindView(R.id.lineLayTitle)
    LinearLayout lineLayTitle;
    @BindView(R.id.sLottery)
    TextView sLottery;
    /**
     * Categories behind the tabs and pages; httpResponse rebuilds it with only the first entry
     * selected.
     */
    private List<HomeTypeBean.ResultBean> listType = new ArrayList<>();//获取数据的bean
    /**
     * Copy made each time the popup opens; it holds the same bean objects as listType, so
     * selection flags set through it persist into later openings.
     */
    List<HomeTypeBean.ResultBean> list;
    private RecyclerView reviewType;
    private PopupWindow typePopupWindow;
    /**
     * Grid adapter for the popup. Each cell's radio button mirrors its bean's selection flag, so
     * only one cell shows checked because the click handler below clears all the other flags.
     */
    BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder> adapterDialogType = new BaseQuickAdapter<HomeTypeBean.ResultBean, BaseViewHolder>(R.layout.popu_type) {
        @Override
        protected void convert(final BaseViewHolder helper, final HomeTypeBean.ResultBean item, final int position) {
            RadioButton rbItem = helper.getView(R.id.rbItem);
            // 只选中一项
            if (item.isIsSelect())
                rbItem.setChecked(true);
            else rbItem.setChecked(false);

            Picasso.with(getActivity()).load(item.getPict_url()).into((ImageView) helper.getView(R.id.ivPic));
            rbItem.setText(item.getCategory_name());
            View rlAll = helper.getView(R.id.rlAll);
            rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag, marks the tapped one, then moves the pager to the same
                    // index; for example, tapping the third cell shows page 2, under the third
                    // tab.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIsSelect(false);
                    }
                    list.get(position).setIsSelect(true);
                    vp.setCurrentItem(position);
                    typePopupWindow.dismiss();
                    notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_homepage, null);
    }

    /**
     * Header colors cycled by setBg; the index wraps with modulo, so four entries serve any number
     * of banner positions.
     */
    int[] colors = {0xFF430478, 0xFF49B9B5, 0xFFA9053B, 0xFF6008AC};
    private ArgbEvaluator evaluator;
    @BindView(R.id.home_top)
    View home_top;
    private void initDialogType() {
        View view = getLayoutInflater().inflate(R.layout.dialog_home_type2, null);
        reviewType = (RecyclerView) findView(R.id.rview_type, view);
        ImageView ivBack = (ImageView) findView(R.id.ivBack2, view);
        // Focusable popup; the bitmap background set in showPopupView lets a touch outside close
        // it.
        typePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePopupWindow.dismiss();
            }
        });
        // Paints colors[0] as the starting header background.
        setBg(0, 0);
    }

    private void showPopupView() {
        // Tells other listeners the popup is opening; the dismiss listener below posts CLOSE to
        // match.
        EventBus.getDefault().post(new EventBusUtil(EventWhatId.OPEN));
        list = new ArrayList<>();
        list.addAll(listType);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        reviewType.setLayoutManager(gridLayoutManager);
        reviewType.setAdapter(adapterDialogType);
        adapterDialogType.setNewData(list);
        adapterDialogType.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                typePopupWindow.dismiss();
            }
        });
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));//点击外部可以消失
        Rect rect = new Rect();
        lineLayTitle.getGlobalVisibleRect(rect);
        // Shows the popup just under the title bar: rect holds the bar's on-screen bounds, so y is
        // its bottom edge plus one pixel.
        typePopupWindow.showAtLocation((View) lineLayTitle.getParent(), Gravity.NO_GRAVITY, 0, rect.bottom +
                1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new EventBusUtil(EventWhatId.CLOSE));

            }
        });
    }

    @Override
    public void initData() {
        sLottery.setOnClickListener(this);
        MyUtils.reflex(cateTab, 10);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        // Must exist before initDialogType runs, since its setBg call reads it.
        evaluator = new ArgbEvaluator();
        initDialogType();
        if (NetworkUtils.isNetAvailable(getContext())) {
            // A cached list skips the category request; the notice request still runs whenever the
            // network is available.
            if (MyApp.listType == null) getTypeNet();
            else initVp(listType = MyApp.listType);
            getNotNet();
        } else noNet();
    }

    /**
     * Offline path: the retry dialog loads categories when it is triggered, but it does not
     * request notices.
     */
    public void noNet() {
        WifiDialog wifiDialog = new WifiDialog(getContext(), new WifiDialog.WifiLintener() {
            @Override
            public void wifi() {
                if (MyApp.listType == null) getTypeNet();
                else initVp(listType = MyApp.listType);
            }
        });
        wifiDialog.show();
    }

    public void setBg(int position, float positionOffset) {
        // Only the first page shows the fading background; on other pages it is left as it is.
        if (vp.getCurrentItem() != 0) return;
        position = position % colors.length;//前一个颜色索引
        int nextPosition = (position + 1) % colors.length;//后一个颜色索引
        // Blends the two neighbouring colors by positionOffset. For example, position 5 with
        // offset 0.5 gives index 1 and next index 2, so the result is a color halfway between
        // colors[1] and colors[2].
        int evaluate = (Integer) evaluator.evaluate(positionOffset, colors[position], colors[nextPosition]);
        bg_main.setBackgroundColor(evaluate);
    }

    /**
     * Page 0 is always HomeFragment, whatever list[0] holds, and each later entry gets a
     * TwoHomeFragment bound to its id, so for a non-empty list the pages, tabs and titles line up
     * one-to-one. With three categories A, B and C, the pages are Home, B's page and C's page
     * under tabs A, B and C.
     */
    private void initVp(final List<HomeTypeBean.ResultBean> list) {
        List<BaseFragment> listFm = new ArrayList<>();
        homeFragment = new HomeFragment();
        listFm.add(0, homeFragment);
        for (int i = 1; i < list.size(); i++) {
            TwoHomeFragment twoHomeFragment = new TwoHomeFragment();
            twoHomeFragment.bind(list.get(i).getId(), 0, 0);
            listFm.add(twoHomeFragment);
        }
        for (int i = 0; i < list.size(); i++) {
            HomeTypeBean.ResultBean bean = list.get(i);
            cateTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            cateTab.addTab(cateTab.newTab().setText(bean.getCategory_name()));
        }
        home_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupView();
            }
        });
        List<String> title = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            title.add(list.get(i).getCategory_name());
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), listFm, title);
        vp.setAdapter(fragmentAdapter);
        cateTab.setupWithViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // On returning to page 0, the header is repainted from the banner's current slide
                // so that it matches what HomeFragment shows.
                if (position == 0) setBg(homeFragment.banner.getCurrentItem(), 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 请求当前分类
     */
    private void getTypeNet() {
        BaseParameter params = BaseParameter.getHashMap();
        // Requests categories with goods_type 3; tag 2 routes the reply to httpResponse.
        params.put("goods_type", "3");
        Observable<HomeTypeBean> homeTypeNet = RtRxOkHttp.getApiService().getHomeTypeNet(params);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), homeTypeNet, this, 2);
    }

    /**
     * 获取首页公告
     */
    private void getNotNet() {
        BaseParameter params = BaseParameter.getHashMap();
        Observable<NoticBean> homeNot = RtRxOkHttp.getApiService().getHomeNot(params);
        // Uses its own listener, so this reply never reaches httpResponse, even though it also
        // carries tag 2.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), homeNot, new HttpRxListener<NoticBean>() {
            @Override
            public void httpResponse(NoticBean response, boolean isSuccees, int tag) {
                // The bar is shown only for code 200 with result type 1; anything else, including
                // a null reply, hides it.
                if (response != null && response.getCode() == 200 && response.getResult().getType() == 1) {
                    not.setVisibility(View.VISIBLE);
                    if (response != null) {
                        // 移除所有内容
                        if (notice_view != null && notice_view.getChildCount() > 0) notice_view.removeAllViews();
                        // Old notices are cleared first, so each reply replaces the flipper's
                        // contents with one text view per string.
                        for (int index = 0; index < response.getResult().getData().size(); index++) {
                            View view = View.inflate(getActivity(), R.layout.item_text, null);
                            TextView txt = (TextView) view.findViewById(R.id.txt);
                            txt.setText(response.getResult().getData().get(index));
                            notice_view.addView(view);
                        }
                    }
                } else not.setVisibility(View.GONE);
            }
        }, 2);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccees, int tag) {
        // Only successful tag-2 replies, which come from getTypeNet, are handled; failures leave
        // the pager unbuilt.
        if (isSuccees && tag == 2) {
            final HomeTypeBean homeTypeBean = (HomeTypeBean) response;
            if (homeTypeBean.getCode() == 200) {
                listType.clear();
                // A result with one category or none leaves listType empty, so initVp then builds
                // only the home page, with no tabs.
                if (homeTypeBean.getResult().size() > 1) {
                    for (int i = 0; i < homeTypeBean.getResult().size(); i++) {
                        HomeTypeBean.ResultBean bean = homeTypeBean.getResult().get(i);
                        bean.setIsSelect(false);
                        // The first category starts selected, so the popup grid shows it checked.
                        if (i == 0) {
                            bean.setIsSelect(true);
                        }
                        listType.add(bean);
                    }
                }
                initVp(listType);
            }
        }
    }

    @OnClick(R.id.lineLaySearch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lineLaySearch:
                startActivity(new Intent(getActivity(), AppSearchActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // On a lottery tap with no saved token, the login screen opens from the bottom; otherwise
        // the lottery screen opens.
        if (TextUtils.isEmpty(SPUtils.getToken())) goToFromBottom(AppLoginActivity.class);
        else goTo(AppLotteryActivity.class);
    }
}
