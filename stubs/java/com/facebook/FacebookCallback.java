// Stand-in for the Facebook SDK (com.facebook), a sign-in service.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
