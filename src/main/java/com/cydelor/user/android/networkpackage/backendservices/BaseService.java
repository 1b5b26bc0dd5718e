/*
 * Declares two Retrofit form-encoded POST endpoints: one returns a DateResponse for a country id,
 * and the other a BasicObjectInfo for a client, version number and platform string. Each method
 * only builds a Call, and nothing is sent until it is executed or enqueued.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.BasicObjectInfo;
import com.cydelor.user.android.networkpackage.servicemodels.datemodel.DateResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BaseService {
    /**
     * The key cantryId must match the server's form field exactly, and a null argument makes
     * Retrofit omit the field.
     */
    @FormUrlEncoded
    @POST("/SqlUser.asmx/GetDateTime")
    public Call<DateResponse> getTimeNow(@Field("cantryId") String cantryId);


    @FormUrlEncoded
    @POST("/SqlUser.asmx/GetClintBasicInf")
    public Call<BasicObjectInfo> getBasicClientData(@Field("clientId") int clientId,@Field("Version") int version,
                                                    @Field("platform") String platform);

}
