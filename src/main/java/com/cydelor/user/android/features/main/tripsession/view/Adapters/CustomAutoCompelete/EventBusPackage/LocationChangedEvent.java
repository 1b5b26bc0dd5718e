/*
 * A plain value that carries a chosen place to EventBus subscribers. It holds the coordinates as
 * two doubles, the LocationObserver.Location, an address text and the row position. Every field is
 * set once in the constructor and only read afterwards.
 */
package com.cydelor.user.android.features.main.tripsession.view.Adapters.CustomAutoCompelete.EventBusPackage;

import com.cydelor.user.android.model.data.source.LocationObserver;

/**
 * Posted on the EventBus when a saved place row is chosen; position 0 is home, 1 is work.
 */
public class LocationChangedEvent {
    private double lat;
    private double lng;
    private LocationObserver.Location location;
    private String address;
    private int position;

    public LocationChangedEvent(double lat, double lng, LocationObserver.Location location, String address, int position) {
        this.lat = lat;
        this.lng = lng;
        this.location = location;
        this.address = address;
        this.position = position;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public LocationObserver.Location getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public int getPosition() {
        return position;
    }
}
