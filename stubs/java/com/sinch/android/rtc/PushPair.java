// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service:
// no push notification is ever asked for here.
package com.sinch.android.rtc;

public interface PushPair {
}
