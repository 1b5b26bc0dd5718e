/*
 * Realm-persisted form of a saved place: latitude, longitude, title and an integer place type,
 * each read and written through plain accessors.
 */
package com.cydelor.user.android.features.settings.model;

import io.realm.RealmObject;

public class UserPlaceRealm extends RealmObject {
    private double lat;
    private double lng;
    private String title;
    /**
     * Integer kind of place; no range is checked here, so any int is stored.
     */
    private int placeType;


    public double getLat() {
        return lat;
    }

    /**
     * Unlike UserPlace, the setters here take double, so fractional coordinates are stored as
     * given.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlaceType() {
        return placeType;
    }

    public void setPlaceType(int placeType) {
        this.placeType = placeType;
    }
}
