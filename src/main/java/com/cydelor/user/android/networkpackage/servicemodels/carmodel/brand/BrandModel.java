/*
 * One car model within a brand, read by Gson from modelId and modelName. Only the id has a getter;
 * the name reaches views through toString.
 */
package com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand;

import com.google.gson.annotations.SerializedName;

public class BrandModel {

    @SerializedName("modelId")
    private int modelId;

    @SerializedName("modelName")
    private String modelName;

    public int getModelId() {
        return modelId;
    }

    /**
     * The model's name is what its spinner shows.
     */
    @Override
    public String toString() {
        return modelName;
    }
}
