package com.veldelia.yijia.ui;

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
import com.veldelia.yijia.ui.system.AppWebActivity;

import rx.Observable;

/**
 * 视频列表
 */
@Bind(layoutId = R.layout.app_video_list_activity)
public class VideoListActivity extends BaseActivity implements HttpRxListener, AdapterView.OnItemClickListener {

    private ListView sVideoList;

    @Override
    protected void initView() {
        setTitleText("视频");
        sVideoList = (ListView) findViewById(R.id.sVideoList);
    }

    @Override
    protected void initListener() {
        sVideoList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        showProgressDialog("加载中..", 0);
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<HomeMsg> observable = RtRxOkHttp.getApiService().getArticleLists(baseParameter);
        baseParameter.put("page", "1");
        baseParameter.put("catid", "25");
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean success, int tag) {
        hideProgressDialog();
        if (!success || !((HomeMsg) data).getCode().equals("200")) {
            Utils.hintDialog(this, "获取数据失败", 2);
            return;
        }
        sVideoList.setAdapter(new MineFindAdapter(this, ((HomeMsg) data).getResult(), R.layout.fond_item));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeMsg.ResultBean item = (HomeMsg.ResultBean) parent.getItemAtPosition(position);
        AppWebActivity.openMain(this, item.getTitle(), item.getVideo_url());
    }
}
