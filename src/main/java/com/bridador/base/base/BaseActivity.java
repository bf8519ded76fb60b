/*
 * Base for screens built on the shared base_activity layout. onCreate registers the activity with
 * ActivityManager, creates its helpers, reads the stored token and wires the title bar. It then
 * inflates the layout named by the subclass's @Bind into base_content, binds ButterKnife and calls
 * initView, initListener and initData in that order. onResume rereads the token. onDestroy closes
 * the progress dialog, unregisters the EventBus subscriber and removes the activity from
 * ActivityManager.
 */
package com.bridador.base.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.DialogManager;
import com.bridador.base.http.HttpManager;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.ActivityManager;
import com.bridador.base.utils.AppPreferences;
import com.bridador.base.widget.ProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity 基类：@Bind 布局、标题栏和页面常用方法
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected HttpManager sHttpManager;
    protected AppPreferences s;
    /**
     * Read from preferences under "TOKEN" in onCreate and again in onResume, so a token stored
     * while another screen was on top is seen on return.
     */
    protected String TOKEN;
    protected EventBean bean;
    protected DialogManager mDialogManager;
    protected ActivityManager mActivityManager;

    private Gson mGson = new Gson();
    private ProgressDialog mProgressDialog;
    /**
     * Holds only the last subscriber registered through initEventBus; onDestroy unregisters just
     * this one.
     */
    private Object mSubscriber;
    private View mTitleBar, mTitleLine;
    private TextView mTitle, mRightText;

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityManager = ActivityManager.getInstance();
        mActivityManager.addActivity(this);
        sHttpManager = new HttpManager();
        mDialogManager = new DialogManager();
        s = new AppPreferences(this);
        TOKEN = s.getString("TOKEN");
        setContentView(R.layout.base_activity);
        mTitleBar = findViewById(R.id.base_title_bar);
        mTitleLine = findViewById(R.id.base_title_line);
        mTitle = (TextView) findViewById(R.id.base_title);
        mRightText = (TextView) findViewById(R.id.base_right);
        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The content layout comes from the class annotation; without @Bind, base_content stays
        // empty.
        Bind bind = getClass().getAnnotation(Bind.class);
        if (bind != null) {
            LayoutInflater.from(this).inflate(bind.layoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        }
        // Must come after the inflation so the bound views already exist; the init hooks that
        // follow rely on those bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a token saved or cleared while another screen was in front.
        TOKEN = s.getString("TOKEN");
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        if (mSubscriber != null) {
            EventBus.getDefault().unregister(mSubscriber);
        }
        mActivityManager.removeActivity(this);
        super.onDestroy();
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
    }

    public void setOnRightButtonClickListener(final AppListener.OnRightButtonClickListener listener) {
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightButtonClick(v);
            }
        });
    }

    public void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void hideTitleBarLine() {
        mTitleLine.setVisibility(View.GONE);
    }

    public void supportToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goToFromBottom(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // Passing zero as the exit animation leaves the current screen without a transition while
        // the new one uses base_in_bottom.
        overridePendingTransition(R.anim.base_in_bottom, 0);
    }

    public void postSticky(Object object) {
        postSticky(object, null, null);
    }

    public void postSticky(Object object, String tag) {
        postSticky(object, tag, null);
    }

    /**
     * Sticky, so a subscriber registered later, for example in the next screen's initEventBus,
     * still gets the most recent EventBean.
     */
    public void postSticky(Object object, String tag, String flag) {
        EventBus.getDefault().postSticky(new EventBean(object, tag, flag));
    }

    public void initEventBus(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so one that is already
        // registered is skipped and mSubscriber keeps its value.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
            mSubscriber = subscriber;
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String hint, int type) {
        // Closes any dialog already showing, so only one is on screen and the old one is not left
        // without a reference.
        hideProgressDialog();
        mProgressDialog = new ProgressDialog(this, hint, type);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    /**
     * Requests only the permissions not yet granted, and calls permissionSuccess at once when all
     * are already held. Example: with CAMERA_REQUEST_PERMISSIONS, camera granted and storage not,
     * only storage is requested.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionSuccess runs only when every requested permission was granted; any denial
        // gives no callback.
        if (allGranted(grantResults)) permissionSuccess(requestCode);
    }

    /**
     * Also used by BaseFragment. An empty result array, as delivered when the request is
     * interrupted, counts as not granted: with {} the loop is skipped and a length of 0 returns
     * false.
     */
    static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return grantResults.length > 0;
    }

    /**
     * Empty hook; subclasses override it to act once the permissions for requestCode are held.
     */
    protected void permissionSuccess(int requestCode) {
    }

    public <T> T gson(Object json, Class<T> cls) {
        // The argument is converted to its String form first, so a String passes through unchanged
        // and null becomes the text "null".
        return mGson.fromJson(String.valueOf(json), cls);
    }

    public void glide(String url, ImageView imageView) {
        Glide.with(this).load(url).into(imageView);
    }

    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public boolean isLogin() {
        return s.getBoolean("IS_LOGIN");
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showLog(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

    public void finishFreshOrLoad(SmartRefreshLayout refreshLayout) {
        // Ends both states, so one call serves either a refresh result or a load-more result.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
