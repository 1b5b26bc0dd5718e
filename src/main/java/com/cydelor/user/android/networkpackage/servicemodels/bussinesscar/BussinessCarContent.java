/*
 * Holds the car details inside a business-car response. Gson fills the fields from their JSON
 * keys, and the constructor and setters let code build or change an instance by hand.
 */
package com.cydelor.user.android.networkpackage.servicemodels.bussinesscar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BussinessCarContent {

    @SerializedName("colo")
    private String colo;

    @SerializedName("veYear")
    private int veYear;

    @SerializedName("enginCC")
    private int enginCC;

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("brandLogo")
    private String brandLogo;

    /**
     * List of strings read from the carphtos array; it is null, not empty, when the key is absent.
     */
    @SerializedName("carphtos")
    private List<String> carphtos;

    /**
     * Stores the given list reference as is, so later changes to the caller's list show through
     * getCarphtos.
     */
    public BussinessCarContent(String colo, int veYear, int enginCC, String modelName, String brandLogo, List<String> carphtos) {
        this.colo = colo;
        this.veYear = veYear;
        this.enginCC = enginCC;
        this.modelName = modelName;
        this.brandLogo = brandLogo;
        this.carphtos = carphtos;
    }

    /**
     * No-argument constructor that Gson can call when decoding; numeric fields start at 0 and
     * references start at null.
     */
    public BussinessCarContent() {
        
    }

    public String getColo() {
        return colo;
    }

    public int getVeYear() {
        return veYear;
    }

    public int getEnginCC() {
        return enginCC;
    }

    public String getModelName() {
        return modelName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public List<String> getCarphtos() {
        return carphtos;
    }

    public void setColo(String colo) {
        this.colo = colo;
    }

    public void setVeYear(int veYear) {
        this.veYear = veYear;
    }

    public void setEnginCC(int enginCC) {
        this.enginCC = enginCC;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setCarphtos(List<String> carphtos) {
        this.carphtos = carphtos;
    }
}
