/*
 * Shows a list of articles loaded from the server and opens each one in a web page when it is
 * tapped. initData shows a progress dialog and starts the request with tag 1. httpResponse hides
 * the dialog, and on a successful tag-1 reply with code "200" it fills the list through
 * MineFindAdapter; otherwise it shows a failure hint.
 */
package com.veldelia.yijia.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.MineFindAdapter;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.HomeMsg;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.ui.system.AppWebActivity;

import java.util.List;

import rx.Observable;

/**
 * 发现
 */
public class AppFindFragment extends BaseFragment implements AdapterView.OnItemClickListener,HttpRxListener {

    // 界面控件
    @BindView(R.id.sFindList)
    ListView sFindList;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.app_mine_find_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(sToolbar);
    }

    @Override
    protected void initListener() {
        sFindList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        showProgressDialog("加载中..", 0);
        BaseParameter params = BaseParameter.getHashMap();
        Observable<HomeMsg> articleLists = RtRxOkHttp.getApiService().getArticleLists(params);
        params.put("page", "1");
        params.put("catid", "24");
        // Tag 1 is what httpResponse checks to recognise this request's reply.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), articleLists, this, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items come from the HomeMsg.ResultBean list set in httpResponse, so the
        // cast matches what getItemAtPosition returns.
        HomeMsg.ResultBean item = (HomeMsg.ResultBean) parent.getItemAtPosition(position);
        // 跳转至H5网页详情
        AppWebActivity.openMain(getActivity(), item.getTitle(), item.getVideo_url());
    }

    @Override
    public void httpResponse(Object response, boolean isSuccees, int tag) {
        // Runs before any checks so that the progress dialog also closes on failures; a failed
        // request shows no other message.
        hideProgressDialog();
        if (isSuccees&&tag==1){
            HomeMsg homeMsg= (HomeMsg) response;
            // In this response the code is a string, compared with equals.
            if (homeMsg.getCode().equals("200")){
                List<HomeMsg.ResultBean> result = homeMsg.getResult();
                MineFindAdapter mineFindAdapter=new MineFindAdapter(getActivity(),result,R.layout.fond_item);
                sFindList.setAdapter(mineFindAdapter);
            }else {
                Utils.hintDialog(getActivity(),"获取数据失败",2);
            }
        }
    }
}
