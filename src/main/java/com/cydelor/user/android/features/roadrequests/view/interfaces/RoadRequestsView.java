/*
 * View contract for a road request screen: show, confirm and dismiss a confirmation dialog, send a
 * request, and report success.
 */
package com.cydelor.user.android.features.roadrequests.view.interfaces;

import com.cydelor.user.android.base.BaseView;

public interface RoadRequestsView extends BaseView {
    void showDialogConfirmation();

    void sendRoadRequest(String descTxt, String addressTxt);

    void dialogToConfirmRequest();

    void dismissDialogConfirmation();

    void onRoadRequestSendSuccessfully();

}
