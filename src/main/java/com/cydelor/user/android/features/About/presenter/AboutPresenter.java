/*
 * Contract for loading About entries: onCreate first, then getAbout.
 */
package com.cydelor.user.android.features.About.presenter;

public interface AboutPresenter {

    void onCreate();
    void getAbout();

}
