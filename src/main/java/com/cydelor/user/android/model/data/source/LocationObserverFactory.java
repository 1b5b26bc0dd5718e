/*
 * Creates the LocationObserver that matches a LocationType. The Google variant comes from
 * GoogleLocationListener.instance and ignores attributes, while the GeoFire variant is constructed
 * fresh from the first attribute set.
 */
package com.cydelor.user.android.model.data.source;

import android.content.Context;

public class LocationObserverFactory {

    public static LocationObserver getLocationObserverInstance(Context _context,LocationType type,LocationObserver.AdditionalAttributes...attributes)
    {
        LocationObserver locationObserver=null;
        switch (type)
        {
            case GOOGLE_LOCATION:
                locationObserver=GoogleLocationListener.instance(_context);
                break;
            case GEOFIRE_LOCATION:
                // attributes[0] is read without a length check, so a GEOFIRE_LOCATION call with no
                // extra argument throws ArrayIndexOutOfBoundsException; entries beyond the first
                // are ignored.
                locationObserver=new GeoFireLocationListener(_context,attributes[0]);
                break;

        }
        return  locationObserver;
    }


    public enum LocationType{
        GOOGLE_LOCATION,
        GEOFIRE_LOCATION
    }
}
