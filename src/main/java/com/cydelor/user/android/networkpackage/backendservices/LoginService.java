/*
 * Sends one Retrofit form POST with a user id and device mac string and returns the login data as
 * a BaseLogin; the keys Uid and macAd must match the server's spelling.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.BaseLogin;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    @FormUrlEncoded
    @POST("/SqlUser.asmx/GetAndroidClientloginf")
    Call<BaseLogin> getLoginInfo(@Field("Uid") String uid, @Field("macAd") String macAd);


}
