// Stand-in for the platform's geocoding service, which Robolectric does not have (its Geocoder finds no address):
// a point's address is the place of stubs/data/places.json nearest to it within 3 km, its name as the first
// address line and its address as the second, the last part of the address as locality and admin area;
// no place that near gives an empty list. robolectric.properties names it for every run under Robolectric.
package com.cydelor.geocoder;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PlacesGeocoder {
    private static final float MAX_METRES = 3000;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Place nearest = null;
        float nearestMetres = MAX_METRES;
        float[] metres = new float[1];
        for (Place place : Places.GeoDataApi.places()) {
            Location.distanceBetween(latitude, longitude, place.getLatLng().latitude, place.getLatLng().longitude, metres);
            if (metres[0] <= nearestMetres) {
                nearest = place;
                nearestMetres = metres[0];
            }
        }
        List<Address> found = new ArrayList<>();
        if (nearest == null) return found;
        String addressText = nearest.getAddress().toString();
        String area = addressText.substring(addressText.lastIndexOf(',') + 1).trim();
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, nearest.getName().toString());
        address.setAddressLine(1, addressText);
        address.setLocality(area);
        address.setAdminArea(area);
        found.add(address);
        return found;
    }
}
