/*
 * Contract for the help presenter: one setup call, then a call that fetches help entries.
 */
package com.cydelor.user.android.features.Help.presenter;

public interface HelpPresenter {
    public void onCreate();

    public void getHelp();
}
