/*
 * Picks a language, fetches the About entries in that language and hands them to the view, putting
 * fixed Arabic titles on them by position when the language is Arabic.
 */
package com.cydelor.user.android.features.About.presenter;

import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.About.view.AboutView;

public class AboutPresenterImp implements AboutPresenter {

    AboutView aboutView;
    private String currentLanguage;

    public AboutPresenterImp(AboutView aboutView) {
        this.aboutView = aboutView;
    }

    @Override
    public void onCreate() {
        // onCreate must run before getAbout, because currentLanguage stays null until then and
        // getAbout calls equals on it.
        if (CurrentLanguage.getCurrentLanguage()){
            currentLanguage = "english";
        }else currentLanguage = "arabic";

    }

    @Override
    public void getAbout() {
        FireRequests.getAbout(currentLanguage,list->{
            if (currentLanguage.equals("arabic")){
                String [] arabicTopics = {"العنوان", "التاريخ","رؤيتنا","مهمتنا"};
                // Titles are assigned by position, with entry 0 getting the first, so the list
                // must hold at most four entries.
                for(int i =0;i<list.size();i++){

                    list.get(i).setTopic(arabicTopics[i]);
                }
            }
            aboutView.setAbout(list);
        });
    }

}
