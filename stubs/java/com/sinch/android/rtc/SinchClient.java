// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service:
// a client that starts at once and places calls that go through their states by themselves; its
// listeners are called on the main looper.
package com.sinch.android.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sinch.android.rtc.calling.CallClient;
import com.sinch.android.rtc.video.VideoController;

import java.util.ArrayList;
import java.util.List;

public class SinchClient {
    private final List<SinchClientListener> listeners = new ArrayList<>();
    private final CallClient callClient = new CallClient();
    private final VideoController videoController;

    SinchClient(Context context) {
        videoController = new VideoController(context);
    }

    public void addSinchClientListener(SinchClientListener listener) {
        listeners.add(listener);
    }

    /** Calling is the only service here. */
    public void setSupportCalling(boolean supportCalling) {
    }

    /** There is no connection to listen on here. */
    public void startListeningOnActiveConnection() {
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SinchClientListener listener : listeners) listener.onClientStarted(this);
        });
    }

    public void terminate() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SinchClientListener listener : listeners) listener.onClientStopped(this);
        });
    }

    public CallClient getCallClient() {
        return callClient;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
