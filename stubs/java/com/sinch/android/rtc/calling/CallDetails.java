// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service:
// the times of a call, in seconds since 1970.
package com.sinch.android.rtc.calling;

public class CallDetails {
    long establishedTime;
    long endedTime;

    CallDetails() {
    }

    public long getEstablishedTime() {
        return establishedTime;
    }

    public long getEndedTime() {
        return endedTime;
    }
}
