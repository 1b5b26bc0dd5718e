// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service:
// a call rings, is answered (a video call then adds its video track) and lasts until hangup;
// its listeners are called in turn on the main looper.
package com.sinch.android.rtc.calling;

import android.os.Handler;
import android.os.Looper;

import com.sinch.android.rtc.video.VideoCallListener;

import java.util.ArrayList;
import java.util.List;

public class Call {
    private final List<CallListener> listeners = new ArrayList<>();
    private final CallDetails details = new CallDetails();

    Call(boolean video) {
        whileLive(() -> {
            for (CallListener listener : listeners) listener.onCallProgressing(this);
        });
        whileLive(() -> {
            details.establishedTime = now();
            for (CallListener listener : listeners) listener.onCallEstablished(this);
            if (video)
                for (CallListener listener : listeners)
                    if (listener instanceof VideoCallListener) ((VideoCallListener) listener).onVideoTrackAdded(this);
        });
    }

    public void addCallListener(CallListener listener) {
        listeners.add(listener);
    }

    public CallDetails getDetails() {
        return details;
    }

    public void hangup() {
        if (details.endedTime != 0) return;
        details.endedTime = now();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CallListener listener : listeners) listener.onCallEnded(this);
        });
    }

    /** A step still to come once the call has ended is dropped. */
    private void whileLive(Runnable step) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (details.endedTime == 0) step.run();
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
