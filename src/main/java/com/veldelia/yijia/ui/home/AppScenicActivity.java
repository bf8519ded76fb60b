/*
 * Shows scenic spots in mList and, below them, the tickets of the last tapped spot in mTicketList.
 * initData asks for the spots, a tap asks for that spot's detail by id, and response tells the two
 * answers apart by flag; the right title button opens the booking records.
 */
package com.veldelia.yijia.ui.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.RecordListAdapter;
import com.veldelia.yijia.adapter.ScenicTicketAdapter;
import com.veldelia.yijia.bean.ResNormalScenicDetailBean;
import com.veldelia.yijia.bean.ResRecordListBean;

import java.util.List;

/**
 * 风景区: 景区列表, 点击景区在下方列出门票; 右上角预约记录
 */
@Bind(layoutId = R.layout.app_scenic_activity)
public class AppScenicActivity extends BaseActivity implements RxJavaCallBack,
        AdapterView.OnItemClickListener, AppListener.OnRightButtonClickListener {

    private ListView mList;
    private ListView mTicketList;
    /**
     * Spots from the last list answer; tapped positions index into it to find the spot ids.
     */
    private List<ResRecordListBean.ResultBean> scenicList;

    @Override
    protected void initView() {
        setTitleText("风景区");
        setRightText("预约记录");
        mList = (ListView) findViewById(R.id.mList);
        mTicketList = (ListView) findViewById(R.id.mTicketList);
    }

    @Override
    protected void initListener() {
        mList.setOnItemClickListener(this);
        setOnRightButtonClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.scenicList(this, TOKEN, this);
    }

    @Override
    public void response(Object result, String flag) {
        // Answers with other flags are ignored.
        switch (flag) {
            case "scenic_list":
                ResRecordListBean listBean = gson(result, ResRecordListBean.class);
                if (!listBean.getCode().equals("200")) {
                    Utils.hintDialog(this, listBean.getMsg(), 2);
                    return;
                }
                scenicList = listBean.getResult();
                mList.setAdapter(new RecordListAdapter(this, scenicList, R.layout.app_record_item_layout));
                break;
            case "scenic_detail":
                ResNormalScenicDetailBean detailBean = gson(result, ResNormalScenicDetailBean.class);
                if (!detailBean.getCode().equals("200")) {
                    // A failed detail only shows a toast, so the tickets of the previous spot stay
                    // listed.
                    toast(detailBean.getMsg());
                    return;
                }
                // Each successful detail replaces the ticket adapter, so only the last answered
                // spot's tickets show; after two quick taps, whichever detail answers last is
                // shown.
                mTicketList.setAdapter(new ScenicTicketAdapter(this, detailBean.getResult().getTicket_list(), R.layout.app_scenic_ticket_item_layout));
                break;
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks can only reach rows that exist, so scenicList has been filled by then.
        sHttpManager.scenicLowDetail(this, TOKEN, scenicList.get(position).getId(), this);
    }

    @Override
    public void onRightButtonClick(View view) {
        goTo(AppSubscribeRecodeActivity.class);
    }
}
