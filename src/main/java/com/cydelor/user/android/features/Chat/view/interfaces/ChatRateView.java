/*
 * Callbacks for a chat rating screen: initial data and navigation to the sections screen.
 */
package com.cydelor.user.android.features.Chat.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface ChatRateView extends BaseView {
    void navigateToSectionScreen();

    void getInitialData();
}
