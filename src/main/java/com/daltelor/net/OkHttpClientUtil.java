/*
 * Lazily builds one OkHttpClient with a 15 s connect timeout and 20 s read and write timeouts; the
 * method is synchronized, so concurrent first calls still create a single instance.
 */
package com.daltelor.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One OkHttpClient shared by every Retrofit service.
 */
public class OkHttpClientUtil {

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}
