/*
 * Splits fragment setup into two abstract steps. onCreateView makes the preference store and the
 * HttpManager, asks initView for the root view and binds the ButterKnife fields to it;
 * onViewCreated then calls initData. So initData can use bound views, s and sHttpManager, while
 * initView cannot rely on bound fields yet. The other methods are shortcuts for starting
 * activities, posting sticky EventBus events, showing toasts and parsing with Gson.
 */
package com.veldelia.yijia.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.utils.AppPreferences;
import com.google.gson.Gson;
import com.veldelia.yijia.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's own fragment base: initView returns the inflated view, views are bound, and initData
 * runs once the view is created.
 */
public abstract class BaseFragment extends Fragment {
    protected AppPreferences s;
    protected HttpManager sHttpManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Recreated each time the view is created, so both live per view rather than per fragment
        // instance.
        s = new AppPreferences(getActivity());
        sHttpManager = new HttpManager();
        View view = initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public abstract View initView();

    public abstract void initData();

    public View findView(int id, View view) {
        return view.findViewById(id);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void goTo(Class<?> cls) {
        openActivity(cls);
    }

    /**
     * Opens the screen sliding in from the bottom (the login gates use it).
     */
    public void goToFromBottom(Class<?> cls) {
        openActivity(cls);
        // overridePendingTransition has to follow startActivity, and the exit animation 0 leaves
        // the current screen unanimated.
        getActivity().overridePendingTransition(R.anim.base_in_bottom, 0);
    }

    public void postSticky(Object object, String tag, String flag) {
        // Posted sticky, so a subscriber that registers later still receives the last EventBean.
        EventBus.getDefault().postSticky(new EventBean(object, tag, flag));
    }

    public void toastMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public <T> T gson(Object object, Class<T> cls) {
        // Parses the object's toString text, so object must print as JSON; a null object throws.
        return new Gson().fromJson(object.toString(), cls);
    }
}
