/*
 * Edits the nickname: the save button sends the typed name, and response shows the server's
 * message and closes the screen on success.
 */
package com.veldelia.yijia.ui.mine;

import android.view.View;
import android.widget.EditText;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.yijia.R;
import com.veldelia.yijia.bean.ResBaseBean;

/**
 * 修改昵称
 */
@Bind(layoutId = R.layout.app_change_name_activity)
public class AppChangeNameActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener {

    private EditText mName;

    @Override
    protected void initView() {
        setTitleText("修改昵称");
        mName = (EditText) findViewById(R.id.mName);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.mSave).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // An empty name is refused before any request is sent.
        if (isEmpty(getText(mName))) {
            toast("昵称不能为空!");
            return;
        }
        sHttpManager.changeName(this, TOKEN, getText(mName), this);
    }

    @Override
    public void response(Object result, String flag) {
        ResBaseBean baseBean = gson(result, ResBaseBean.class);
        toast(baseBean.getMsg());
        // On any other code the screen stays open with the typed name, so the user can change it
        // and save again.
        if (baseBean.getCode().equals("200")) {
            finish();
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }
}
