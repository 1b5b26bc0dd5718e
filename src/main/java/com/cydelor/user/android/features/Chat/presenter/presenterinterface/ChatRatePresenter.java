/*
 * Contract for a presenter that sends a ticket's rating and comment to a web service.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterinterface;

import com.cydelor.user.android.base.BasePresenter;

public interface ChatRatePresenter extends BasePresenter {
    void setRateDetailsToWebService(int ticketSqlId, int rating, String comment);

}
