/*
 * Loads the user's orders once on start and shows them in a single ListView. initData shows a
 * progress dialog and calls getOrders, which sends the token under tag 1. httpResponse hides the
 * dialog and, on a 200 code, setDataAll merges six order groups from the result into mlist and
 * attaches an OrderListAdapter. The RxJavaCallBack methods only log or toast what they receive.
 */
package com.veldelia.yijia.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.OrderListAdapter;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.OrderBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 我的订单
 */
@Bind(layoutId = R.layout.activity_orderhh)
public class AppOrderActivity extends BaseActivity implements HttpRxListener, RxJavaCallBack {

    @BindView(R.id.sOrderList)
    ListView sOrderList;
    @BindView(R.id.sRefresh)
    SmartRefreshLayout sRefresh;
    @BindView(R.id.sFindOrder)
    TextView sFindOrder;
    /**
     * Holds the merged rows; the same list is reused across replies and cleared at the start of
     * each merge.
     */
    private List<OrderBean.ResultBean.SelfpddBean> mlist = new ArrayList<>();

    @Override
    public void initView() {
        setTitleText("我的订单");
        // Turns off the refresh layout's automatic loading of more items when the list is scrolled
        // to its end.
        sRefresh.setEnableAutoLoadMore(false);
        // The sFindOrder view in this layout is hidden on this screen.
        sFindOrder.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        showProgressDialog("处理订单中..", 0);
        getOrders();
    }

    private void getOrders() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<OrderBean> observable = RtRxOkHttp.getApiService().getfindNet(baseParameter);
        baseParameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean sucess, int tag) {
        // Hidden first, so the dialog closes for any tag and any outcome.
        hideProgressDialog();
        if (sucess) {
            if (tag == 1) {
                OrderBean orderBean = (OrderBean) data;
                // Here the code is an int compared with 200, unlike the string comparisons on the
                // other screens.
                if (orderBean.getCode() == 200) {
                    setDataAll(orderBean);
                } else {
                    Utils.hintDialog(this, orderBean.getMsg(), 2);
                }
            }
        } else {
            // A failed request uses hintDialogExit, while a non-200 reply above uses hintDialog.
            Utils.hintDialogExit(this, "订单获取失败", 2);
        }
    }

    private void setDataAll(OrderBean order) {
        // Clearing first keeps a second reply from duplicating rows.
        mlist.clear();
        // Each group is appended only when present, in a fixed order: Selfpdd, Selftb, Selfjd,
        // then P2_jd, P2_tb, P2_pdd. For example, two Selfpdd orders and three P2_tb orders give
        // five rows, with the two Selfpdd ones first.
        if (order.getResult().getSelfpdd() != null) {
            mlist.addAll(order.getResult().getSelfpdd());
        }
        if (order.getResult().getSelftb() != null) {
            mlist.addAll(order.getResult().getSelftb());
        }
        if (order.getResult().getSelfjd() != null) {
            mlist.addAll(order.getResult().getSelfjd());
        }
        if (order.getResult().getP2_jd() != null) {
            mlist.addAll(order.getResult().getP2_jd());
        }
        if (order.getResult().getP2_tb() != null) {
            mlist.addAll(order.getResult().getP2_tb());
        }
        if (order.getResult().getP2_pdd() != null) {
            mlist.addAll(order.getResult().getP2_pdd());
        }
        // With no rows at all, no adapter is set, so any list already shown stays as it was.
        if (mlist != null && mlist.size() > 0) {
            OrderListAdapter adapter = new OrderListAdapter(this, mlist, R.layout.item_sell_order);
            sOrderList.setAdapter(adapter);
        }
    }

    @Override
    public void response(Object data, String tag) {
        // Only writes the received data's text to the log.
        showLog(data.toString());
    }

    @Override
    public void error(String message) {
        toast(message);
    }
}
