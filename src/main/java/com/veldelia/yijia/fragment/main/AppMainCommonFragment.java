/*
 * Shows one category's top image and a grid of its items, and opens the chosen item's privilege
 * page. getInstance stores the category id in the fragment arguments. initData reads the id back
 * and requests getMainCateDetail, with this fragment receiving the reply. response loads the
 * result's image into sTopImg with glide, keeps the data list in commonList and builds the grid
 * adapter over it. onItemClick indexes that same list by position, or opens the login screen for a
 * user who fails the IS_LOGIN check.
 */
package com.veldelia.yijia.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.XGridView;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.MainCommonAdapter;
import com.veldelia.yijia.bean.ResMainCommonBean;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.veldelia.yijia.ui.system.AppVipPrivilegeActivity;

import java.util.List;

public class AppMainCommonFragment extends BaseFragment implements RxJavaCallBack, AdapterView.OnItemClickListener {

    @BindView(R.id.sTopImg)
    ImageView sTopImg;
    @BindView(R.id.sCateList)
    XGridView sCateList;

    private List<ResMainCommonBean.ResultBean.DataBean> commonList;

    public static AppMainCommonFragment getInstance(String id) {
        AppMainCommonFragment fragment = new AppMainCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        sCateList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        String id = getArguments().getString("id");
        sHttpManager.getMainCateDetail(getActivity(), id, this);
    }

    @Override
    public void response(Object data, String tag) {
        ResMainCommonBean bean = gson(data, ResMainCommonBean.class);
        // This check runs before getResult is touched. An error reply therefore changes neither
        // the top image nor the grid; it only shows the message in a hint dialog.
        if (!bean.getCode().equals("200")) {
            Utils.hintDialog(getActivity(), bean.getMsg(), 2);
            return;
        }

        glide(bean.getResult().getImg(), sTopImg);

        commonList = bean.getResult().getData();
        MainCommonAdapter adapter = new MainCommonAdapter(getActivity(), commonList, R.layout.app_main_common_item1_layout);
        sCateList.setAdapter(adapter);
    }

    @Override
    public void error(String message) {
        toast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_common_fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!s.getBoolean("IS_LOGIN")) {
            // An empty id and the un_new_main marker are posted in place of item data before login
            // opens from the bottom.
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }

        // The thirdid and title of the tapped entry are posted, then the privilege screen opens.
        postSticky(null, commonList.get(position).getThirdid(), commonList.get(position).getTitle());
        goTo(AppVipPrivilegeActivity.class);
    }
}
