package com.cydelor.user.android.features.Chat.presenter.presenterinterface;

import com.cydelor.user.android.base.BasePresenter;

public interface ChatRatePresenter extends BasePresenter {
    void setRateDetailsToWebService(int socialRate, int supporterRate, String comment);

}
