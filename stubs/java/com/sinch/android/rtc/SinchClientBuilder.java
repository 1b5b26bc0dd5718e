// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service:
// the key, secret and host name the service, which is not here, so they are not kept.
package com.sinch.android.rtc;

import android.content.Context;

public class SinchClientBuilder {
    private Context context;

    SinchClientBuilder() {
    }

    public SinchClientBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SinchClientBuilder userId(String userId) {
        return this;
    }

    public SinchClientBuilder applicationKey(String applicationKey) {
        return this;
    }

    public SinchClientBuilder applicationSecret(String applicationSecret) {
        return this;
    }

    public SinchClientBuilder environmentHost(String environmentHost) {
        return this;
    }

    public SinchClient build() {
        return new SinchClient(context);
    }
}
