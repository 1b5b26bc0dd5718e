/*
 * Result of SMS validation: success carries an Integer page, error a message.
 */
package com.cydelor.user.android.base.callbacks;

public interface SmsValidationCallback {
    void onSuccess(Integer resultPage);

    void onError(String message);
}
