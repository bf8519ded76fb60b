/*
 * Shows one category's items as a list and opens the chosen item's privilege page. getInstance
 * stores the category id in the fragment arguments. initData reads the id back and passes it to
 * getMainCateDetail, with this fragment as the callback. response parses the reply, shows a hint
 * dialog and stops unless the code is "200", and otherwise keeps the result's data list in
 * commonList and builds the list adapter from it. onItemClick reads commonList by the tapped
 * position, or sends a user who fails the IS_LOGIN check to the login screen.
 */
package com.veldelia.yijia.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.XListView;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.MainCommonAdapter1;
import com.veldelia.yijia.bean.ResMainCommonBean;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.veldelia.yijia.ui.system.AppVipPrivilegeActivity;

import java.util.List;

public class AppMainCommon1Fragment extends BaseFragment implements AdapterView.OnItemClickListener, RxJavaCallBack {


    @BindView(R.id.sCateList)
    XListView sCateList;

    private List<ResMainCommonBean.ResultBean.DataBean> commonList;

    /**
     * The id goes into the arguments rather than a field, so Android restores it with the fragment
     * when the fragment is recreated.
     */
    public static AppMainCommon1Fragment getInstance(String id) {
        AppMainCommon1Fragment fragment = new AppMainCommon1Fragment();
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
        // The code is compared as text. Any other value shows the server message and leaves the
        // current list and adapter untouched.
        if (!bean.getCode().equals("200")) {
            Utils.hintDialog(getActivity(), bean.getMsg(), 2);
            return;
        }

        commonList = bean.getResult().getData();
        MainCommonAdapter1 adapter = new MainCommonAdapter1(getActivity(), commonList, R.layout.app_main_common_item1_layout1);
        sCateList.setAdapter(adapter);
    }

    @Override
    public void error(String message) {
        toast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_main_common1_fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!s.getBoolean("IS_LOGIN")) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }

        // position indexes commonList directly, which is the same list the adapter was built from
        // in response.
        postSticky(null, commonList.get(position).getThirdid(), commonList.get(position).getTitle());
        goTo(AppVipPrivilegeActivity.class);
    }
}
