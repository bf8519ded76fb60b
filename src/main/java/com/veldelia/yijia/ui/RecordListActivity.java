/*
 * Base for the record list screens: each subclass sets the title and sends one request in initData
 * with this as the callback, and response shows the answer in mList. The flag is not checked, so
 * any answer arriving here is read as a record list.
 */
package com.veldelia.yijia.ui;

import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.RecordListAdapter;
import com.veldelia.yijia.bean.ResRecordListBean;

/**
 * 记录列表: 子类给出标题和请求, 服务器的记录显示在 app_record_list_activity 的列表里
 */
public abstract class RecordListActivity extends BaseActivity implements RxJavaCallBack {

    @Override
    protected void initListener() {
    }

    @Override
    public void response(Object result, String flag) {
        ResRecordListBean recordBean = gson(result, ResRecordListBean.class);
        // A code other than "200" shows the server's message and leaves the list as it was.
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
