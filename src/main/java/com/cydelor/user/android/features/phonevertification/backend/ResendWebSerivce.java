/*
 * Retrofit interface that posts a phone number as a form field to the ReSendSms endpoint and
 * parses the reply into BaseResendModel.
 */
package com.cydelor.user.android.features.phonevertification.backend;

import com.cydelor.user.android.features.phonevertification.model.BaseResendModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResendWebSerivce {
    @FormUrlEncoded
    @POST("/limo.asmx/ReSendSms")
    Call<BaseResendModel> ResendWebServcie(@Field("phone") String phone);
}
