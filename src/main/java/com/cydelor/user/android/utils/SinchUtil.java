/*
 * Builds a Sinch client for one user id with the app's key, secret and host, with calling turned
 * on; the caller must still start it.
 */
package com.cydelor.user.android.utils;

import android.content.Context;

import com.sinch.android.rtc.Sinch;
import com.sinch.android.rtc.SinchClient;

public class SinchUtil {
    private static final String APP_KEY = "sinch-application-key";
    private static final String APP_SECRET = "sinch-application-secret";
    private static final String ENVIRONMENT_HOST = "clientapi.sinch.com";

    /**
     * A calling client for this user, ready to place calls once started.
     */
    public static SinchClient getSinchInstance(Context context, String userId) {
        // Every call builds a new client and nothing here caches it, so the caller holds it and
        // stops it.
        SinchClient sinchClient = Sinch.getSinchClientBuilder()
                .context(context)
                .userId(userId)
                .applicationKey(APP_KEY)
                .applicationSecret(APP_SECRET)
                .environmentHost(ENVIRONMENT_HOST)
                .build();
        sinchClient.setSupportCalling(true);
        return sinchClient;
    }
}
