package com.cydelor.user.android.features.conditionsandterms.Model;

/**
 * One section of the terms as Firebase holds it.
 */
public class ConditionsAndTermsModel {
    private String title;
    private String subTitle;
    private String body;

    public ConditionsAndTermsModel() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBody() {
        return body;
    }
}
