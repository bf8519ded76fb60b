package com.veldelia.yijia.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ali.auth.third.core.context.KernelContext;
import com.bridador.base.utils.ActivityManager;
import com.bridador.base.utils.AppPreferences;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.veldelia.yijia.bean.HomeTypeBean;

import java.util.List;

/**
 * The application: starts Fresco and hands its context to the Taobao sign-in kernel.
 */
public class MyApp extends Application {
    private static MyApp instance;
    public static Context context;
    /**
     * 商城分类缓存, null until set; AppHomeFragment loads the categories when it is null.
     */
    public static List<HomeTypeBean.ResultBean> listType;
    public static boolean isPhone;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and context stay null until this runs.
        instance = this;
        context = getApplicationContext();
        Fresco.initialize(this);
        // Set after Fresco starts; the Taobao sign-in takes its context from here.
        KernelContext.context = getApplicationContext();
    }

    public static boolean getIsLogin() {
        // Needs context from onCreate; reads the stored IS_LOGIN flag on each call.
        return new AppPreferences(context).getBoolean("IS_LOGIN");
    }

    /**
     * Finishes every open activity; the process keeps running either way.
     */
    public void AppExit(Activity activity, boolean isBackground) {
        ActivityManager.getInstance().finishAllActivity();
    }
}
