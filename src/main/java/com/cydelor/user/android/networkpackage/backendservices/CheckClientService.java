/*
 * Sends one Retrofit form POST that asks whether a client already exists, passing email, phone,
 * personal id and device mac and returning a ClientExistResponseChecker. Null strings are dropped
 * from the form rather than sent empty.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.registermodel.ClientExistResponseChecker;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CheckClientService {
    @FormUrlEncoded
    @POST("/limo.asmx/AndroidCheckClient")
    Call<ClientExistResponseChecker> checkClientExist(@Field("email") String email, @Field("phone") String phone,
                                                      @Field("personalId") String personalId, @Field("mac") String mac);
}
