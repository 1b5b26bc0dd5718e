/*
 * One brand in the brand-list reply as Gson reads it: its id, name, logo and the list of its
 * models. The getters hand back the fields as read, and a missing key leaves a String or list null
 * and an int 0.
 */
package com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandContent {

    @SerializedName("brandId")
    private int brandId;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("logo")
    private String brandLogo;

    @SerializedName("models")
    private List<BrandModel> brandModelList;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public List<BrandModel> getBrandModelList() {
        return brandModelList;
    }
}
