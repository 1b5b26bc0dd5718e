/*
 * Holds one trip's full record as Gson decodes it from a JSON object: driver and car details,
 * pickup and drop points with their titles, status text in two variants, counts, distance,
 * duration, cost amounts, ratings, comments and several ids. Each field is bound to the exact key
 * in its @SerializedName, and Gson matches keys case-sensitively. A key absent from the JSON
 * leaves the field at its Java default, 0 for numbers and null for strings. The all-arguments
 * constructor and the paired getters and setters let code build or edit a record by hand. The
 * class is not Parcelable, unlike the history and upcoming models beside it.
 */
package com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel;

import com.google.gson.annotations.SerializedName;

public class TripDetailModel {

    @SerializedName("tripId")
    private int tripId;

    /**
     * Bound to the key drNmae, which differs from the field name; the annotation string, not the
     * field name, must match the server, or drName stays null.
     */
    @SerializedName("drNmae")
    private String drName;

    @SerializedName("drphoto")
    private String drphoto;

    @SerializedName("palete")
    private String palete;

    @SerializedName("model")
    private String model;

    @SerializedName("brand")
    private String brand;

    @SerializedName("brandLogo")
    private String brandLogo;

    /**
     * The JSON key is colo while the field and its accessors say carColor; Gson looks only at the
     * annotation value.
     */
    @SerializedName("colo")
    private String carColor;

    @SerializedName("className")
    private String className;

    /**
     * Second variant of className; its accessors are geteClassName and seteClassName, built from
     * the field name with its lowercase e kept.
     */
    @SerializedName("eClassName")
    private String eClassName;

    @SerializedName("tripType")
    private String tripType;

    /**
     * Coordinates are floats with a 24-bit significand, so a value near 30 is held in steps of
     * about 0.0000019, and 30.1234567 may read back slightly different.
     */
    @SerializedName("dropLat")
    private float dropLat;

    /**
     * The key is droplon in lowercase, while pickup uses picLon; each key must match the server's
     * spelling exactly.
     */
    @SerializedName("droplon")
    private float droplon;

    @SerializedName("dropTit")
    private String dropTit;

    @SerializedName("picLat")
    private float picLat;

    @SerializedName("picLon")
    private float picLon;

    /**
     * Field pickTit is bound to the key picTit; TripHistoryModel binds its pickTit field to the
     * key pickTit instead.
     */
    @SerializedName("picTit")
    private String pickTit;

    @SerializedName("tripSta")
    private String tripSta;

    /**
     * Second status variant beside tripSta; both are plain strings, and no set of allowed values
     * is enforced here.
     */
    @SerializedName("eTripSta")
    private String eTripSta;

    /**
     * The key createdIN ends in an uppercase N, while TripHistoryModel reads createdIn; because
     * Gson matching is case-sensitive, the two are different keys.
     */
    @SerializedName("createdIN")
    private String createdIn;

    @SerializedName("callcount")
    private int callcount;

    @SerializedName("distance")
    private float distance;

    @SerializedName("duration")
    private float duration;

    @SerializedName("callcost")
    private float callcost;

    /**
     * Bound to the key enteredAirort exactly as written here.
     */
    @SerializedName("enteredAirort")
    private float enteredAirort;

    @SerializedName("couponValue")
    private float couponValue;

    /**
     * totalFare is stored as received: nothing in this class derives it from callcost,
     * enteredAirort or couponValue, so changing one of those through its setter leaves totalFare
     * as it was.
     */
    @SerializedName("totalFare")
    private float totalFare;

    /**
     * Ratings are ints, and a missing key gives 0, which cannot be told apart from a 0 the server
     * actually sent.
     */
    @SerializedName("userRate")
    private int userRate;

    @SerializedName("userComment")
    private String userComment;

    @SerializedName("driverRate")
    private int driverRate;

    @SerializedName("driverComment")
    private String driverComment;

    /**
     * Gson fills a String field from a JSON number as well, so an id sent as 42 is kept as "42";
     * complaintId and reasonId behave the same way.
     */
    @SerializedName("bokingId")
    private String bokingId;

    @SerializedName("complaintId")
    private String complaintId;

    @SerializedName("reasonId")
    private String reasonId;

    /**
     * Kept as the raw text received; no date or time parsing happens here.
     */
    @SerializedName("cancelTime")
    private String cancelTime;

    @SerializedName("paymentMethod")
    private String paymentMethod;




    /**
     * Copies each of its 36 arguments into the field of the same name. Gson does not call this
     * constructor when parsing. Callers must keep the argument order, because neighbours of the
     * same type, such as picLat and picLon, can be swapped without any compile error.
     */
    public TripDetailModel(int tripId, String drName, String drphoto, String palete, String model, String brand, String brandLogo, String carColor,
                           String className, String eClassName, String tripType, float dropLat, float droplon, String dropTit, float picLat,
                           float picLon, String pickTit, String tripSta, String eTripSta, String createdIn, int callcount, float distance, float duration,
                           float callcost, float enteredAirort, float couponValue, float totalFare,int userRate,String userComment,int driverRate, String driverComment,
                           String bokingId, String complaintId, String reasonId,String cancelTime,String paymentMethod) {
        this.tripId = tripId;
        this.drName = drName;
        this.drphoto = drphoto;
        this.palete = palete;
        this.model = model;
        this.brand = brand;
        this.brandLogo = brandLogo;
        this.carColor = carColor;
        this.className = className;
        this.eClassName = eClassName;
        this.tripType = tripType;
        this.dropLat = dropLat;
        this.droplon = droplon;
        this.dropTit = dropTit;
        this.picLat = picLat;
        this.picLon = picLon;
        this.pickTit = pickTit;
        this.tripSta = tripSta;
        this.eTripSta = eTripSta;
        this.createdIn = createdIn;
        this.callcount = callcount;
        this.distance = distance;
        this.duration = duration;
        this.callcost = callcost;
        this.enteredAirort = enteredAirort;
        this.couponValue = couponValue;
        this.totalFare = totalFare;
        this.userRate=userRate;
        this.userComment=userComment;
        this.driverRate=driverRate;
        this.driverComment=driverComment;
        this.bokingId = bokingId;
        this.complaintId = complaintId;
        this.reasonId = reasonId;
        this.cancelTime = cancelTime;
        this.paymentMethod = paymentMethod;
    }

    public int getTripId() {
        return tripId;
    }

    /**
     * Each setter only assigns its field; nothing is validated or sent anywhere.
     */
    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public String getDrName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public String getDrphoto() {
        return drphoto;
    }

    public void setDrphoto(String drphoto) {
        this.drphoto = drphoto;
    }

    public String getPalete() {
        return palete;
    }

    public void setPalete(String palete) {
        this.palete = palete;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Callers must use the exact name geteClassName, not getEClassName.
     */
    public String geteClassName() {
        return eClassName;
    }

    public void seteClassName(String eClassName) {
        this.eClassName = eClassName;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public float getDropLat() {
        return dropLat;
    }

    public void setDropLat(float dropLat) {
        this.dropLat = dropLat;
    }

    public float getDroplon() {
        return droplon;
    }

    public void setDroplon(float droplon) {
        this.droplon = droplon;
    }

    public String getDropTit() {
        return dropTit;
    }

    public void setDropTit(String dropTit) {
        this.dropTit = dropTit;
    }

    public float getPicLat() {
        return picLat;
    }

    public void setPicLat(float picLat) {
        this.picLat = picLat;
    }

    public float getPicLon() {
        return picLon;
    }

    public void setPicLon(float picLon) {
        this.picLon = picLon;
    }

    public String getPickTit() {
        return pickTit;
    }

    public void setPickTit(String pickTit) {
        this.pickTit = pickTit;
    }

    public String getTripSta() {
        return tripSta;
    }

    public void setTripSta(String tripSta) {
        this.tripSta = tripSta;
    }

    public String geteTripSta() {
        return eTripSta;
    }

    public void seteTripSta(String eTripSta) {
        this.eTripSta = eTripSta;
    }

    public String getCreatedIn() {
        return createdIn;
    }

    public void setCreatedIn(String createdIn) {
        this.createdIn = createdIn;
    }

    public int getCallcount() {
        return callcount;
    }

    public void setCallcount(int callcount) {
        this.callcount = callcount;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getCallcost() {
        return callcost;
    }

    public void setCallcost(float callcost) {
        this.callcost = callcost;
    }

    public float getEnteredAirort() {
        return enteredAirort;
    }

    public void setEnteredAirort(float enteredAirort) {
        this.enteredAirort = enteredAirort;
    }

    public float getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(float couponValue) {
        this.couponValue = couponValue;
    }

    public float getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(float totalFare) {
        this.totalFare = totalFare;
    }

    public int getUserRate() {
        return userRate;
    }

    public void setUserRate(int userRate) {
        this.userRate = userRate;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public int getDriverRate() {
        return driverRate;
    }

    public void setDriverRate(int driverRate) {
        this.driverRate = driverRate;
    }

    public String getDriverComment() {
        return driverComment;
    }

    public void setDriverComment(String driverComment) {
        this.driverComment = driverComment;
    }

    public String getBokingId() {
        return bokingId;
    }

    public void setBokingId(String bokingId) {
        this.bokingId = bokingId;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Returns the value Gson read from the colo key.
     */
    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }
}
