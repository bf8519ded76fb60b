/*
 * Lists the user's notifications in a RecyclerView, marks one as read when it is tapped, and
 * deletes one after confirmation in a dialog opened by a long press. Every server call goes
 * through sHttpManager with a string tag, and response dispatches on that tag: "notice" fills the
 * list, while "update_push" and "delete_notice" change it in place. noticeList, adapter and the
 * two saved positions are shared between the click handlers and response. A click records its
 * position before sending the request, and the reply applies its change at that position.
 */
package com.veldelia.yijia.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.dialog.AlertDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.NotificationAdapter;
import com.veldelia.yijia.bean.ResBaseBean;
import com.veldelia.yijia.bean.ResNotificationBean;

import java.util.List;

/**
 * 消息通知
 */
@Bind(layoutId = R.layout.app_notification_activity)
public class AppNotificationActivity extends BaseActivity implements RxJavaCallBack,
        NotificationAdapter.NoticeLongClickListener,
        NotificationAdapter.NoticeClickListener, View.OnClickListener {

    @BindView(R.id.mNoticeList)
    RecyclerView mNoticeList;

    /**
     * Built once in initView and reused for every delete; initListener needs it to exist already.
     */
    private AlertDialog mDeleteNotice;
    private NotificationAdapter adapter;
    private List<ResNotificationBean.ResultBean> noticeList;
    /**
     * Index of the most recent long press; the delete_notice reply removes whatever index this
     * holds when it arrives.
     */
    private int longPosition;
    /**
     * Index of the most recent tap; the update_push reply marks whatever index this holds when it
     * arrives.
     */
    private int clickPosition;

    @Override
    protected void initView() {
        setTitleText("消息通知");
        mNoticeList.setLayoutManager(new LinearLayoutManager(this));
        mDeleteNotice = mDialogManager.dialogFullScreen(this, R.layout.app_notice_delete_dialog);
        mDeleteNotice.setText(R.id.mMessage, "确定要删除该消息吗?");
    }

    @Override
    protected void initListener() {
        mDeleteNotice.getView(R.id.mCancel).setOnClickListener(this);
        mDeleteNotice.getView(R.id.mConfirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.pushNotice(this, TOKEN, "notice", this);
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "notice":
                ResNotificationBean bean = gson(data, ResNotificationBean.class);
                // A non-200 reply shows the server message and leaves the list unset.
                if (!bean.getCode().equals("200")) {
                    toast(bean.getMsg());
                    return;
                }
                noticeList = bean.getResult();
                // An empty or missing result creates no adapter, so the list stays blank.
                if (noticeList != null && noticeList.size() > 0) {
                    adapter = new NotificationAdapter(this, noticeList, R.layout.item_notice_layout);
                    mNoticeList.setAdapter(adapter);
                    adapter.setOnNoticeClickListener(this);
                    adapter.setOnNoticeLongClickListener(this);
                }
                break;
            case "update_push":
                ResBaseBean base = gson(data, ResBaseBean.class);
                if (!base.getCode().equals("200")) {
                    return;
                }
                // Only the local item is set to read, and only after a 200 reply; any other code
                // changes nothing and shows no message.
                noticeList.get(clickPosition).setIs_read(1);
                adapter.notifyDataSetChanged();
                break;
            case "delete_notice":
                // The dialog is closed before the code check, so it closes whether or not the
                // delete succeeded.
                mDeleteNotice.dismiss();
                ResBaseBean deleteBean = gson(data, ResBaseBean.class);
                if (!deleteBean.getCode().equals("200")) {
                    return;
                }
                // Removing shifts later items up by one; deleting index 1 of three items moves the
                // old index 2 to index 1.
                noticeList.remove(longPosition);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void error(String message) {
        toast(message);
        // The check is needed because errors can come from the notice or mark-read calls while the
        // dialog is closed.
        if (mDeleteNotice.isShowing()) {
            mDeleteNotice.dismiss();
        }
    }

    @Override
    public void onNoticeLongClick(int position) {
        longPosition = position;
        mDeleteNotice.show();
    }

    @Override
    public void onNoticeClick(int position) {
        clickPosition = position;
        sHttpManager.updatePush(this, TOKEN, noticeList.get(position).getId(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCancel:
                mDeleteNotice.dismiss();
                break;
            case R.id.mConfirm:
                // The dialog stays open here until the delete_notice reply or error closes it.
                sHttpManager.deleteNotice(this, TOKEN, noticeList.get(longPosition).getId(), this);
                break;
        }
    }

}
