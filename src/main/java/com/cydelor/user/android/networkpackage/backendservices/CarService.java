/*
 * Retrofit endpoints for the client's car: listing brands and models, adding a car, updating all
 * its details, or updating only its mileage. The add and update calls send the same eight form
 * fields in the same order and differ only in path.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand.BaseBrand;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CarService {

    @POST("/ClientCar.asmx/GetbrandAndModel")
    Call<BaseBrand> getAllbrandAndModels();

    /**
     * Ints go out as decimal text, so km 120000 becomes km=120000; a null color, painting or note
     * is left out of the form.
     */
    @FormUrlEncoded
    @POST("/ClientCar.asmx/AddClientCar")
    Call<BaseResponse> addNewCar(@Field("clientId") int clientId, @Field("brandId") int brandId, @Field("modelId") int modelId, @Field("color") String color,
                                 @Field("km") int km, @Field("painting") String painting, @Field("year") int year, @Field("note") String note);

    @FormUrlEncoded
    @POST("/ClientCar.asmx/UpdateClientCar")
    Call<BaseResponse> updateClientCar(@Field("clientId") int clientId, @Field("brandId") int brandId, @Field("modelId") int modelId, @Field("color") String color,
                                       @Field("km") int km, @Field("painting") String painting, @Field("year") int year, @Field("note") String note);
    /**
     * Sends only clientId and km; the other car fields are not part of this request.
     */
    @FormUrlEncoded
    @POST("/ClientCar.asmx/UpdateClientCarKm")
    Call<BaseResponse> updateClientCarKm(@Field("clientId") int clientId,  @Field("km") int km);

}
