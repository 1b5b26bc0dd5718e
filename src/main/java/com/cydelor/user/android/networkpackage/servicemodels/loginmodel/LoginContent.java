/*
 * The signed-in user's profile, decoded by Gson from the content of a login response and, as a
 * RealmObject, storable locally keyed by sqlId. Besides names, contact details and images, it
 * carries home and work coordinates with addresses, a national ID string, a nested CurrentTrip and
 * a nested CarModelService car record. Every field has a setter except trip, which has only a
 * getter.
 */
package com.cydelor.user.android.networkpackage.servicemodels.loginmodel;

import com.google.gson.annotations.SerializedName;
import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.CurrentTrip;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LoginContent extends RealmObject {

    /**
     * Boxed Integer primary key read from JSON key sqlClient; a response without that key leaves
     * it null rather than 0, and stored rows must have distinct values.
     */
    @PrimaryKey
    @SerializedName("sqlClient")
    private Integer sqlId;

    /**
     * Read from differentMac; false when the key is missing.
     */
    @SerializedName("differentMac")
    private boolean diffMac;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("profileImg")
    private String profileImage;

    @SerializedName("pidPhoto")
    private String pidPhoto;

    /**
     * Coordinates are doubles that default to 0.0 when absent, so a missing home or work location
     * reads as latitude 0, longitude 0 rather than as no location.
     */
    @SerializedName("homeLat")
    private double homeLat;

    /**
     * JSON key homeLon maps to homeLoN, exposed through getHomeLoN and setHomeLoN with the same
     * capital N.
     */
    @SerializedName("homeLon")
    private double homeLoN;

    @SerializedName("homeAdd")
    private String homeAddress;

    @SerializedName("workLat")
    private double workLat;

    @SerializedName("workLon")
    private double workLon;

    @SerializedName("workAdd")
    private String workAddress;

    @SerializedName("nationalID")
    private String nationalID;

    /**
     * Nested trip object from key currentTrip; this class offers no setter for it.
     */
    @SerializedName("currentTrip")
    private CurrentTrip trip;

    /**
     * Nested car object from key car; null when the login reply has no car.
     */
    @SerializedName("car")
    private CarModelService carModelServiceData;

    public CurrentTrip getTrip() {
        return trip;
    }

    public boolean isDiffMac() {
        return diffMac;
    }

    public void setDiffMac(boolean diffMac) {
        this.diffMac = diffMac;
    }

    public Integer getSqlId() {
        return sqlId;
    }

    public void setSqlId(Integer sqlId) {
        this.sqlId = sqlId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getPidPhoto() {
        return pidPhoto;
    }

    public void setPidPhoto(String pidPhoto) {
        this.pidPhoto = pidPhoto;
    }

    public double getHomeLat() {
        return homeLat;
    }

    public void setHomeLat(double homeLat) {
        this.homeLat = homeLat;
    }

    public double getHomeLoN() {
        return homeLoN;
    }

    public void setHomeLoN(double homeLoN) {
        this.homeLoN = homeLoN;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public double getWorkLat() {
        return workLat;
    }

    public void setWorkLat(double workLat) {
        this.workLat = workLat;
    }

    public double getWorkLon() {
        return workLon;
    }

    public void setWorkLon(double workLon) {
        this.workLon = workLon;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getNationalID() {
        return nationalID;
    }

    public void setNationalID(String nationalID) {
        this.nationalID = nationalID;
    }

    public CarModelService getCarModelServiceData() {
        return carModelServiceData;
    }

    /**
     * Replaces the linked car record; on a Realm-managed instance this must run inside a write
     * transaction.
     */
    public void setCarModelServiceData(CarModelService carModelServiceData) {
        this.carModelServiceData = carModelServiceData;
    }
}
