package com.cydelor.user.android.base.constants;

/**
 * Firebase node names and keys. Changing a value changes every path that is read or written, and
 * the seed (stubs/data/firebase-seed.json) and the driver side use the same names.
 */
public class FireConstants {

    public static final String WEB_SERVICE_LINK_NODE = "webServiceLink";
    public static final String WEB_SERVICE_CHECK_CLIENT_LINK_NODE = "webServiceCheckClientLink";
    public static final String FUNCTIONS_ENABLES_NODE = "functionsEnables";
    public static final String TERMS_NODE = "terms";
    public static final String ABOUT_NODE = "about";
    public static final String HELP_NODE = "help";
    public static final String COUPONS_NODE = "coupons";
    public static final String CREDIT_CARDS_NODE = "creditCards";
    public static final String BUSINESS_PROFILES_NODE = "businessProfiles";
    public static final String BOOKING_REQUEST_NODE = "BookingRequest";
    public static final String NEW_REQUEST_NODE = "newRequest";
    public static final String NEW_TRIP_NODE = "newTrip";
    public static final String TRIP_PATH_NODE = "tripPath";
    public static final String DRIVER_STATUS_NODE = "driverStatus";
    public static final String CARS_REMOVED_NODE = "carsRemoved";
    public static final String PROFILE_PHOTOS_STORAGE = "profilePhotos";

    /**
     * Keys under tripPath/<uid>, the same names as TripPathModel's driverId and totalFare.
     */
    public static final String DriverId = "driverId";
    public static final String TOTALCOST = "totalFare";
}
