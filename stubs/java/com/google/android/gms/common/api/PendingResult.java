// Stand-in for Play services common (com.google.android.gms.common.api), which needs the Play services host:
// a result that is ready when made, since every answer here is computed on the spot.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await(long time, TimeUnit unit) {
        return result;
    }
}
