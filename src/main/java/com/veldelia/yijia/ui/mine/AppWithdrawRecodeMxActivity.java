/*
 * Shows a paged list of records fetched from the server with the request type set to 1, kept in
 * one list that the adapter reads. A pull to refresh resets the page to 1 and a pull for more
 * raises it, and both call getNet, which sends a request tagged 2. httpResponse then replaces the
 * rows on page 1 or appends them otherwise, and notifies the adapter. The page counter is the only
 * paging state, shared by the two listeners and the response handler.
 */
package com.veldelia.yijia.ui.mine;

import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.MxAdapter;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.MxBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_my_txmx)
public class AppWithdrawRecodeMxActivity extends BaseActivity implements HttpRxListener, OnRefreshLoadMoreListener {

    int page=1;

    MxAdapter adapter;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    ArrayList<MxBean.ResultBean> dataList = new ArrayList<>();

    @Override
    public void initView() {
        setTitleText("提现记录");
        // With auto load-more turned off, the next page is requested only through onLoadMore when
        // the footer is pulled.
        smart.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initListener() {
        smart.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // The adapter holds the same dataList instance that httpResponse clears and fills, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new MxAdapter(AppWithdrawRecodeMxActivity.this, R.layout.item_symx, dataList,0);
        list.setAdapter(adapter);
        getNet();
    }


    private void getNet() {
        showProgressDialog("加载中..",2);
        BaseParameter mMap = BaseParameter.getHashMap();
        Observable<MxBean> observable = RtRxOkHttp.getApiService().getSale_logs(mMap);
        mMap.put("token", SPUtils.getToken());
        mMap.put("type", "1");// 类型 1: 提现记录
        // The page goes out as text; for example, after two load-more pulls from a fresh start it
        // is "3".
        mMap.put("page", page + "");
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int to) {
        hideProgressDialog();
        if (isSuccess) {
            if (to == 2) {

                MxBean mxBean= (MxBean) obj;
                if (mxBean.getCode().equals("200")) {
                    List<MxBean.ResultBean> resultBeanList = mxBean.getResult();
                    // Example: a refresh sets page to 1, so the old rows are cleared before the
                    // new ones are added; on page 2 or later the new rows are appended after the
                    // existing ones.
                    if (page == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(resultBeanList);
                    adapter.notifyDataSetChanged();
                }else{
                    toast(mxBean.getMsg());
                }
            }
        } else if (page > 1) page--;
        // Runs on success and failure alike, so neither the refresh header nor the load-more
        // footer stays open after a reply.
        smart.closeHeaderOrFooter();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request and lowered again if the request fails, so the
        // next pull asks for that page again.
        page++;
        getNet();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getNet();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
