// Stand-in for the Google Direction library (com.akexorcist.googledirection), whose directions come from a server.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionRequest;

public final class GoogleDirection {
    private GoogleDirection() {
    }

    /** There is no directions server here, so the key is not used. */
    public static DirectionRequest withServerKey(String serverKey) {
        return new DirectionRequest();
    }
}
