/*
 * Retrofit form POSTs used during sign-up: creating the client record, storing the push token, and
 * uploading a phone book as one JSON string.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.AddPhoneBookResponse;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.registermodel.RegisterResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterService {
    /**
     * Sends nine string fields; any null one, such as an absent coupon, is left out of the form
     * instead of being sent empty.
     */
    @FormUrlEncoded
     @POST("/SqlUser.asmx/NewClient")
    Call<RegisterResponse> addNewClient(@Field("Uid") String uid, @Field("email") String email,
                                        @Field("firsName") String firsName, @Field("lastName") String lastName,
                                        @Field("phone") String phone, @Field("personalId") String personalId,
                                        @Field("macAd") String macAd, @Field("lang") String lang,
                                        @Field("coupon") String coupon);

    @FormUrlEncoded
    @POST("/SqlUser.asmx/UpdateClientToken")
    Call<BaseResponse> updateClientToken(@Field("clientId") int clientId,@Field("token") String token);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the other paths start at the host root; the two coincide only when the base URL path
     * is /.
     */
    @FormUrlEncoded
    @POST("SqlUser.asmx/AddPhoneBook")
    Call<AddPhoneBookResponse> addPhoneBook(@Field("json") String json);

}
