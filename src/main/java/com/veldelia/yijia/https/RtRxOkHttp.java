/*
 * Wraps Retrofit with RxJava for the shop server: getApiService lazily builds one shared
 * ApiService, and createRtRx subscribes to an Observable made from it and reports the outcome to
 * an HttpRxListener. Callers make the Observable from getApiService, then hand it to
 * getInstance().createRtRx with a tag that comes back unchanged in the callback, so one listener
 * can tell several requests apart.
 */
package com.veldelia.yijia.https;

import android.content.Context;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit client of the shop server; answers reach the listener on the main thread.
 */
public class RtRxOkHttp {
    /**
     * Created on the first getInstance call and reused after that; the object holds no state of
     * its own.
     */
    private static RtRxOkHttp sInstance;
    private static ApiService sApiService;

    public static RtRxOkHttp getInstance() {
        if (sInstance == null) {
            sInstance = new RtRxOkHttp();
        }
        return sInstance;
    }

    public static ApiService getApiService() {
        // Built once on first use, so every later call returns the same service with the same
        // client settings.
        if (sApiService == null) {
            // Requests go straight to the server, bypassing any system proxy, and fail after 10
            // seconds without connecting or without data to read.
            OkHttpClient client = new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
            sApiService = new Retrofit.Builder()
                    .baseUrl("https://shop.example/")
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }

    /**
     * The request is built when this subscribes, so parameters put into the map after the
     * Observable was made still go with it.
     */
    public <T> void createRtRx(Context context, Observable<T> observable, final HttpRxListener listener, final int tag) {
        // The call runs on an IO thread and both callbacks run on the main thread, so listeners
        // may touch views; an error reports null and false with the same tag, and onCompleted
        // reports nothing.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.httpResponse(null, false, tag);
                    }

                    @Override
                    public void onNext(T result) {
                        listener.httpResponse(result, true, tag);
                    }
                });
    }
}
