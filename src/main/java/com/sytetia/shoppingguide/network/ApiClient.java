package com.sytetia.shoppingguide.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API service. The system property api.base.url, when set, replaces every base URL.
 */
public class ApiClient {

    /** One client, so its threads and connection pool are shared by every service. */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static ApiService create(String baseUrl) {
        String url = System.getProperty("api.base.url");
        if (url == null || url.isEmpty()) {
            url = baseUrl;
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
