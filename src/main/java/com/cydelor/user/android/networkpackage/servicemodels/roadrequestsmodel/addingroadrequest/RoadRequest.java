/*
 * A mutable model whose setters let the caller fill each field; Gson then writes it out with the
 * keys named in the annotations. The serialized keys differ from the Java names in three places:
 * detials goes out as "details", latitude as "lat" and longitude as "lon". Ints and doubles that
 * are never set go out as 0.
 */
package com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.addingroadrequest;

import com.google.gson.annotations.SerializedName;

public class RoadRequest {

    @SerializedName("sqlId")
    private int sqlId;

    @SerializedName("createdType")
    private int createdType;

    @SerializedName("requestType")
    private int requestType;

    /**
     * The JSON key is "details" while the field and its accessors keep the spelling detials, so
     * renaming the field alone leaves the wire key unchanged.
     */
    @SerializedName("details")
    private String detials;

    @SerializedName("address")
    private String address;

    /**
     * Serialized as "lat"; latitude and longitude are plain doubles with no range check on set.
     */
    @SerializedName("lat")
    private double latitude;

    @SerializedName("lon")
    private double longitude;

    public int getSqlId() {
        return sqlId;
    }

    public void setSqlId(int sqlId) {
        this.sqlId = sqlId;
    }

    public int getCreatedType() {
        return createdType;
    }

    public void setCreatedType(int createdType) {
        this.createdType = createdType;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getDetials() {
        return detials;
    }

    public void setDetials(String detials) {
        this.detials = detials;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
