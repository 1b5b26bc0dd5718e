/*
 * Completion callback with separate success and error paths and no payload.
 */
package com.cydelor.user.android.base.callbacks;

public interface OperationCallback {

    void onSuccess();

    void onError();
}
