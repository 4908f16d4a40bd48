/*
 * Lazily builds and caches two NetApi implementations from one shared Retrofit builder, one
 * against the app host and one against the WeChat API host, using double-checked locking on the
 * class.
 */
package com.seltavik.bbmachine.net;

import com.daltelor.net.CustomGsonConverterFactory;
import com.daltelor.net.OkHttpClientUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetApiFactory {
    /**
     * Overridable at startup with the bbmachine.url system property.
     */
    public static final String URL_HEAD = System.getProperty("bbmachine.url", "https://recycling-app.example");

    public static final String WX_URL_HEAD = "https://api.weixin.qq.com";

    /**
     * Shared by both getters; baseUrl is reset just before each build under the same class lock,
     * so neither host leaks into the other's instance.
     */
    static Retrofit.Builder builder = new Retrofit.Builder()
            .client(OkHttpClientUtil.getOkHttpClient())
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    private static volatile NetApi httpApi;
    private static volatile NetApi wxHttpApi;


    public static NetApi getHttpApi() {
        if (httpApi == null) {
            synchronized (NetApiFactory.class) {
                if (httpApi == null)
                    httpApi = builder.baseUrl(URL_HEAD).build().create(NetApi.class);
            }
        }
        return httpApi;
    }

    public static NetApi getWxHttpApi() {
        if (wxHttpApi == null) {
            synchronized (NetApiFactory.class) {
                if (wxHttpApi == null)
                    wxHttpApi = builder.baseUrl(WX_URL_HEAD).build().create(NetApi.class);
            }
        }
        return wxHttpApi;
    }

}
