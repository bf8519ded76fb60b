/*
 * Search screen that shows server-suggested keyword tags and locally stored history tags, and
 * opens AppShopListActivity with the chosen keyword, the current goods type and search flag "1".
 * initView sets up the toolbar and registers for EventBus. initData requests suggestions through
 * RtRxOkHttp with request code 1, and httpResponse sends that reply to setLike. onResume reloads
 * history from Token through setSearchData. The radio group writes the shared type field, which
 * every launch path (history tag, suggestion tag, search button, Enter key) reads at click time.
 */
package com.veldelia.yijia.ui.system;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.yijia.R;
import com.veldelia.yijia.base.BaseParameter;
import com.veldelia.yijia.bean.SearchLikeBean;
import com.veldelia.yijia.https.HttpRxListener;
import com.veldelia.yijia.https.RtRxOkHttp;
import com.veldelia.yijia.utils.StringUtils;
import com.veldelia.yijia.utils.Token;
import com.veldelia.yijia.view.TagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

@Bind(layoutId = R.layout.fragment_app)
public class AppSearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, HttpRxListener, View.OnKeyListener {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.ll_histroy)
    LinearLayout llHistroy;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    /**
     * Working copy of the history, cleared and refilled from Token.getHistory on every
     * setSearchData call.
     */
    private List<String> histroyList;
    /**
     * Goods-type code sent as the "goods_type" extra on every search launch; "1" is the same value
     * the rbTB case sets, and only onCheckedChanged changes it.
     */
    private String type = "1";

    @Override
    public void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(sToolbar);
        histroyList = new ArrayList<>();
        // Registers for EventBus so the sticky info subscriber receives an EventBean that was
        // posted before this screen opened.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        rgroup.setOnCheckedChangeListener(this);
    }


    @Override
    public void initData() {
        getLikeNet();
    }

    /**
     * The 1 passed to createRtRx is the request code handed back as type in httpResponse, where
     * case 1 casts the result to SearchLikeBean.
     */
    private void getLikeNet() {
        BaseParameter para = BaseParameter.getHashMap();
        Observable<SearchLikeBean> rxJava = RtRxOkHttp.getApiService().getSearchLikeNet(para);
        RtRxOkHttp.getInstance().createRtRx(AppSearchActivity.this, rxJava, AppSearchActivity.this, 1);
    }

    /**
     * Only successful replies with request code 1 are used; a body whose code is not 200 is
     * ignored, so the suggestion area keeps whatever it showed before.
     */
    @Override
    public void httpResponse(Object o, boolean isResult, int type) {
        if (isResult) {
            switch (type) {
                case 1:
                    SearchLikeBean bean = (SearchLikeBean) o;
                    if (bean.getCode() == 200) {
                        setLike(bean.getResult());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the history area from scratch each call; removeAllViews runs first so repeated
     * onResume calls replace the TagLayout instead of stacking a new one.
     */
    private void setHistory(List<String> list) {
        llHistroy.removeAllViews();
        TagLayout tagLayout = new TagLayout(this);
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so the anonymous click listener can capture this tag's
            // keyword.
            final String content = list.get(i);
            TextView txtView = new TextView(this);
            txtView.setText(content);
            //避免内容过多时换行过多,同样设置MaxWidth
            txtView.setMaxLines(1);
            txtView.setEllipsize(TextUtils.TruncateAt.END);
            txtView.setTextColor(getResources().getColor(R.color.gray46));
            txtView.setMaxWidth(StringUtils.dp2px(this, 260));//设置TextView的最大宽度，长则省略
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, while the maximum width above is 260 dp converted through
            // dp2px.
            params.setMargins(10, 10, 10, 10);
            txtView.setTextSize(12);
            txtView.setGravity(Gravity.CENTER);
            txtView.setLayoutParams(params);
            txtView.setBackgroundResource(R.drawable.txt_search);//包含边框和颜色以及弧度的drawable文件
//                文字点击事件
            txtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type is read when the tag is tapped, not when it was built, so the current
                    // radio selection applies.
                    startActivity(new Intent(AppSearchActivity.this, AppShopListActivity.class).putExtra("keyword", content).putExtra("goods_type", type).putExtra("search", "1"));
                }
            });
            tagLayout.addView(txtView);
        }
        llHistroy.addView(tagLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads history on every return to this screen, so keywords saved through
        // Token.addHistory before a search show up when the user comes back.
        setSearchData();
    }

    /**
     * Same tag layout and click behaviour as setHistory, but fills llSearch with the name of each
     * suggested result.
     */
    private void setLike(List<SearchLikeBean.ResultBean> list) {
        llSearch.removeAllViews();
        TagLayout tagLayout = new TagLayout(this);
        for (int i = 0; i < list.size(); i++) {
            final String content = list.get(i).getName();
            TextView txtView = new TextView(this);
            txtView.setText(content);
            //避免内容过多时换行过多,同样设置MaxWidth
            txtView.setMaxLines(1);
            txtView.setEllipsize(TextUtils.TruncateAt.END);
            txtView.setTextColor(getResources().getColor(R.color.gray46));
            txtView.setMaxWidth(StringUtils.dp2px(this, 260));//设置TextView的最大宽度，长则省略
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            txtView.setTextSize(12);
            txtView.setGravity(Gravity.CENTER);
            txtView.setLayoutParams(params);
            txtView.setBackgroundResource(R.drawable.txt_search);//包含边框和颜色以及弧度的drawable文件
//            文字点击事件
            txtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AppSearchActivity.this, AppShopListActivity.class).putExtra("keyword", content).putExtra("goods_type", type).putExtra("search", "1"));
                }
            });
            tagLayout.addView(txtView);
        }
        llSearch.addView(tagLayout);
    }

    @OnClick({R.id.ivBack, R.id.tvSearch,R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.iv_del:
                // Clears stored history, then setSearchData finds the list empty and hides the
                // history section.
                Token.closeHistory();
                setSearchData();
                break;

            case R.id.tvSearch:
                // An empty box shows a toast and launches nothing; otherwise the keyword is saved
                // to history before the list screen opens.
                if (!TextUtils.isEmpty(StringUtils.getText(etSearch))) {
                    Token.addHistory(StringUtils.getText(etSearch));
                    startActivity(new Intent(AppSearchActivity.this, AppShopListActivity.class).putExtra("keyword", StringUtils.getText(etSearch)).putExtra("goods_type", type).putExtra("search", "1"));
                } else {
                    toast("请先输入搜索内容");
                }

                break;
        }
    }

    /**
     * Visibility follows the list size: with no history the section is GONE and setHistory is
     * skipped, leaving the old tags hidden rather than rebuilt.
     */
    private void setSearchData() {
        histroyList.clear();
        histroyList.addAll(Token.getHistory());
        if(histroyList.size()>0){
            llHistroy.setVisibility(View.VISIBLE);
            setHistory(histroyList);
        }else{
            llHistroy.setVisibility(View.GONE);
        }
        // Sets the Enter-key handler again on each refresh; the new call replaces the earlier
        // listener.
        etSearch.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Enter runs a search and is consumed by returning true; the
        // matching ACTION_UP and all other keys return false.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword =StringUtils.getText(etSearch);
            if (!TextUtils.isEmpty(keyword)) {
                Token.addHistory(keyword);
                startActivity(new Intent(AppSearchActivity.this, AppShopListActivity.class).putExtra("keyword", StringUtils.getText(etSearch)).putExtra("goods_type", type).putExtra("search", "1"));
            } else {
                toast("请先输入搜索内容");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the five radio buttons to codes "1" to "5"; an id outside these cases leaves type
        // unchanged.
        switch (checkedId) {
            case R.id.rbTB:
                type = "1";
                break;
            case R.id.rbQuan:
                type = "2";
                break;
            case R.id.rbPDD:
                type = "3";
                break;
            case R.id.rbJD:
                type = "4";
                break;
            case R.id.rbQW:
                type = "5";
                break;
        }
    }

    /**
     * Sticky subscription: the latest EventBean is delivered when initEventBus registers, and is
     * kept in the inherited bean field.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
