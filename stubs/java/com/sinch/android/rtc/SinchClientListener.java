// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service.
package com.sinch.android.rtc;

public interface SinchClientListener {
    void onClientStarted(SinchClient client);

    void onClientStopped(SinchClient client);

    void onClientFailed(SinchClient client, SinchError error);

    void onRegistrationCredentialsRequired(SinchClient client, ClientRegistration registration);

    void onLogMessage(int level, String area, String message);
}
