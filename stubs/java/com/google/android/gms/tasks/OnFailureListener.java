// Stand-in for Play services tasks (com.google.android.gms.tasks), which need the Play services host.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
