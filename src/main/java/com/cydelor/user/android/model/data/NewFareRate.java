/*
 * Serializable bean holding six fare settings: five floats and the int cancelTime. It computes
 * nothing; values come in through the six-argument constructor or the setters and go out through
 * the getters.
 */
package com.cydelor.user.android.model.data;

import java.io.Serializable;

public class NewFareRate implements Serializable {

    private float airportEntranceValue;
    private int cancelTime;
    private float rateByKiloMetre;
    private float rateByMinute;
    private float minimumFare;
    private float startFare;

    /**
     * Leaves every value at zero until set.
     */
    public NewFareRate() {
    }

    /**
     * Parameters are positional and five share the float type, so callers must follow the field
     * order, airport entrance value first and start fare last.
     */
    public NewFareRate(float airportEntranceValue, int cancelTime, float rateByKiloMetre, float rateByMinute, float minimumFare, float startFare) {
        this.airportEntranceValue = airportEntranceValue;
        this.cancelTime = cancelTime;
        this.rateByKiloMetre = rateByKiloMetre;
        this.rateByMinute = rateByMinute;
        this.minimumFare = minimumFare;
        this.startFare = startFare;
    }

    /**
     * Getters and setters pass values through with no range or sign check, so a negative or zero
     * rate is stored as given.
     */
    public float getAirportEntranceValue() {
        return airportEntranceValue;
    }

    public void setAirportEntranceValue(float airportEntranceValue) {
        this.airportEntranceValue = airportEntranceValue;
    }

    public int getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(int cancelTime) {
        this.cancelTime = cancelTime;
    }

    public float getRateByKiloMetre() {
        return rateByKiloMetre;
    }

    public void setRateByKiloMetre(float rateByKiloMetre) {
        this.rateByKiloMetre = rateByKiloMetre;
    }

    public float getRateByMinute() {
        return rateByMinute;
    }

    public void setRateByMinute(float rateByMinute) {
        this.rateByMinute = rateByMinute;
    }

    public float getMinimumFare() {
        return minimumFare;
    }

    public void setMinimumFare(float minimumFare) {
        this.minimumFare = minimumFare;
    }

    public float getStartFare() {
        return startFare;
    }

    public void setStartFare(float startFare) {
        this.startFare = startFare;
    }
}
