package com.veldelia.yijia.ui.home;

import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.RecordListAdapter;
import com.veldelia.yijia.bean.ResRecordListBean;

/**
 * 幸运抽奖: 抽奖活动列表
 */
@Bind(layoutId = R.layout.app_record_list_activity)
public class AppLotteryActivity extends BaseActivity implements RxJavaCallBack {

    @Override
    protected void initView() {
        setTitleText("幸运抽奖");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        sHttpManager.lottery(this, TOKEN, this);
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
