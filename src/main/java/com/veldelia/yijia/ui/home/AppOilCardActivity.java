/*
 * Manages the user's fuel cards: initData loads the list, the add button sends the typed number,
 * and a long press asks before deleting that row's card. All answers come back to response, told
 * apart by flag, and a successful add or delete reloads the list so the screen follows the server.
 */
package com.veldelia.yijia.ui.home;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.RecordListAdapter;
import com.veldelia.yijia.bean.ResBaseBean;
import com.veldelia.yijia.bean.ResRecordListBean;

import java.util.List;

/**
 * 我的油卡: 添加卡号, 长按删除
 */
@Bind(layoutId = R.layout.app_oil_card_activity)
public class AppOilCardActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener,
        AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {

    private EditText mCardNum;
    private ListView mList;
    /**
     * Cards from the last list answer; positions in mList index into it to find the card ids.
     */
    private List<ResRecordListBean.ResultBean> cardList;
    /**
     * Row chosen by the long press, kept until the dialog is answered.
     */
    private int longPosition;

    @Override
    protected void initView() {
        setTitleText("我的油卡");
        mCardNum = (EditText) findViewById(R.id.mCardNum);
        mList = (ListView) findViewById(R.id.mList);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.mAdd).setOnClickListener(this);
        mList.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.oilCardList(this, TOKEN, this);
    }

    @Override
    public void response(Object result, String flag) {
        // Answers with any other flag are ignored.
        switch (flag) {
            case "oil_card_list":
                ResRecordListBean listBean = gson(result, ResRecordListBean.class);
                if (!listBean.getCode().equals("200")) {
                    Utils.hintDialog(this, listBean.getMsg(), 2);
                    return;
                }
                cardList = listBean.getResult();
                mList.setAdapter(new RecordListAdapter(this, cardList, R.layout.app_record_item_layout));
                break;
            case "add_oil_card":
            case "delete_oil_card":
                // Add and delete share one handling: the server's message is shown every time, and
                // only on code "200" is the field cleared and the list asked for again. For
                // example, a successful add empties the box and shows the new row once the reload
                // arrives.
                ResBaseBean baseBean = gson(result, ResBaseBean.class);
                toast(baseBean.getMsg());
                if (baseBean.getCode().equals("200")) {
                    mCardNum.setText("");
                    sHttpManager.oilCardList(this, TOKEN, this);
                }
                break;
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        // An empty field is refused before any request is sent.
        if (isEmpty(getText(mCardNum))) {
            toast("请输入油卡卡号");
            return;
        }
        sHttpManager.addOilCard(this, TOKEN, getText(mCardNum), this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        longPosition = position;
        new SystemDialog.Builder(this)
                .setMessage("确定要删除该油卡吗?")
                .setNegativeButton("取消", this)
                .setPositiveButton("删除", this)
                .create().show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the positive "删除" button deletes; "取消" just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            sHttpManager.deleteOilCard(this, TOKEN, cardList.get(longPosition).getId(), this);
        }
    }
}
