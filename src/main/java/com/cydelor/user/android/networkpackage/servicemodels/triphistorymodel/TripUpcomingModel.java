/*
 * Holds one upcoming booking as Gson decodes it: an id, a class name in two variants, a payment
 * type, pickup and drop points with titles, bookFrom and bookTo strings, creation text, status,
 * car photo, model, brand and fare. It is Parcelable: writeToParcel writes the nineteen fields in
 * a fixed order, the Parcel constructor reads them back in that order, and CREATOR links the two
 * for Android. A public no-argument constructor sits beside the all-fields one, so an empty
 * instance can be created and filled through setters.
 */
package com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TripUpcomingModel implements Parcelable{

    /**
     * bookId is an int: Gson accepts 42 or "42" here but throws a JsonSyntaxException for text
     * such as "abc".
     */
    @SerializedName("bookId")
    private int bookId;

    /**
     * The keys are clasName and eClasName, unlike className and eClassName in TripDetailModel, so
     * the two models cannot share one JSON shape.
     */
    @SerializedName("clasName")
    private String clasName;

    @SerializedName("eClasName")
    private String eClasName;

    @SerializedName("paymType")
    private String paymType;

    /**
     * Pickup keys here are pikLat, pikLon and pikTit, not picLat, picLon and picTit as in
     * TripDetailModel.
     */
    @SerializedName("pikLat")
    private float pikLat;

    @SerializedName("pikLon")
    private float pikLon;

    @SerializedName("pikTit")
    private String pikTit;

    @SerializedName("dropLat")
    private float dropLat;

    /**
     * The key is dropLon with an uppercase L, whereas TripDetailModel uses droplon.
     */
    @SerializedName("dropLon")
    private float dropLon;

    @SerializedName("dropTit")
    private String dropTit;

    /**
     * bookFrom and bookTo stay as the text received; no date parsing is done here.
     */
    @SerializedName("bookFrom")
    private String bookFrom;

    @SerializedName("bookTo")
    private String bookTo;

    @SerializedName("creatIn")
    private String creatIn;

    /**
     * Bound to the short key sta; it is a plain string with no fixed set of values checked.
     */
    @SerializedName("sta")
    private String sta;

    @SerializedName("carPhoto")
    private String carPhoto;

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("brandLogo")
    private String brandLogo;

    /**
     * totalFare is the last field written to and read from the Parcel.
     */
    @SerializedName("totalFare")
    private float totalFare;

    /**
     * Copies the 19 arguments into their fields. Positional floats such as pikLat, pikLon, dropLat
     * and dropLon sit next to each other, so swapping them still compiles.
     */
    public TripUpcomingModel(int bookId, String clasName, String eClasName, String paymType, float pikLat, float pikLon, String pikTit,
                             float dropLat, float dropLon, String dropTit, String bookFrom, String bookTo, String creatIn, String sta,
                             String carPhoto, String modelName, String brandName, String brandLogo, float totalFare) {
        this.bookId = bookId;
        this.clasName = clasName;
        this.eClasName = eClasName;
        this.paymType = paymType;
        this.pikLat = pikLat;
        this.pikLon = pikLon;
        this.pikTit = pikTit;
        this.dropLat = dropLat;
        this.dropLon = dropLon;
        this.dropTit = dropTit;
        this.bookFrom = bookFrom;
        this.bookTo = bookTo;
        this.creatIn = creatIn;
        this.sta = sta;
        this.carPhoto = carPhoto;
        this.modelName = modelName;
        this.brandName = brandName;
        this.brandLogo = brandLogo;
        this.totalFare = totalFare;
    }




    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getClasName() {
        return clasName;
    }

    public void setClasName(String clasName) {
        this.clasName = clasName;
    }

    public String geteClasName() {
        return eClasName;
    }

    public void seteClasName(String eClasName) {
        this.eClasName = eClasName;
    }

    public String getPaymType() {
        return paymType;
    }

    public void setPaymType(String paymType) {
        this.paymType = paymType;
    }

    public float getPikLat() {
        return pikLat;
    }

    public void setPikLat(float pikLat) {
        this.pikLat = pikLat;
    }

    public float getPikLon() {
        return pikLon;
    }

    public void setPikLon(float pikLon) {
        this.pikLon = pikLon;
    }

    public String getPikTit() {
        return pikTit;
    }

    public void setPikTit(String pikTit) {
        this.pikTit = pikTit;
    }

    public float getDropLat() {
        return dropLat;
    }

    public void setDropLat(float dropLat) {
        this.dropLat = dropLat;
    }

    public float getDropLon() {
        return dropLon;
    }

    public void setDropLon(float dropLon) {
        this.dropLon = dropLon;
    }

    public String getDropTit() {
        return dropTit;
    }

    public void setDropTit(String dropTit) {
        this.dropTit = dropTit;
    }

    public String getBookFrom() {
        return bookFrom;
    }

    public void setBookFrom(String bookFrom) {
        this.bookFrom = bookFrom;
    }

    public String getBookTo() {
        return bookTo;
    }

    public void setBookTo(String bookTo) {
        this.bookTo = bookTo;
    }

    public String getCreatIn() {
        return creatIn;
    }

    public void setCreatIn(String creatIn) {
        this.creatIn = creatIn;
    }

    public String getSta() {
        return sta;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public float getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(float totalFare) {
        this.totalFare = totalFare;
    }

    /**
     * Leaves every field at 0 or null. Gson uses this constructor when one exists, so fields
     * missing from the JSON keep those defaults.
     */
    public TripUpcomingModel() {
    }

    @Override
    public int describeContents() {
        // Returning 0 says no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the Parcel constructor depends on: int, three Strings, two
        // floats, a String, two floats, eight Strings and a final float.
        dest.writeInt(this.bookId);
        dest.writeString(this.clasName);
        dest.writeString(this.eClasName);
        dest.writeString(this.paymType);
        // pikLat goes out before pikLon. If only the reading side swapped them, parsing would
        // still succeed but the two values would come back exchanged.
        dest.writeFloat(this.pikLat);
        dest.writeFloat(this.pikLon);
        dest.writeString(this.pikTit);
        dest.writeFloat(this.dropLat);
        dest.writeFloat(this.dropLon);
        dest.writeString(this.dropTit);
        dest.writeString(this.bookFrom);
        dest.writeString(this.bookTo);
        dest.writeString(this.creatIn);
        dest.writeString(this.sta);
        dest.writeString(this.carPhoto);
        dest.writeString(this.modelName);
        dest.writeString(this.brandName);
        dest.writeString(this.brandLogo);
        dest.writeFloat(this.totalFare);
    }

    /**
     * Reads each field in the same position writeToParcel wrote it; Parcel keeps no names, so any
     * drift misassigns the values that follow.
     */
    protected TripUpcomingModel(Parcel in) {
        this.bookId = in.readInt();
        this.clasName = in.readString();
        this.eClasName = in.readString();
        this.paymType = in.readString();
        this.pikLat = in.readFloat();
        this.pikLon = in.readFloat();
        this.pikTit = in.readString();
        this.dropLat = in.readFloat();
        this.dropLon = in.readFloat();
        this.dropTit = in.readString();
        this.bookFrom = in.readString();
        this.bookTo = in.readString();
        this.creatIn = in.readString();
        this.sta = in.readString();
        this.carPhoto = in.readString();
        this.modelName = in.readString();
        this.brandName = in.readString();
        this.brandLogo = in.readString();
        // The last read must be the float written last; reading a String here would consume the
        // wrong bytes.
        this.totalFare = in.readFloat();
    }

    /**
     * Android finds this field by the exact name CREATOR to rebuild a TripUpcomingModel from a
     * Parcel.
     */
    public static final Parcelable.Creator<TripUpcomingModel> CREATOR = new Parcelable.Creator<TripUpcomingModel>() {
        @Override
        public TripUpcomingModel createFromParcel(Parcel source) {
            return new TripUpcomingModel(source);
        }

        @Override
        public TripUpcomingModel[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new TripUpcomingModel[size];
        }
    };
}
