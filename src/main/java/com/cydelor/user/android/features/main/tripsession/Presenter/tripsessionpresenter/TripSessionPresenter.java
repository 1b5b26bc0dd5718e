package com.cydelor.user.android.features.main.tripsession.Presenter.tripsessionpresenter;

import com.google.android.gms.maps.model.LatLng;
import com.cydelor.user.android.base.BasePresenter;

/**
 * Presenter contract for the trip session: client info, promos, cancelling, location updates and
 * call tracking.
 */
public interface TripSessionPresenter extends BasePresenter {

    void getBasicClientInfo(int partnerId, String rideLink, int clientId, String language);

    void getWebServiceLinks(int partnerId, String rideLink, int clientId, String language);

    void checkValidPromoService(String clientPhoneNumber, int clientId, String promoCode);

    void checkCancellingTripService(int partnerId, int clientId, int tripNumber);

    void getReasonsOfCancelFromWebService();

    void sendReasonCancelService(int RiderId, int reasonId);

    /**
     * Each start call has a matching stop call below, and both sides of a pair are needed.
     */
    void startCarsLocationUpdates(LatLng latLng, int partnerId, String busicode);

    void stopCarsLocationUpdates();

    void startLocationUpdates();

    void stopLocationUpdates();

    void disConnect();

    void updateClientToken(String fcm_token);

    void updateClientLanguage(String language);

    void startCallTimeService(int tripId, int appType);

    void endCallTimeService(int tripId,int appType,long callStartTime);

     /**
      * Returns a boxed Long, so check for null before unboxing it.
      */
     Long getServerTime();

     void addCallService(int clientId ,int partnerId ,int Appid ,int rideId ,int calltype);
}
