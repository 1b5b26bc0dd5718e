/*
 * Retrofit calls for roadside requests: fetching the request types, listing a client's requests
 * filtered by creator type and request type, and adding a request with details, address and
 * coordinates.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.addingroadrequest.RoadRequestResponse;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo.BaseRoadRequestsData;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequesttype.BaseRequestType;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RoadRequestService {

    @POST("/RoadRequests.asmx/GetRoadRequestsType")
    Call<BaseRequestType> getRoadRequestsType();

    @FormUrlEncoded
    @POST("/RoadRequests.asmx/GetRoadRequests")
    Call<BaseRoadRequestsData> getRoadRequests(@Field("sqlId") int sqlId,@Field("createdType") int createdType,@Field("requestType") int requestType);

    /**
     * lat and lon are doubles sent through toString, so 31.2 goes out as 31.2; a null details or
     * address string is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/RoadRequests.asmx/AddRoadRequest")
    Call<RoadRequestResponse> addRoadRequest(@Field("sqlId") int sqlId,@Field("createdType") int createdType,@Field("requestType") int requestType,@Field("details") String details,
@Field("address") String address,@Field("lat") double lat,@Field("lon") double lon);



}
