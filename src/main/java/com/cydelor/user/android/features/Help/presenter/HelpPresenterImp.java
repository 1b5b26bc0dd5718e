/*
 * Chooses a language name from the app's language flag, then asks the shared request layer for
 * help entries in that language and passes the returned list straight to the view's setHelps.
 * onCreate must run before getHelp, because getHelp sends whatever language name is stored at that
 * moment.
 */
package com.cydelor.user.android.features.Help.presenter;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.Help.view.HelpView;

public class HelpPresenterImp implements HelpPresenter {


    HelpView helpView;
    /**
     * Static so the fragment can read it when it logs or sends count updates; it is assigned in
     * onCreate.
     */
    public static String currentLanguage;

    public HelpPresenterImp(BaseView view) {
        helpView = (HelpView) view;
    }

    @Override
    public void onCreate() {
        if(CurrentLanguage.getCurrentLanguage())
            currentLanguage = "english";
        else
            currentLanguage = "arabic";
    }

    @Override
    public void getHelp() {
        FireRequests.getHelp(currentLanguage, list -> helpView.setHelps(list));
    }
}
