// Stand-in for Play services common (com.google.android.gms.common.api), which needs the Play services host:
// an API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
