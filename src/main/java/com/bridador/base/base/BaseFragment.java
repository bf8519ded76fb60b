/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayoutId without attaching it,
 * creates its HttpManager and AppPreferences, binds ButterKnife to that view, runs initView, the
 * optional initListener and initData, and then returns the view. onDestroy dismisses the progress
 * dialog and unregisters the EventBus subscriber. The helpers mirror BaseActivity's but act
 * through the host activity, and permission results reuse BaseActivity.allGranted.
 */
package com.bridador.base.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.utils.AppPreferences;
import com.bridador.base.widget.ProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Fragment 基类：布局、ButterKnife 和页面常用方法
 */
public abstract class BaseFragment extends Fragment {

    protected HttpManager sHttpManager;
    protected AppPreferences s;
    protected EventBean bean;

    private Gson mGson = new Gson();
    private ProgressDialog mProgressDialog;
    private Object mSubscriber;

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Empty by default; subclasses override it only when they have listeners to set.
     */
    protected void initListener() {
    }

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        sHttpManager = new HttpManager();
        s = new AppPreferences(getActivity());
        // Binds against the inflated view, because the fragment's own view is not set until this
        // method returns.
        ButterKnife.bind(this, view);
        // The init hooks run inside onCreateView, so they run again each time the view is
        // recreated, for example on return from the back stack.
        initView();
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Runs when the fragment itself is destroyed, not when only its view is, so the dialog and
        // the subscriber remain until then.
        hideProgressDialog();
        if (mSubscriber != null) {
            EventBus.getDefault().unregister(mSubscriber);
        }
        super.onDestroy();
    }

    public void supportToolBar(Toolbar toolbar) {
        // Casts the host, so the fragment must be attached to an AppCompatActivity or this call
        // throws.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void goTo(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void goToFromBottom(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
        getActivity().overridePendingTransition(R.anim.base_in_bottom, 0);
    }

    public void postSticky(Object object) {
        postSticky(object, null, null);
    }

    public void postSticky(Object object, String tag) {
        postSticky(object, tag, null);
    }

    public void postSticky(Object object, String tag, String flag) {
        EventBus.getDefault().postSticky(new EventBean(object, tag, flag));
    }

    public void initEventBus(Object subscriber) {
        // As in BaseActivity, a subscriber that is already registered is skipped to avoid
        // EventBus's duplicate-registration error, and only the last one is kept for onDestroy.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
            mSubscriber = subscriber;
        }
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String hint, int type) {
        hideProgressDialog();
        mProgressDialog = new ProgressDialog(getActivity(), hint, type);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    public void requestPermission(String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            // Uses the fragment's own requestPermissions, so the result comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same rule as the activity: every result must be granted and there must be at least one.
        if (BaseActivity.allGranted(grantResults)) permissionSuccess(requestCode);
    }

    protected void permissionSuccess(int requestCode) {
    }

    public <T> T gson(Object json, Class<T> cls) {
        return mGson.fromJson(String.valueOf(json), cls);
    }

    public void glide(String url, ImageView imageView) {
        // Tied to the fragment, so Glide stops the load when the fragment stops or is destroyed.
        Glide.with(this).load(url).into(imageView);
    }

    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
