/*
 * Shows the details of one message passed through the intent. initView sets the layout, and
 * initData sets the header, wires the back icon to finish(), and fills the time, title and body
 * views from the HomeMsg.ResultBean stored under the "data" extra.
 */
package com.veldelia.yijia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldelia.yijia.R;
import com.veldelia.yijia.base.BaseActivity;
import com.veldelia.yijia.bean.HomeMsg;

public class BrandActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;

    @Override
    public void initView() {
        // The layout is set here, so the bound views only exist once initView has run.
        setContentView(R.layout.activity_brand);
    }

    @Override
    public void addActivity() {
    }

    @Override
    public void initData() {
        tvTitle.setText("消息详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // The sender must put a HomeMsg.ResultBean under "data". The cast fails for any other
        // type, and a missing extra gives null.
        HomeMsg.ResultBean resultBean =(HomeMsg.ResultBean) getIntent().getSerializableExtra("data");
        time.setText(resultBean.getCreatetime());
        content.setText(resultBean.getTitle());
        title.setText(resultBean.getTitle());
    }
}
