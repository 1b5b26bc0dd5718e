package com.cydelor.user.android.features.tracking.presenter;

import com.cydelor.user.android.base.BasePresenter;

public interface TrackingPresenter extends BasePresenter {

    void observeOnDriverLocation();

    void observeOnTripStatusChanged();

    void startCallTimeService(int memberId, int tripId);

    /**
     * tripId is a long here but is sent to the server as an int.
     */
    void endCallTimeService(int callId, int minutes, long tripId);

    void getTripDriverDetails();

    void disconnect();

    void endTrackingWebService();

    void addCallService(int memberId, int tripId, int callType, int minCount);
}
