/*
 * Builds and caches the Retrofit API proxy. getHost derives the base URL from the zhongxun.host
 * system property, and getApiService rebuilds the proxy whenever that derived URL differs from the
 * one the cached proxy was built with.
 */
package com.cs.zhongxun.base;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 客户端。服务器地址取自设置 zhongxun.host（系统属性，服务器根地址，以 "/" 结尾），
 * 默认 ApiService.HOST_IMG；接口地址为根地址加 "api/"。
 */
public class CommonAclient {

    private static ApiService apiService;
    private static String baseUrl;

    /**
     * 服务器根地址（图片等相对路径的前缀）
     */
    public static String getHostImg() {
        return System.getProperty("zhongxun.host", ApiService.HOST_IMG);
    }

    /**
     * 接口地址
     */
    public static String getHost() {
        String root = getHostImg();
        // The default root maps to ApiService.HOST; any other root R becomes R + "api/". R must
        // therefore end with "/", and Retrofit also rejects base URLs that lack a trailing slash.
        return root.equals(ApiService.HOST_IMG) ? ApiService.HOST : root + "api/";
    }

    public static synchronized ApiService getApiService(Context context, boolean isShowLog) {
        String url = getHost();
        if (apiService == null || !url.equals(baseUrl)) {
            // Connect timeout is 15 seconds and read timeout is 30; the scalars converter hands
            // response bodies over as plain strings or primitives.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded after building, so the next call with an unchanged host returns the cached
            // proxy.
            baseUrl = url;
        }
        return apiService;
    }
}
