/*
 * Shows the goods of one category, named by a sticky EventBean whose object is the title, whose
 * tag is the category id and whose flag is the layout. initView reads that event, initData asks
 * for the category's goods, and response fills the grid; a tapped item is passed on as a new
 * sticky event to AppVipPrivilegeActivity.
 */
package com.veldelia.yijia.ui.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.Utils;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.MainCommonAdapter;
import com.veldelia.yijia.adapter.MainCommonAdapter1;
import com.veldelia.yijia.bean.ResMainCommonBean;
import com.veldelia.yijia.ui.system.AppVipPrivilegeActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 分类详情: 粘性事件 (标题, 分类 id, 列表类型), 类型 "1" 单列列表, 其余网格
 */
@Bind(layoutId = R.layout.app_main_cate_list_activity)
public class AppMainCateListActivity extends BaseActivity implements RxJavaCallBack, AdapterView.OnItemClickListener {

    private GridView mGrid;
    /**
     * Goods from the last answer, kept so that a tapped position can be mapped back to its item.
     */
    private List<ResMainCommonBean.ResultBean.DataBean> commonList;
    private boolean isList;

    @Override
    protected void initView() {
        mGrid = (GridView) findViewById(R.id.mGrid);
        // Registered before bean is read below, since the sticky event delivered to info is what
        // sets bean.
        initEventBus(this);
        setTitleText(String.valueOf(bean.getObject()));
        // Flag "1" gives one column with MainCommonAdapter1 rows; "2" or a null flag gives three
        // columns with MainCommonAdapter cells.
        isList = "1".equals(bean.getFlag());
        mGrid.setNumColumns(isList ? 1 : 3);
    }

    @Override
    protected void initListener() {
        mGrid.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getMainCateDetail(this, bean.getTag(), this);
    }

    @Override
    public void response(Object result, String flag) {
        ResMainCommonBean commonBean = gson(result, ResMainCommonBean.class);
        if (!commonBean.getCode().equals("200")) {
            Utils.hintDialog(this, commonBean.getMsg(), 2);
            return;
        }
        commonList = commonBean.getResult().getData();
        mGrid.setAdapter(isList
                ? new MainCommonAdapter1(this, commonList, R.layout.app_main_common_item1_layout1)
                : new MainCommonAdapter(this, commonList, R.layout.app_main_common_item1_layout));
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows exist only after response has set an adapter, so commonList is filled when a click
        // arrives; the event is posted before goTo so that the next screen finds it.
        postSticky(null, commonList.get(position).getThirdid(), commonList.get(position).getTitle());
        goTo(AppVipPrivilegeActivity.class);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
