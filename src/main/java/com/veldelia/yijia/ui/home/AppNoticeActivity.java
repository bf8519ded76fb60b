/*
 * Lists notice articles by calling RtRxOkHttp directly instead of the shared manager: initData
 * sends the request, httpResponse fills mList with MineFindAdapter, and a tapped row opens
 * BrandActivity with that article.
 */
package com.veldelia.yijia.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.MineFindAdapter;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.HomeMsg;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;

import rx.Observable;

/**
 * 公告: 公告文章列表, 点击看详情
 */
@Bind(layoutId = R.layout.app_record_list_activity)
public class AppNoticeActivity extends BaseActivity implements HttpRxListener, AdapterView.OnItemClickListener {

    private ListView mList;

    @Override
    protected void initView() {
        setTitleText("公告");
        mList = (ListView) findViewById(R.id.mList);
    }

    @Override
    protected void initListener() {
        mList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the first page is requested; the dialog is closed in httpResponse on both success
        // and failure.
        showProgressDialog("加载中..", 0);
        BaseParameter map = BaseParameter.getHashMap();
        map.put("page", "1");
        map.put("catid", "23");     // 公告分类
        Observable<HomeMsg> observable = RtRxOkHttp.getApiService().getArticleLists(map);
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void httpResponse(Object result, boolean success, int tag) {
        hideProgressDialog();
        // A network failure just closes the dialog and leaves the list empty, with no message; the
        // tag is not checked because only one request is made.
        if (!success) {
            return;
        }
        HomeMsg msg = (HomeMsg) result;
        if (!msg.getCode().equals("200")) {
            Utils.hintDialog(this, "获取数据失败", 2);
            return;
        }
        mList.setAdapter(new MineFindAdapter(this, msg.getResult(), R.layout.fond_item));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, BrandActivity.class);
        // The cast picks the putExtra overload for the bean, which works only while
        // HomeMsg.ResultBean is Serializable or Parcelable and the adapter returns that bean as
        // the row's item.
        intent.putExtra("data", (HomeMsg.ResultBean) parent.getItemAtPosition(position));
        startActivity(intent);
    }
}
