// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service.
package com.sinch.android.rtc.calling;

public class CallClient {
    public CallClient() {
    }

    public Call callUserVideo(String userId) {
        return new Call(true);
    }
}
