/*
 * Callback contract that hands one text message to a listener.
 */
package com.cydelor.user.android.features.roadrequests.view.interfaces;

public interface OnDataPass {
    public void onDataPass(String message);
}
