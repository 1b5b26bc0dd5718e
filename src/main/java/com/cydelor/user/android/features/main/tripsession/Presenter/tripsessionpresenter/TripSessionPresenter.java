/*
 * Declares the trip-session presenter operations. They cover loading client info and web service
 * links, checking promo codes, cancelling trips with a reason, and starting and stopping both
 * nearby-car and device location updates. They also cover updating the client's token and
 * language, timing and recording calls, and reading the server time.
 */
package com.cydelor.user.android.features.main.tripsession.Presenter.tripsessionpresenter;

import com.google.android.gms.maps.model.LatLng;
import com.cydelor.user.android.base.BasePresenter;

public interface TripSessionPresenter extends BasePresenter {

    void getBasicClientInfo(int clientId, String tripId, int version, String platform);

    void getWebServiceLinks(int clientId, String tripId, int version, String platform);

    void checkValidPromoService(String promoCode, int clientId, String countryCode);

    void checkCancellingTripService(int tripId, int reasonId, int reasonIndex);

    void getReasonsOfCancelFromWebService();

    void sendReasonCancelService(int tripId, int reasonId);

    /**
     * Takes a centre point, a radius and a vehicle category, and is paired with
     * stopCarsLocationUpdates.
     */
    void startCarsLocationUpdates(LatLng latLng, int radius, String vehicleCategory);

    void stopCarsLocationUpdates();

    void startLocationUpdates();

    void stopLocationUpdates();

    void disConnect();

    void updateClientToken(String newToken);

    void updateClientLanguage(String language);

    void startCallTimeService(int userId, int tripId);

    /**
     * tripId is a long here, while the other methods take it as an int or a String.
     */
    void endCallTimeService(int callId, int minutes, long tripId);

     Long getServerTime();

     void addCallService(int clientId, int tripId, int callType, int minCount, int trackId);
}
