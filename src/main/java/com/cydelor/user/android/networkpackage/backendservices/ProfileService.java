/*
 * Retrofit form POSTs that update single parts of a client profile: name and national id, home and
 * work places, profile and personal-id photos, push token and language. Each returns a
 * BaseResponse, and the photo methods send the image as a String field.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProfileService {
    @FormUrlEncoded
    @POST("/SqlUser.asmx/UpdateClient")
    Call<BaseResponse> updateClientNameNationalId(@Field("clientId") int clientId, @Field("firsName") String firsName,@Field("lastName") String lastName,
                                                  @Field("nationalID") String nationalID);
    /**
     * lat and lon go out through toString, so 30.0444 is sent as 30.0444 but 0.0001 as 1.0E-4; the
     * address key is Add.
     */
    @FormUrlEncoded
    @POST("/SqlUser.asmx/UpdateClientHome")
    Call<BaseResponse> updateClientHome(@Field("clientId") int clientId, @Field("lat") double  lat,@Field("lon") double  lon,
                                        @Field("Add") String add);
    /**
     * Sends the same fields as updateClientHome to a different path.
     */
    @FormUrlEncoded
    @POST("/SqlUser.asmx/UpdateClientWork")
    Call<BaseResponse> updateClientWork(@Field("clientId") int clientId, @Field("lat") double lat,@Field("lon") double lon,
                                        @Field("Add") String add);

    @FormUrlEncoded
    @POST("/SqlUser.asmx/UpdateClientPhoto")
    Call<BaseResponse> updateProfileImg(@Field("clientId") int clientId,@Field("profileImg") String profileImg);
    /**
     * Posts the same path and fields as RegisterService.updateClientToken.
     */
    @FormUrlEncoded
    @POST("/SqlUser.asmx/UpdateClientToken")
    Call<BaseResponse> updateClientToken(@Field("clientId") int clientId,@Field("token") String token);

    @FormUrlEncoded
    @POST("/SqlUser.asmx/UpdateClientLanguage")
    Call<BaseResponse> updateClientLanguage(@Field("clientId") int clientId,@Field("lang") String lang);

    /**
     * The image is sent under the key pidPhoto on the UpdatePersonalID path.
     */
    @FormUrlEncoded
    @POST("/SqlUser.asmx/UpdatePersonalID")
    Call<BaseResponse> updatePidImg(@Field("clientId") int clientId,@Field("pidPhoto") String pidPhoto);

}
