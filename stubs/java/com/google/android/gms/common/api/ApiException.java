// Stand-in for Play services common (com.google.android.gms.common.api), which needs the Play services host.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
    }
}
