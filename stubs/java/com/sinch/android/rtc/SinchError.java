// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service.
package com.sinch.android.rtc;

public class SinchError {
    private final String message;

    public SinchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
