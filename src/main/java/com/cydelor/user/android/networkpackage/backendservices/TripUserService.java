/*
 * Declares Retrofit HTTP calls for a client's trips: upcoming and past trips, paged history, trip
 * details, cancellation, driver rating, coupon lookup, in-trip call logging and business car
 * details. Each method only builds a Call, and nothing is sent until execute or enqueue is called
 * on it. The response body is then turned into the named model by the converter registered on the
 * Retrofit instance. Paths begin with a slash, so Retrofit resolves them against the host root of
 * the base URL and drops any path the base URL carries.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.bussinesscar.BussinessCarBase;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripDetailBaseModel;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripHistoryBaseModel;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripUpcomingBaseModel;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.couponinfo.CouponBaseModel;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.CallResponse;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.checkcancelmodel.BaseCheckCancelTrip;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.gettripcancelreasons.BaseTripCancelReason;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason.BaseSetCancelReason;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TripUserService {
    //return pre book trip
    @FormUrlEncoded
    @POST("/TripU.asmx/GetBookingTrip")
    Call<TripUpcomingBaseModel> getBookingTrip(@Field("clientId") int userId);

    //get current user trip history
    @FormUrlEncoded
    @POST("/TripU.asmx/GetTipHistory")
    Call<TripHistoryBaseModel> getTripHistory(@Field("clientId") int userId);

    //get more trip of current user
    @FormUrlEncoded
    @POST("/TripU.asmx/GetMoreTipHistory")
    Call<TripHistoryBaseModel> getMoreTripHistory(@Field("clientId") int userId, @Field("lastTripID") int lastTripId);

    /**
     * Form keys here and below go out exactly as written, case included (tripID, UserRate,
     * CountryCode), so they must match the server's names character for character.
     */
    @FormUrlEncoded
    @POST("/TripU.asmx/GetTripDetailClien")
    Call<TripDetailBaseModel> getTripDetails(@Field("tripID") int tripId);

    //check cancellation of a trip
    @FormUrlEncoded
    @POST("/TripU.asmx/CheckCancelTrip")
    Call<BaseCheckCancelTrip> CheckCancelTrip(@Field("tripID") int tripID, @Field("reasonId") int cancelReasonId);

    //get reason cancel of trip
    @POST("/TripU.asmx/TripCanselReasons")
    Call<BaseTripCancelReason> getTripCancelReasons();

    @FormUrlEncoded
    @POST("/TripU.asmx/TripCanceled")
    Call<BaseSetCancelReason> setTripCancelReason(@Field("tripID") int tripID
            , @Field("reasonId") int reasonId
            , @Field("cantryId") String cantryId);

    /**
     * The rating goes out as the int passed in; no range is checked here.
     */
    @FormUrlEncoded
    @POST("/TripU.asmx/RetedbyUser")
    Call<BaseResponse> setDriverTripRate(@Field("tripID") int tripID
            , @Field("UserRate") int rateValue
            , @Field("UserComment") String comment);

    /**
     * Coupon lookup sends the code, the client id and a country code in one form; a null
     * couponCode or CountryCode is dropped from the body.
     */
    @FormUrlEncoded
    @POST("/TripU.asmx/GetCouponinfo")
    Call<CouponBaseModel> getCouponInfo(@Field("couponCode") String couponCode, @Field("clientId") int clientId,
                                        @Field("CountryCode") String countryCode);


    /**
     * Returns a CallResponse, unlike EndCallTrip below, which returns a BaseResponse and takes a
     * callId and minCount for a tripID.
     */
    @FormUrlEncoded
    @POST("/TripU.asmx/StartCall")
    Call<CallResponse> StartCallTrip(@Field("clientId") int clientId, @Field("tripID") int tripID
            , @Field("callType") int callType);

    /**
     * Reports minCount against a callId and tripID; the int fields cannot be null, so each is
     * always sent.
     */
    @FormUrlEncoded
    @POST("/TripU.asmx/EndCall")
    Call<BaseResponse> EndCallTrip(@Field("callId") int callId, @Field("minCount") int minCount
            , @Field("tripID") int tripID);

    //return business car info by vehicle id
    @FormUrlEncoded
    @POST("/SqlUser.asmx/GetBusinessCarInfo")
    Call<BussinessCarBase> getBusinessCarInfo(@Field("VeId") int vehicleId);

    /**
     * Posts to the SqlUser service like getBusinessCarInfo, not TripU, sending clientId, tripID,
     * callType, minCount and trackId together in one form.
     */
    @FormUrlEncoded
    @POST("/SqlUser.asmx/AddCall")
    Call<BaseResponse> addCall(@Field("clientId") int clientId
            , @Field("tripID") int tripID, @Field("callType") int callType
            , @Field("minCount") int minCount, @Field("trackId") int trackId);

}
