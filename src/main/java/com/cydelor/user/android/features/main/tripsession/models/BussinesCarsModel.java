package com.cydelor.user.android.features.main.tripsession.models;

/**
 * One business car of the car list: its id and photo, like BaseBusinessCars.
 */
public class BussinesCarsModel {
    private int carId;
    private String carUrl;

    public int getCarId() {
        return carId;
    }

    public String getCarUrl() {
        return carUrl;
    }
}
