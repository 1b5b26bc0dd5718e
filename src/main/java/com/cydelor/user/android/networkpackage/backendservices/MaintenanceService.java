/*
 * Retrofit form POSTs for maintenance lookups and records. getGovernorate takes a country key,
 * getCity an int governorate, getAllMint a type and user, and getMainCenter filters centers by
 * type, brand and city. addNewMaintenance stores a service with its mileage, day validity and
 * notification thresholds, cost and date. addNewMaintenanceRequest sends a request with brand,
 * city, partner and a requested date. Each call returns its own response type, and nothing is sent
 * until the Call runs.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.citiesmodels.CityBase;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.getgovernoratemodels.GovernorateBase;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maincenters.BaseMainCenter;
import com.cydelor.user.android.networkpackage.servicemodels.maintenancemodels.maintenancetypes.MaintenanceTypeBase;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MaintenanceService {

    /**
     * countryKey is a String, while getCity and getMainCenter take int ids.
     */
    @FormUrlEncoded
    @POST("/Maintenance.asmx/GetGovernorate")
    Call<GovernorateBase> getGovernorate(@Field("countryKey") String countryKey);


    @FormUrlEncoded
    @POST("/Maintenance.asmx/GetCity")
    Call<CityBase> getCity(@Field("Governorate") int Governorate);


    @FormUrlEncoded
    @POST("/Maintenance.asmx/GetAllMint")
    Call<MaintenanceTypeBase> getAllMint(@Field("type") int type, @Field("userId") int userId);


    @FormUrlEncoded
    @POST("/Maintenance.asmx/GetMainCenter")
    Call<BaseMainCenter> getMainCenter(@Field("MainTy") int MainTy, @Field("brand") int brand,@Field("cityId") int cityId);



    /**
     * Fourteen fields go out under keys such as ClienId and MaiTyId, which must stay exactly as
     * written. Cost is a float sent as its toString text, so 150.5f becomes Cost=150.5.
     * CreatedDate is sent as whatever string the caller formats, and a null Note or CreatedDate is
     * omitted.
     */
    @FormUrlEncoded
    @POST("/Maintenance.asmx/AddMint")
    Call<BaseResponse> addNewMaintenance(@Field("ClienId") int ClienId, @Field("ClienType") int ClienType,
                                @Field("VeCode") int VeCode, @Field("MaiTyId") int MaiTyId,
                                @Field("PartnerId") int PartnerId, @Field("Currentkm") int Currentkm,
                                         @Field("KmValid") int KmValid,
                                         @Field("DayValid") int DayValid,
                                         @Field("KmNotifi") int KmNotifi,
                                         @Field("DayNotifi") int DayNotifi,
                                         @Field("Note") String Note,
                                         @Field("Cost") float Cost,
                                         @Field("CreatedDate") String CreatedDate,
                                         @Field("countryId") String countryId);

    /**
     * Its keys start lower-case (clienId, clienType), while addNewMaintenance uses ClienId and
     * ClienType, so each method's keys must be kept as written. A null note or reqDate is omitted
     * from the form.
     */
    @FormUrlEncoded
    @POST("/Maintenance.asmx/AddMintReq")
    Call<BaseResponse> addNewMaintenanceRequest(@Field("clienId") int clienId, @Field("clienType") int clienType,
                                                 @Field("mintTyId") int mintTyId, @Field("brandId") int brandId,
                                                 @Field("cityId") int cityId, @Field("currentkm") int currentkm,
                                         @Field("partnerId") int partnerId,
                                         @Field("note") String note,
                                         @Field("reqDate") String reqDate);



}
