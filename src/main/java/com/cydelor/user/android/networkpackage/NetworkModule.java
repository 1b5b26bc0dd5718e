package com.cydelor.user.android.networkpackage;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    /**
     * A Retrofit on the web-service link read from Firebase, answers read with Gson. Retrofit
     * takes a base URL only when it ends in "/", so one is added when the link lacks it.
     */
    public static Retrofit provideRetrofit(Context context, String baseUrl) {
        if (!baseUrl.endsWith("/"))
            baseUrl = baseUrl + "/";
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
