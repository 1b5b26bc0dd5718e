/*
 * Builds Firebase references from the node names in FireConstants: each method starts at the
 * default Realtime Database root (or the Storage root, for photos) and adds child names, so
 * callers get a path to attach listeners to or write to. No method reads or writes data itself.
 * The credit-card and business-profile paths end in the signed-in user's uid, so they need a user
 * signed in first.
 */
package com.cydelor.user.android.base.helpers;

import com.cydelor.user.android.base.constants.FireConstants;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class FireHelper {

    /**
     * A reference is only a path; nothing is fetched until a listener is attached or a value is
     * set.
     */
    private static DatabaseReference getRoot() {
        return FirebaseDatabase.getInstance().getReference();
    }

    public static DatabaseReference getWebServiceLink() {
        return getRoot().child(FireConstants.WEB_SERVICE_LINK_NODE);
    }

    public static DatabaseReference getWebServiceCheckClientLink() {
        return getRoot().child(FireConstants.WEB_SERVICE_CHECK_CLIENT_LINK_NODE);
    }

    public static DatabaseReference getFunctionsEnables() {
        return getRoot().child(FireConstants.FUNCTIONS_ENABLES_NODE);
    }

    /**
     * The terms and conditions in lang ("EN" or "AR").
     */
    public static DatabaseReference getTermsNode(String lang) {
        return getRoot().child(FireConstants.TERMS_NODE).child(lang);
    }

    /**
     * lang is "english" or "arabic".
     */
    public static DatabaseReference getAbout(String lang) {
        return getRoot().child(FireConstants.ABOUT_NODE).child(lang);
    }

    /**
     * lang is "english" or "arabic".
     */
    public static DatabaseReference getHelp(String lang) {
        return getRoot().child(FireConstants.HELP_NODE).child(lang);
    }

    public static DatabaseReference getUserCopouns() {
        return getRoot().child(FireConstants.COUPONS_NODE);
    }

    /**
     * The signed-in user's cards.
     */
    public static DatabaseReference getCreditCardsNode() {
        // Needs a signed-in user: with none, getCurrentUser() returns null and getUid() throws a
        // NullPointerException. getBusinessProfilesNode below has the same rule.
        return getRoot().child(FireConstants.CREDIT_CARDS_NODE).child(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    /**
     * The signed-in user's business profiles.
     */
    public static DatabaseReference getBusinessProfilesNode() {
        return getRoot().child(FireConstants.BUSINESS_PROFILES_NODE).child(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    /**
     * A new booking under BookingRequest, so each call gives another node.
     */
    public static DatabaseReference BookingBussinessCarsNode() {
        // push() makes a new time-ordered key on the device, so later bookings sort after earlier
        // ones. The node exists in the database only once a value is set on it.
        return getRoot().child(FireConstants.BOOKING_REQUEST_NODE).push();
    }

    /**
     * The request the driver side reads: newRequest/<driverId>/<uid>.
     */
    public static DatabaseReference getNewRequestNode(String uid, String driverId) {
        // The arguments come uid first, but the path puts driverId first; swapped arguments still
        // compile and write under the wrong driver.
        return getRoot().child(FireConstants.NEW_REQUEST_NODE).child(driverId).child(uid);
    }

    /**
     * The driver side writes the trip it accepted at newTrip/<driverId>/<uid>.
     */
    public static DatabaseReference getNewTripNode() {
        return getRoot().child(FireConstants.NEW_TRIP_NODE);
    }

    /**
     * The user's current trip: tripId, driverId, totalFare, isTracked, driverInfo.
     */
    public static DatabaseReference getTripPathNode(String uid) {
        return getRoot().child(FireConstants.TRIP_PATH_NODE).child(uid);
    }

    /**
     * This method, getTripPathId and getUserTripStatus all return the same node as
     * getTripPathNode, so changing that path changes all four.
     */
    public static DatabaseReference getTripPath(String uid) {
        return getTripPathNode(uid);
    }

    public static DatabaseReference getTripPathId(String uid) {
        return getTripPathNode(uid);
    }

    public static DatabaseReference getUserTripStatus(String uid) {
        return getTripPathNode(uid);
    }

    public static DatabaseReference getStatusOfDriverCar(String driverId) {
        return getRoot().child(FireConstants.DRIVER_STATUS_NODE).child(driverId);
    }

    /**
     * Cars taken off the map: <key> = TripLatLng.
     */
    public static DatabaseReference getCarsRemovedNode() {
        return getRoot().child(FireConstants.CARS_REMOVED_NODE);
    }

    /**
     * A Cloud Storage folder at the root of the default bucket, not a database node.
     */
    public static StorageReference getUserProfilePhotosStorage() {
        return FirebaseStorage.getInstance().getReference().child(FireConstants.PROFILE_PHOTOS_STORAGE);
    }
}
