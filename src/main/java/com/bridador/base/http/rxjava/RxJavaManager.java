/*
 * Wraps OkHttp, Retrofit and RxJava into a helper that builds the endpoint interface and runs its
 * calls behind a loading dialog. Callers take an RxJavaApi from getApi, pass one of its
 * Observables with the Activity to an http overload, and receive results through RxJavaCallBack on
 * the Android main thread. Each overload checks connectivity, may show a dialog, subscribes on the
 * IO scheduler, and closes the dialog before handing the result or error to the callback. The
 * dialog field is shared by every call made through the same manager.
 */
package com.bridador.base.http.rxjava;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bridador.base.bean.BaseBean;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.NetUtils;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxJavaManager<T> {

    /**
     * Static holder for the lazily created instance. It keeps mProgressDialog, which references an
     * Activity, alive for as long as the class is loaded, and the lint suppression covers that
     * static reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static RxJavaManager sRxJavaManager;
    /**
     * An instance field, not static. Each new RxJavaManager builds its own client in the
     * constructor, and both Retrofit instances of that manager share it.
     */
    private OkHttpClient sOkHttpClient;
    private Gson gson = new Gson();
    public ProgressDialog mProgressDialog;
    /**
     * sApi serves the fixed base URL and mApi the caller-supplied one. Each is created on its
     * first request and cached on this manager.
     */
    private RxJavaApi sApi, mApi;

    private CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    /**
     * Creates the manager on the first call and returns that cached object afterward. The
     * constructor is public, so other instances can still be made outside this method.
     */
    public static RxJavaManager getInstance() {
        if (sRxJavaManager == null) {
            synchronized (RxJavaManager.class) {
                sRxJavaManager = new RxJavaManager<>();
            }
        }
        return sRxJavaManager;
    }

    public RxJavaManager() {
        // The field is always null when the constructor runs, so every instance builds a client
        // with no proxy, retry on connection failure, and 10-second read and connect timeouts.
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .retryOnConnectionFailure(true)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
    }

    public RxJavaApi getApi() {
        if (sApi == null) {
            sApi = new Retrofit.Builder()
                    .baseUrl("https://service.example/")
                    .client(sOkHttpClient)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(new ConverterFactory())
                    .build()
                    .create(RxJavaApi.class);
        }
        return sApi;
    }

    /**
     * The Retrofit instance is built from url only on the first call; later calls return the same
     * interface whatever url they pass. A URL whose path does not end in a slash makes baseUrl
     * throw.
     */
    public RxJavaApi getApi(String url) {
        if (mApi == null) {
            mApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(sOkHttpClient)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(new ConverterFactory())
                    .build()
                    .create(RxJavaApi.class);
        }
        return mApi;
    }

    /**
     * After showing a hint dialog, returns null without subscribing when NetUtils reports no
     * network, so callers must null-check the result before unsubscribing. The hint text is shown
     * in the loading dialog.
     */
    public Subscription http(final Activity activity, Observable<T> observable, final String type, final String hint, final RxJavaCallBack callBack) {
        if (!NetUtils.isNetEnable(activity)) {
            Utils.hintDialog(activity, "网络不可用", 2);
            return null;
        }
        showProgressDialog(activity, hint, 0);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    // The dialog is closed in onNext and onError, not here.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        callBack.error(e.getMessage());
                    }

                    @Override
                    public void onNext(T result) {
                        try {
                            hideProgressDialog();
                            // This is a substring test on the raw text. A body such as
                            // {"code":0,"msg":"busy"} goes to callBack.error("busy") instead of
                            // response. A body lacking that exact substring, such as one with a
                            // space after the colon, goes to response unchanged.
                            if (result.toString().contains("\"code\":0")) {
                                BaseBean baseBean = gson.fromJson(result.toString(), BaseBean.class);
                                callBack.error(baseBean.getMsg());
                            } else {
                                callBack.response(result, type);
                            }
                        } catch (Exception e) {
                            // Exceptions from parsing or from the callback's own response handler
                            // are reported through error, so a throwing handler gets a second
                            // callback.
                            e.printStackTrace();
                            callBack.error(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as the overload above, with a fixed loading text and no check for code 0: every
     * emitted value goes to response.
     */
    public Subscription http(Activity activity, Observable<T> observable, final String type, final RxJavaCallBack callBack) {
        if (!NetUtils.isNetEnable(activity)) {
            Utils.hintDialog(activity, "网络不可用", 2);
            return null;
        }
        showProgressDialog(activity, "加载中", 0);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        callBack.error(e.getMessage());
                    }

                    @Override
                    public void onNext(T result) {
                        try {
                            hideProgressDialog();
                            callBack.response(result, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.error(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Lets the caller skip the dialog. When isShowLoading is false, this call neither opens nor
     * closes the shared dialog.
     */
    public Subscription http(Activity activity, Observable<T> observable, final String type, final boolean isShowLoading, final RxJavaCallBack callBack) {
        if (!NetUtils.isNetEnable(activity)) {
            Utils.hintDialog(activity, "网络不可用", 2);
            return null;
        }
        if (isShowLoading) showProgressDialog(activity, "加载中", 0);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShowLoading) hideProgressDialog();
                        // Errors whose message contains HTTP 500 are dropped after the dialog
                        // closes, so the callback receives nothing for them. String.valueOf turns
                        // a null message into "null", so this check itself cannot throw.
                        if (!String.valueOf(e.getMessage()).contains("HTTP 500")) {
                            callBack.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(T result) {
                        try {
                            if (isShowLoading) hideProgressDialog();
                            callBack.response(result, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.error(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Dismisses any dialog still open from an earlier call before opening the new one, so at most
     * one dialog is held. The type is passed through to ProgressDialog, and every caller here
     * passes 0.
     */
    public void showProgressDialog(Activity activity, String hint, int type) {
        hideProgressDialog();
        mProgressDialog = new ProgressDialog(activity, hint, type);
        mProgressDialog.show();
    }

    /**
     * Clears the field after dismissing, so a second call does nothing. Because the field is
     * shared, finishing any request also closes a dialog opened by a later request.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = null;
    }
}
