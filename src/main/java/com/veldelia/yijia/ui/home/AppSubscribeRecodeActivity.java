/*
 * Lists the current user's reservation records and lets the user cancel a reservation through a
 * confirm dialog. initData sends the query, and its "scenic_recode" response fills the XListView.
 * Tapping any row shows the same dialog, and confirming sends unRegisterSubscribe with TOKEN. A
 * successful "un_register" response sends the query again, which reloads the list.
 */
package com.veldelia.yijia.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.dialog.AlertDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.XListView;
import com.gyf.barlibrary.ImmersionBar;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.SubscribeRecodeAdapter;
import com.veldelia.yijia.bean.ResBaseBean;
import com.veldelia.yijia.bean.ResSubscribeRecodeBean;

import java.util.List;

@Bind(layoutId = R.layout.app_subscribe_recode_activity)
public class AppSubscribeRecodeActivity extends BaseActivity implements View.OnClickListener,
        RxJavaCallBack {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.mLeftBack)
    FrameLayout mLeftBack;
    @BindView(R.id.mRecodeList)
    XListView mRecodeList;

    /**
     * Replaced by each successful query result.
     */
    private List<ResSubscribeRecodeBean.ResultBean> recodeList;
    private int locationPosition;
    /**
     * A single dialog is built in initView and reused, and initListener attaches its button
     * listeners, so initView must run first.
     */
    private AlertDialog mHintAlert;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        // The toolbar takes the place of the base title bar hidden just above.
        supportToolBar(sToolbar);
        // statusBarDarkFont(false) keeps the status bar icons and text light.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        mHintAlert = mDialogManager.dialogFullScreen(this, R.layout.app_system_dialog);
        TextView mHint = (TextView) mHintAlert.getView(R.id.sHint);
        TextView mHintMsg = (TextView) mHintAlert.getView(R.id.reminder_message);
        TextView mHintOk = (TextView) mHintAlert.getView(R.id.confirm_dialog);
        TextView mHintCancel = (TextView) mHintAlert.getView(R.id.cancel_dialog);
        mHint.setText("温馨提示");
        mHintMsg.setText("确定要取消预约该景区吗?");
        mHintOk.setText("确定");
        mHintCancel.setText("再想想");
    }

    @Override
    protected void initListener() {
        mLeftBack.setOnClickListener(this);
        // Both dialog buttons are routed to this activity's onClick and told apart there by id.
        mHintAlert.getView(R.id.cancel_dialog).setOnClickListener(this);
        mHintAlert.getView(R.id.confirm_dialog).setOnClickListener(this);
        mRecodeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same dialog; the tapped position is not recorded.
                mHintAlert.show();
            }
        });
    }

    @Override
    protected void initData() {
        sHttpManager.subscribeRecode(this, TOKEN, this);    // 查询当前用户预约记录
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLeftBack :
                onBackPressed();
                break;
            case R.id.cancel_dialog :
                mHintAlert.dismiss();
                break;
            case R.id.confirm_dialog :
                // The dialog closes right after the request is sent; the outcome arrives later in
                // response as "un_register".
                sHttpManager.unRegisterSubscribe(this, TOKEN, this);
                mHintAlert.dismiss();
                break;
        }
    }

    @Override
    public void response(Object result, String action) {
        switch (action) {
            case "scenic_recode" :      // 查询当前用户预约记录
                ResSubscribeRecodeBean bean = gson(result, ResSubscribeRecodeBean.class);
                // Success is the string code "200"; any other code shows the server's message and
                // leaves the list as it was.
                if (!bean.getCode().equals("200")) {
                    toast(bean.getMsg());
                } else {
                    recodeList = bean.getResult();
                    // A null or empty result only shows a toast, so any adapter set earlier stays
                    // in place.
                    if (recodeList != null && recodeList.size() > 0) {
                        SubscribeRecodeAdapter adapter = new SubscribeRecodeAdapter(this, recodeList, R.layout.app_subscribe_recode_item_layout);
                        mRecodeList.setAdapter(adapter);
                    } else {
                        toast("暂无相关预约记录");
                    }
                }
                break;
            case "un_register" :        // 预约取消
                ResBaseBean baseBean = gson(result, ResBaseBean.class);
                // Both branches show the server message; a success reloads the list.
                if (!baseBean.getCode().equals("200")) {
                    toast(baseBean.getMsg());
                } else {
                    toast(baseBean.getMsg());
                    // Queries the records again so the cancelled reservation is reloaded from the
                    // server.
                    sHttpManager.subscribeRecode(this, TOKEN, this);
                }
                break;

        }
    }

    @Override
    public void error(String msg) {
        // Network or parse errors are shown only as a toast.
        toast(msg);
    }
}
