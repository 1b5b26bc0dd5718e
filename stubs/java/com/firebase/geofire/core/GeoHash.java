// Stand-in for GeoFire (com.firebase.geofire), which can't be resolved here: the base-32 geohash of
// a location, 10 characters long.
package com.firebase.geofire.core;

import com.firebase.geofire.GeoLocation;

public class GeoHash {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private final String geoHash;

    /**
     * Any coordinates are hashed, out-of-range ones too, while the library throws
     * IllegalArgumentException for an invalid latitude or longitude.
     */
    public GeoHash(GeoLocation location) {
        double[] latitude = {-90, 90}, longitude = {-180, 180};
        StringBuilder hash = new StringBuilder();
        boolean even = true;
        int bits = 0, value = 0;
        while (hash.length() < 10) {
            double[] range = even ? longitude : latitude;
            double middle = (range[0] + range[1]) / 2, coordinate = even ? location.longitude : location.latitude;
            value <<= 1;
            if (coordinate >= middle) {
                value |= 1;
                range[0] = middle;
            } else {
                range[1] = middle;
            }
            even = !even;
            if (++bits == 5) {
                hash.append(BASE32.charAt(value));
                bits = 0;
                value = 0;
            }
        }
        geoHash = hash.toString();
    }

    public String getGeoHashString() {
        return geoHash;
    }
}
