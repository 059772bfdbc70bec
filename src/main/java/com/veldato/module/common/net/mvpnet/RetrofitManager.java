package com.veldato.module.common.net.mvpnet;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.RequestUtils;

import common.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service on Constant.URL, with the same client (and headers) as RequestUtils.
 * The service is built again when the base URL setting changes.
 */
public final class RetrofitManager {
    public static final RetrofitManager INSTANCE = new RetrofitManager();

    private ApiService service;
    private String baseUrl;

    public synchronized ApiService getService() {
        if (service == null || !Constant.URL.equals(baseUrl)) {
            baseUrl = Constant.URL;
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(RequestUtils.client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
