/*
 * Shows a list of articles fetched once when the screen loads, and opens a tapped item in
 * AppWebActivity. initData calls getNet, which shows a progress dialog and sends the article
 * request with page "1" and catid "24". The reply arrives in httpResponse, which builds a
 * MineFindAdapter over the returned items. onItemClick reads the bean for the tapped row back from
 * the list and passes its title and video URL on.
 */
package com.veldelia.yijia.ui.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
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
 * 我的发现
 */
@Bind(layoutId = R.layout.app_mine_find_activity)
public class AppMineFindActivity extends BaseActivity implements HttpRxListener, AdapterView.OnItemClickListener {

    @BindView(R.id.sFindList)
    ListView sFindList;

    @Override
    protected void initView() {
        setTitleText("我的发现");
    }

    @Override
    protected void initListener() {
        sFindList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getNet();
    }

    private void getNet() {
        // The dialog stays up until httpResponse hides it, which it does for every reply whatever
        // its tag or outcome.
        showProgressDialog("加载中..", 0);
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<HomeMsg> observable = RtRxOkHttp.getApiService().getArticleLists(baseParameter);
        baseParameter.put("page", "1");
        baseParameter.put("catid", "24");
        // Tag 1 comes back to httpResponse, which only handles tag 1.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean sucess, int tag) {
        hideProgressDialog();
        // A failed request only hides the dialog; the list stays empty and no message is shown.
        if (sucess && tag == 1) {
            HomeMsg findMsg = (HomeMsg) data;
            // The code is compared as a string, so only the exact text "200" counts as success.
            if (!findMsg.getCode().equals("200")) {
                Utils.hintDialog(this, "获取数据失败", 2);
                return;
            }
            List<HomeMsg.ResultBean> result = findMsg.getResult();
            // Each successful reply installs a new adapter rather than adding to the old one.
            MineFindAdapter adapter = new MineFindAdapter(this, result, R.layout.fond_item);
            sFindList.setAdapter(adapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter returning, for each position, the ResultBean it was built
        // with.
        HomeMsg.ResultBean bean = (HomeMsg.ResultBean) parent.getItemAtPosition(position);
        AppWebActivity.openMain(this, bean.getTitle(), bean.getVideo_url());
    }
}
