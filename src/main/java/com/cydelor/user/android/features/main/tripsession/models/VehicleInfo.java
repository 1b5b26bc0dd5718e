/*
 * Serializable vehicle description made of four strings: brand model, logo, palate and photo. Each
 * stays null until its setter runs or deserialization fills it. NewTripAcceptedModel carries one
 * as its vehicleInfo.
 */
package com.cydelor.user.android.features.main.tripsession.models;

import java.io.Serializable;

public class VehicleInfo implements Serializable {
    private String brandModel;
    private String logo;
    private String palate;
    private String photo;

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPalate() {
        return palate;
    }

    public void setPalate(String palate) {
        this.palate = palate;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
