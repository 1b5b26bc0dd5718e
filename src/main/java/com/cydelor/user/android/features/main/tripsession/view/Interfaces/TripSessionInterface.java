/*
 * Groups the callbacks that a trip screen exposes to the code driving it into one nested contract,
 * TripView, which adds them to the BaseView methods. Callers push values into the view: trip and
 * driver data, cancellation checks and results, location and car-marker events, coupon outcomes,
 * and cached fare and car lists. They also ask it to show, hide or reset layouts. Each method
 * declared here returns void, so the view only receives values and reports nothing back through
 * this contract.
 */
package com.cydelor.user.android.features.main.tripsession.view.Interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.main.tripsession.models.DriverInfo;
import com.cydelor.user.android.features.main.tripsession.models.NewTripAcceptedModel;
import com.cydelor.user.android.features.main.tripsession.models.VehicleInfo;
import com.cydelor.user.android.model.data.source.LocationObserver;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.BaseBusinessCars;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.FareModelService;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.couponinfo.CouponBaseContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.checkcancelmodel.CheckCancelTripContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.gettripcancelreasons.TripCancelReasonContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason.ContentSetCancelReason;

import java.util.List;

/**
 * Holds no state or members of its own; it serves only as the outer name for TripView.
 */
public class TripSessionInterface {

    public interface TripView extends BaseView {

        void setTripObjectMain(NewTripAcceptedModel newTripAcceptedModel);
        void setCallId(Integer callId);
        void onLocationChanged(LocationObserver.Location location);
        void onLocationPermessionGranted();
        void onSendCancelReasonSuccess(ContentSetCancelReason contentSetCancelReason);
        void showCancellingTripButton();
        void showTripCancelledDriverMessage();
        void resetRequestLayout();
        void hideNearestDriverMarker();
        void cancelNewRequestAutomatic();
        void resetViews();
        void hideOtherDriversCars();
        void showCancellingReasonsDialog();
        void showTimeMessageWarnining();
        /**
         * Despite its get prefix, this method receives a list of cancel reasons that has already
         * been obtained, rather than fetching one.
         */
        void getReasonsOfCancel(List<TripCancelReasonContent> reasons);
        void requestLocationPermission(int requestCode);
        /**
         * tripId and reasonIndex come back unchanged from checkCancellingTripService, for the
         * cancel the rider confirms at that cost.
         */
        void cancellingTripCost(int tripId, CheckCancelTripContent checkCancelTripContent, int reasonIndex);
        void cancellingTripWithoutCost();
        void navigateToClientInCarEndTripActivity(NewTripAcceptedModel tripObjectMain);
        void showDriverComingLayout();
        void resetTripPlacesLayout();
        void userNewVersion(String version);
        void setProfileUserRate(int profileUserRate);
        void userBlockDifferentMacUser(boolean blockDifferentMacUser);
        void couponAddedSuccessfully(CouponBaseContent couponBaseContent);
        /**
         * The coupon failure callbacks pass only an int code, while couponAddedSuccessfully gets
         * the coupon content itself.
         */
        void couponNotFound(int responseViewCode);
        void couponUsedOrExpired(int responseViewCode);
        void showDriverData(DriverInfo driverInfo, VehicleInfo vehicleInfo, boolean allowedContactWithDriverForThisPackage);
        /**
         * onCarMoved, onCarEnter, onCarRemoved and onCarExited each carry one car's location,
         * while onCarsReady carries no data and only signals a state.
         */
        void onCarMoved(LocationObserver.Location location);
        void showProgressHud();
        void dismissSweetAlertLoadingDialog();
        void onCarEnter(LocationObserver.Location location);
        void onCarRemoved(LocationObserver.Location location);
        void onCarsReady();
        void onCarExited(LocationObserver.Location location);
        void updateLanguageAndToken();
        void dismissProgressHud();
        void saveBusinessCarsData(List<BaseBusinessCars> body);
        void saveFareConstantData(List<FareModelService> contentBasicApi);
    }

}
