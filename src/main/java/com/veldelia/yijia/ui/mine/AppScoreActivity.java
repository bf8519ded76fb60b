/*
 * Points shop with two views in one place, a grid of goods and a list of point records, of which
 * showRecord makes one visible at a time. initData loads the goods, a tapped item asks to redeem
 * it, and the right title button either fetches and shows the records or goes back to the goods.
 * All answers come to response, told apart by flag.
 */
package com.veldelia.yijia.ui.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.ScoreListAdapter;
import com.veldelia.yijia.adapter.ScoreRecordAdapter;
import com.veldelia.yijia.bean.ResBaseBean;
import com.veldelia.yijia.bean.ResScoreListBean;
import com.veldelia.yijia.bean.ResScoreRecordBean;

import java.util.List;

/**
 * 积分商城: 积分商品, 点击兑换; 右上角切换积分记录
 */
@Bind(layoutId = R.layout.app_score_activity)
public class AppScoreActivity extends BaseActivity implements RxJavaCallBack,
        AppListener.OnAppItemClickListener, AppListener.OnRightButtonClickListener {

    private GridView mScoreList;
    private ListView mRecordList;
    /**
     * Goods from the last list answer; tapped positions index into it to find the product id.
     */
    private List<ResScoreListBean.ResultBean> scoreList;

    @Override
    protected void initView() {
        setTitleText("积分商城");
        setRightText("积分记录");
        mScoreList = (GridView) findViewById(R.id.mScoreList);
        mRecordList = (ListView) findViewById(R.id.mRecordList);
    }

    @Override
    protected void initListener() {
        setOnRightButtonClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getScoreList(this, TOKEN, this);
    }

    @Override
    public void response(Object result, String flag) {
        switch (flag) {
            case "score_list":
                ResScoreListBean listBean = gson(result, ResScoreListBean.class);
                if (!listBean.getCode().equals("200")) {
                    Utils.hintDialog(this, listBean.getMsg(), 2);
                    return;
                }
                scoreList = listBean.getResult();
                ScoreListAdapter adapter = new ScoreListAdapter(this, scoreList, R.layout.app_score_item_layout);
                // Taps arrive through the adapter's listener with the item position and are
                // handled in onAppItemClick.
                adapter.setOnAppItemClickListener(this);
                mScoreList.setAdapter(adapter);
                break;
            case "score_record":
                ResScoreRecordBean recordBean = gson(result, ResScoreRecordBean.class);
                if (!recordBean.getCode().equals("200")) {
                    toast(recordBean.getMsg());
                    return;
                }
                mRecordList.setAdapter(new ScoreRecordAdapter(this, recordBean.getResult(), R.layout.app_score_record_item_layout));
                // The records show only after a successful answer; a failed one leaves the goods
                // grid in view.
                showRecord(true);
                break;
            case "convert":
                // 兑换成功与否都显示服务器的提示
                toast(gson(result, ResBaseBean.class).getMsg());
                break;
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onAppItemClick(int position) {
        sHttpManager.productConvert(this, TOKEN, scoreList.get(position).getId(), this);
    }

    @Override
    public void onRightButtonClick(View view) {
        // With the records visible, the button returns to the goods without a request; otherwise
        // it fetches the records again, so each opening shows fresh data.
        if (mRecordList.getVisibility() == View.VISIBLE) {
            showRecord(false);
        } else {
            sHttpManager.getScoreRecord(this, TOKEN, this);
        }
    }

    /**
     * showRecord(true) shows the records, hides the goods and names the button "积分商品"; false does
     * the reverse and names it "积分记录".
     */
    private void showRecord(boolean record) {
        mRecordList.setVisibility(record ? View.VISIBLE : View.GONE);
        mScoreList.setVisibility(record ? View.GONE : View.VISIBLE);
        setRightText(record ? "积分商品" : "积分记录");
    }
}
