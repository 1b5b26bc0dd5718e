/*
 * Serializable saved place made of a latitude, a longitude and a title, with plain accessors.
 */
package com.cydelor.user.android.features.settings.model;

import java.io.Serializable;

public class UserPlace implements Serializable {
    private double lat;
    private double lng;
    private String title;

    public UserPlace(double lat, double lng, String title) {
        this.lat = lat;
        this.lng = lng;
        this.title = title;
    }

    public UserPlace() {
    }

    public double getLat() {
        return lat;
    }

    /**
     * Accepts a long and widens it to double, so only whole-degree values can be set this way; the
     * three-argument constructor keeps fractions, e.g. 30.7 stays 30.7.
     */
    public void setLat(long lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Same long-to-double widening as setLat.
     */
    public void setLng(long lng) {
        this.lng = lng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
