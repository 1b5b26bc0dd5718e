/*
 * Supplies device locations from the fused location provider through one shared GoogleApiClient,
 * kept in a process-wide singleton. observeOnce answers each subscriber with the last known fix;
 * observeUpdates adds subscribers to locationUpdatesSubscriptionList and fans each new fix out to
 * them. The first subscription connects the client, currentSubscriber records which subscriber
 * started that connection so onConnected can answer it, and the client is disconnected once no
 * update subscriber remains. connect, disConnect and the update requests dereference
 * mGoogleApiClient, so initLocationClient must have run first.
 */
package com.cydelor.user.android.model.data.source;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class GoogleLocationListener extends LocationObserver implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Asks for a fix every 2000 ms at high accuracy and accepts fixes as often as every 1000 ms;
     * LocationRequest takes intervals in milliseconds.
     */
    private static final int PRIORITY_ACCURACY = LocationRequest.PRIORITY_HIGH_ACCURACY;
    private static final int TIME_INTERVAL = 2000;
    private static final int TIME_FASTEST_INTERVAL = 1000;
    @SuppressLint("StaticFieldLeak")
    private static LocationObserver locationObesrverObject;

    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set when updates are requested and cleared when they are removed, so repeated
     * startLocationUpdates calls do not register this listener twice.
     */
    private boolean mRequestingLocationUpdates;
    /**
     * Null until observeUpdates is first called; the checks below treat null like an empty list,
     * meaning no update subscriber.
     */
    private ArrayList<Subscriber<? super Location>> locationUpdatesSubscriptionList;


    /**
     * Both Observables are built once and cached, so every call returns the same instance; the
     * subscribe logic still runs separately for each subscriber.
     */
    private Observable<Location> locationUpdatesObserver;
    private Observable<Location> lastLocationObserver;

    /**
     * Set only when connect starts a connection; nothing resets it, so it keeps pointing at the
     * last such subscriber.
     */
    private Subscriber<? super Location> currentSubscriber;

    //Singleton
    public static LocationObserver instance(Context context) {
        // The first call creates the observer; every call then replaces its context with the one
        // passed, which the permission checks use, while an already built client is not rebuilt.
        if (locationObesrverObject == null){
            locationObesrverObject = new GoogleLocationListener(context);
        }
        locationObesrverObject.context = context;
        return locationObesrverObject;
    }

    private GoogleLocationListener(Context context) {
        super(context);
    }

    @Override
    protected void initLocationClient() {
        if (mGoogleApiClient == null)
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
    }

    @Override
    public Observable<Location> observeOnce() {
        if (lastLocationObserver == null) {
            lastLocationObserver = Observable.create(subscriber -> {
                if (isGrantedLocationPermission()) {
                    // If another subscriber has already started connecting, this one is not
                    // currentSubscriber and is notified at once; with the client not yet
                    // connected, getLastUpdatedLocation returns null, so it receives the error
                    // Location not found.
                    connect(subscriber);
                    // A subscriber that started the connection is notified by onConnected; any other
                    // gets the last location now.
                    if (currentSubscriber != subscriber)
                        notifySubscriberLocation(subscriber);

                    // Leaving disconnects only when no update subscriber is registered; disConnect
                    // checks this again itself.
                    subscriber.add(Subscriptions.create(() -> {
                        if (locationUpdatesSubscriptionList == null || locationUpdatesSubscriptionList.size() == 0)
                            GoogleLocationListener.this.disConnect();
                    }));

                } else {
                    // Without permission no connection is attempted, and the subscriber gets an
                    // error whose message is the code's decimal text.
                    notifySubscriberError(subscriber, PERMISSION_NOT_GRANTED_ONCE_OBSERVE);
                }
            });
        }
        return lastLocationObserver;
    }

    @Override
    public Observable<Location> observeUpdates() {
        if (locationUpdatesObserver == null) {
            // The request settings and the subscriber list are created once, before the first
            // subscription.
            initLocationRequest();
            locationUpdatesSubscriptionList = new ArrayList<>();

            locationUpdatesObserver = Observable.create(subscriber -> {
                if (isGrantedLocationPermission()) {

                    connect(subscriber);
                    // Registers for updates only if the client is already connected; otherwise
                    // onConnected starts them once the connection completes.
                    startLocationUpdates();
                    locationUpdatesSubscriptionList.add(subscriber);

                    // When the last update subscriber leaves, updates are removed before the
                    // client is disconnected.
                    subscriber.add(Subscriptions.create(() -> {
                        locationUpdatesSubscriptionList.remove(subscriber);
                        if (locationUpdatesSubscriptionList.size() == 0) {
                            stopLocationUpdates();
                            GoogleLocationListener.this.disConnect();
                        }
                    }));

                } else {
                    notifySubscriberError(subscriber, PERMISSION_NOT_GRANTED_UPDATES_OBSERVE);
                }
            });
        }
        return locationUpdatesObserver;
    }

    @Override
    public void disConnect() {
        // Unlike isConnected, this assumes the client already exists. Update subscribers still
        // registered keep the client connected.
        if (mGoogleApiClient.isConnected() && (locationUpdatesSubscriptionList == null || locationUpdatesSubscriptionList.size() == 0))
            mGoogleApiClient.disconnect();
    }

    @Override
    public boolean isConnected() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    private void notifySubscriberLocation(Subscriber<? super Location> subscriber) {
        // Sends one value without onCompleted, or ends the subscriber with an error when no fix is
        // available.
        Location lastUpdatedLocation = getLastUpdatedLocation();
        if (lastUpdatedLocation != null)
            subscriber.onNext(lastUpdatedLocation);
        else subscriber.onError(new Exception("Location not found"));
    }


    /**
     * A null subscriber is ignored; the message is the int turned into text, so code 2 gives "2".
     */
    private void notifySubscriberError(Subscriber<? super Location> subscriber, int error) {
        if (subscriber != null)
            subscriber.onError(new Exception("" + error));
    }

    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {
        // Called while the client is still connecting, this does nothing; onConnected calls it
        // again after the connection completes.
        if (mGoogleApiClient.isConnected() && !mRequestingLocationUpdates) {
            mRequestingLocationUpdates = true;
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    private void stopLocationUpdates() {
        // The flag is cleared first so the next startLocationUpdates registers again.
        mRequestingLocationUpdates = false;
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    @SuppressLint("RestrictedApi")
    private void initLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(TIME_INTERVAL);
        mLocationRequest.setFastestInterval(TIME_FASTEST_INTERVAL);
        mLocationRequest.setPriority(PRIORITY_ACCURACY);
    }

    private void connect(Subscriber<? super Location> subscriber) {
        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            currentSubscriber = subscriber;
            mGoogleApiClient.connect();
        }
    }

    @SuppressWarnings("MissingPermission")
    private Location getLastUpdatedLocation() {
        // Null when permission is missing, the client is not connected, or no fix is cached.
        if (isGrantedLocationPermission() && mGoogleApiClient.isConnected()) {
            // The cached fix is wrapped as a READY event, while fixes from onLocationChanged are
            // CHANGED, so consumers can tell the two apart.
            android.location.Location mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mCurrentLocation != null) {
                return new Location(new Location.LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), EventType.READY);
            }
        }
        return null;
    }

    private boolean isGrantedLocationPermission() {
        // Either fine or coarse location permission is enough.
        return ActivityCompat.checkSelfPermission(context
                , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context
                        ,          Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Update subscribers that joined while the client was connecting are served by the updates
     * started below, not by this notification.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // A missing last location ends an observeOnce subscriber; an update subscriber waits for
        // the updates instead.
        if (currentSubscriber != null && (getLastUpdatedLocation() != null || locationUpdatesSubscriptionList == null
                || !locationUpdatesSubscriptionList.contains(currentSubscriber)))
            notifySubscriberLocation(currentSubscriber);
        // observeUpdates asked for updates before the client was connected.
        if (locationUpdatesObserver != null)
            startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        // Fixes that arrive with no update subscriber are dropped.
        if (locationUpdatesSubscriptionList != null && locationUpdatesSubscriptionList.size() > 0) {
            // Each fix goes to every registered subscriber as CHANGED. observeOnce subscribers are
            // not in this list.
            // A copy, as a subscriber may unsubscribe, and so leave the list, inside onNext.
            for (Subscriber<? super Location> sub : new ArrayList<>(locationUpdatesSubscriptionList))
                sub.onNext(new Location(new Location.LatLng(location.getLatitude(), location.getLongitude()), EventType.CHANGED));
        }
    }
}
