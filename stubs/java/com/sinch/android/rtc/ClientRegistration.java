// Stand-in for the Sinch calling SDK (com.sinch.android.rtc), a calling service:
// credentials are never asked for here.
package com.sinch.android.rtc;

public interface ClientRegistration {
}
