/*
 * Retrofit form POSTs for family features: moving credit between two members, sending and
 * answering family requests, listing members, and starting or ending location tracking. Every call
 * is keyed by int ids, sent as decimal text.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyBaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familytracking.FamilyTrackingBase;
import com.cydelor.user.android.networkpackage.servicemodels.familytransfermoney.FamilyTransferBase;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FamilyService {

    /**
     * amount is an int, so this request cannot carry fractional credit; countryId goes out as
     * text, and a null value is omitted.
     */
    @FormUrlEncoded
    @POST("/TripU.asmx/CreditTransfer")
    Call<FamilyTransferBase> creditTransfer(@Field("senderId") int  senderId, @Field("recipientId") int  recipientId, @Field("amount") int amount,
                                      @Field("countryId") String countryId);

    @FormUrlEncoded
    @POST("/SqlUser.asmx/AddFamilyRequest")
    Call<BaseResponse>addFamilyRequest(@Field("phoneNo") String phoneNo, @Field("sqlId") int  sqlId);

    @FormUrlEncoded
    @POST("/SqlUser.asmx/GetFamilyMember")
    Call<FamilyBaseResponse> getFamilyMember(@Field("sqlId") int  sqlId);

    /**
     * reqStatus is a plain int. StatusCodeConfiguration defines 1 and 2 for accepting and deleting
     * family members, but this interface does not refer to those constants.
     */
    @FormUrlEncoded
    @POST("/SqlUser.asmx/ChangeFamilyMemberReq")
    Call<FamilyBaseResponse> changeFamilyMemberReq(@Field("relationId") int  relationId, @Field("reqStatus") int  reqStatus, @Field("sqlId") int  sqlId);

    @FormUrlEncoded
    @POST("/SqlUser.asmx/StartTrack")
    Call<FamilyTrackingBase> startTrack(@Field("MemberId") int  memberId, @Field("sqlId") int  sqlId, @Field("tripID") int  tripId);

    /**
     * endTrack and endTracking post the same TrackId field to the same path, so either one
     * produces an identical request.
     */
    @FormUrlEncoded
    @POST("/SqlUser.asmx/EndTracking")
    Call<BaseResponse> endTrack(@Field("TrackId")int  trackId);
    @FormUrlEncoded
    @POST("/SqlUser.asmx/EndTracking")
    Call<BaseResponse> endTracking(@Field("TrackId")int  trackId);
}
