/*
 * Loads the membership categories once and shows them in mCateList through VipCateAdapter, which
 * reports taps on sub items to appItemClick as a third id. That id, with the title found among the
 * loaded sub items, is posted as a sticky event before AppVipPrivilegeActivity is opened.
 */
package com.veldelia.yijia.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.VipCateAdapter;
import com.veldelia.yijia.adapter.VipCateItemAdapter;
import com.veldelia.yijia.bean.ResVipCateBean;
import com.veldelia.yijia.ui.system.AppVipPrivilegeActivity;

import java.util.List;

/**
 * 会员特权: 分类及其下级, 下级打开特权页
 */
@Bind(layoutId = R.layout.app_privilege_activity)
public class AppPrivilegeActivity extends BaseActivity implements RxJavaCallBack,
        VipCateItemAdapter.AppItemClickListener {

    private RecyclerView mCateList;
    /**
     * Categories from the last answer; appItemClick searches their sub items for titles.
     */
    private List<ResVipCateBean.ResultBean> cateList;

    @Override
    protected void initView() {
        setTitleText("会员特权");
        mCateList = (RecyclerView) findViewById(R.id.mCateList);
        // A RecyclerView lays out nothing without a layout manager; this one stacks the categories
        // vertically.
        mCateList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        sHttpManager.vipCate(this, this);
    }

    @Override
    public void response(Object result, String flag) {
        ResVipCateBean bean = gson(result, ResVipCateBean.class);
        if (!bean.getCode().equals("200")) {
            Utils.hintDialog(this, bean.getMsg(), 2);
            return;
        }
        cateList = bean.getResult();
        VipCateAdapter adapter = new VipCateAdapter(this, cateList, R.layout.app_vip_cate_item_layout);
        // 监听要在绑定前设置, 见 VipCateAdapter
        adapter.setAppItemClickListener(this);
        mCateList.setAdapter(adapter);
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void appItemClick(String thirdId) {
        // 点击只带回 third id, 标题从已加载的下级里找
        String title = "";
        // Every category is searched with no early exit, so if a third id appears twice the last
        // match's title wins; with no match the title stays empty, but the event is still posted.
        for (ResVipCateBean.ResultBean cate : cateList) {
            for (ResVipCateBean.ResultBean.XiajiBean item : cate.getXiaji()) {
                if (TextUtils.equals(thirdId, item.getThirdid())) title = item.getTitle();
            }
        }
        postSticky(null, thirdId, title);
        goTo(AppVipPrivilegeActivity.class);
    }
}
