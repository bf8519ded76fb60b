package com.veldelia.yijia.ui.mine;

import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.RecordListAdapter;
import com.veldelia.yijia.bean.ResRecordListBean;

/**
 * 市场: 我的团队成员
 */
@Bind(layoutId = R.layout.app_record_list_activity)
public class AppBazaarActivity extends BaseActivity implements RxJavaCallBack {

    @Override
    protected void initView() {
        setTitleText("市场");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        sHttpManager.getMarket(this, TOKEN, this);
    }

    @Override
    public void response(Object result, String flag) {
        ResRecordListBean recordBean = gson(result, ResRecordListBean.class);
        if (!recordBean.getCode().equals("200")) {
            Utils.hintDialog(this, recordBean.getMsg(), 2);
            return;
        }
        ((ListView) findViewById(R.id.mList)).setAdapter(new RecordListAdapter(this, recordBean.getResult(), R.layout.app_record_item_layout));
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }
}
