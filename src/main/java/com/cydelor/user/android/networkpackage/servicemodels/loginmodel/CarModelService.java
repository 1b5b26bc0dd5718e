/*
 * A car record that serves both as a Gson target for the car object in a login response and as a
 * Realm object that can be stored locally. Gson fills each field from its JSON key, and Realm
 * persists the fields keyed by painting. Every field has a getter and a setter.
 */
package com.cydelor.user.android.networkpackage.servicemodels.loginmodel;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CarModelService extends RealmObject {

    @SerializedName("brandId")
    private int brandId;

    @SerializedName("modelId")
    private int modelId;

    @SerializedName("color")
    private String color;

    /**
     * A missing km key reads as 0, which cannot be told apart from an actual value of 0.
     */
    @SerializedName("km")
    private int km;

    /**
     * Primary key of the Realm table: the painting string must be unique among stored records, so
     * saving two cars with the same painting either fails or overwrites, depending on the insert
     * call used.
     */
    @PrimaryKey
    @SerializedName("painting")
    private String painting;

    /**
     * JSON key modyear maps to modYear, and getModyear and getModYear both return it.
     */
    @SerializedName("modyear")
    private int modYear;

    @SerializedName("notes")
    private String notes;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("logo")
    private String logo;

    public int getBrandId() {
        return brandId;
    }

    public int getModelId() {
        return modelId;
    }

    public String getColor() {
        return color;
    }

    public int getKm() {
        return km;
    }

    public String getPainting() {
        return painting;
    }

    public int getModyear() {
        return modYear;
    }

    public String getNotes() {
        return notes;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public void setPainting(String painting) {
        this.painting = painting;
    }

    public int getModYear() {
        return modYear;
    }

    public void setModYear(int modYear) {
        this.modYear = modYear;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
