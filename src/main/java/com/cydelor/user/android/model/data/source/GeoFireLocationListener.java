/*
 * Reports nearby GeoFire entries as Location events: a GeoFire client is built on
 * attributes.referencePath, and each subscription queries a circle of attributes.radius around
 * attributes.location. observeUpdates streams entries entering, leaving and moving plus a READY
 * marker, and merges in REMOVED events read from FireHelper.getCarsRemovedNode(). observeOnce
 * emits the first entry found and completes. Both read geoFireClient, so initLocationClient must
 * have run before anyone subscribes.
 */
package com.cydelor.user.android.model.data.source;

import android.content.Context;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQuery;
import com.firebase.geofire.GeoQueryEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.model.data.TripLatLng;
import com.cydelor.user.android.utils.LoggerUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class GeoFireLocationListener extends LocationObserver {

    private GeoFire geoFireClient;
    private GeoQuery geoQuery;

    GeoFireLocationListener(Context context, AdditionalAttributes attributes) {
        super(context, attributes);
    }

    @Override
    protected void initLocationClient() {
        // The GeoFire index lives at this path, so the queries see only entries stored below it.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(attributes.referencePath);

        geoFireClient = new GeoFire(ref);
    }

    @Override
    public Observable<Location> observeUpdates() {
        return Observable.create(new Observable.OnSubscribe<Location>() {
            @Override
            public void call(Subscriber<? super Location> subscriber) {
                // Every subscription creates a new GeoQuery and overwrites geoQuery. disConnect
                // therefore detaches only the most recent query; unsubscribing detaches its own.
                GeoQueryEventListener queryEventListener = new GeoQueryEventListener() {
                    @Override
                    public void onKeyEntered(String key, GeoLocation location) {
                        LoggerUtil.d(String.format("Key %s entered the search area at [%f,%f]", key, location.latitude, location.longitude));
                        // ENTERED and CHANGED carry the entry's key and coordinates.
                        subscriber.onNext(new Location(new Location.LatLng(location.latitude, location.longitude), EventType.ENTERED, key));
                    }

                    @Override
                    public void onKeyExited(String key) {
                        LoggerUtil.d(String.format("Key %s is no longer in the search area", key));

                        // EXITED carries the key but a null LatLng, so consumers must not read
                        // coordinates from it.
                        subscriber.onNext(new Location(null, EventType.EXITED, key));
                    }

                    @Override
                    public void onKeyMoved(String key, GeoLocation location) {
                        LoggerUtil.d(String.format("Key %s xmoved within the search area to [%f,%f]", key, location.latitude, location.longitude));
                        subscriber.onNext(new Location(new Location.LatLng(location.latitude, location.longitude), EventType.CHANGED, key));
                    }

                    @Override
                    public void onGeoQueryReady() {
                        LoggerUtil.d("All initial data has been loaded and events have been fired!");
                        // READY has neither coordinates nor key; it marks that the entries already
                        // inside the circle have all been reported.
                        subscriber.onNext(new Location(null, EventType.READY, null));

                    }

                    @Override
                    public void onGeoQueryError(DatabaseError error) {
                        LoggerUtil.e("There was an error with this query: " + error);
                        // Under the Rx contract nothing may follow onError, so this ends the
                        // stream.
                        subscriber.onError(new Exception(error.getMessage()));
                    }
                };

                // Runs alongside the geo query: on every change to the removed node the whole node
                // is re-read, and each child is emitted as REMOVED with its key and stored
                // coordinates. A child that stays there is reported again on later changes; with A
                // already present, for example, adding B emits A and then B.
                Subscription removedCars = DataObserver.observe(FireHelper.getCarsRemovedNode()).subscribe(dataSnapshot -> {
                    // An empty or missing node emits nothing.
                    if (dataSnapshot.exists()) {
                        for (DataSnapshot child : dataSnapshot.getChildren()
                                ) {
                            TripLatLng loc = child.getValue(TripLatLng.class);
                            subscriber.onNext(new Location(new Location.LatLng(loc.getLatitude(),loc.getLongitude()), EventType.REMOVED, child.getKey()));
                        }
                    }
                });
                // attributes are read here, when a subscriber subscribes, not when observeUpdates
                // is called.
                GeoLocation center = new GeoLocation(attributes.location.latitude, attributes.location.longitude);

                // The chained assignment stores the same query both in the field, for disConnect,
                // and in a local that the teardown below captures.
                GeoQuery query = geoQuery = geoFireClient.queryAtLocation(center, attributes.radius);
                query.addGeoQueryEventListener(queryEventListener);

                // Unsubscribing detaches the geo query and stops watching the removed node, so
                // neither keeps emitting.
                subscriber.add(Subscriptions.create(() -> {
                    query.removeAllListeners();
                    removedCars.unsubscribe();
                }));
            }
        });
    }

    @Override
    public Observable<Location> observeOnce() {
        // Unlike observeUpdates, this stream does not watch the removed node.
        return Observable.create(new Observable.OnSubscribe<Location>() {
            @Override
            public void call(Subscriber<? super Location> subscriber) {

                GeoLocation center = new GeoLocation(attributes.location.latitude, attributes.location.longitude);

                // This subscription's own query: geoQuery may be replaced by a later one.
                GeoQuery query = geoQuery = geoFireClient.queryAtLocation(center, attributes.radius);

                GeoQueryEventListener queryEventListener = new GeoQueryEventListener() {
                    @Override
                    public void onKeyEntered(String key, GeoLocation location) {
                        LoggerUtil.d(String.format("ObserveOnce Key %s entered the search area at [%f,%f]", key, location.latitude, location.longitude));
                        subscriber.onNext(new Location(new Location.LatLng(location.latitude, location.longitude), EventType.ENTERED, key));
                        // Listeners are removed before onCompleted so no further entry reaches the
                        // completed subscriber.
                        query.removeAllListeners();
                        subscriber.onCompleted();

                    }

                    // Exits and moves are ignored; only the first entry matters here.
                    @Override
                    public void onKeyExited(String key) {
                    }

                    @Override
                    public void onKeyMoved(String key, GeoLocation location) {
                    }

                    // READY is only logged, so when no entry lies inside the circle the subscriber
                    // gets neither a value nor completion until it unsubscribes or an error
                    // arrives.
                    @Override
                    public void onGeoQueryReady() {
                        LoggerUtil.d("All initial data has been loaded and events have been fired!");
                    }

                    @Override
                    public void onGeoQueryError(DatabaseError error) {
                        LoggerUtil.e("There was an error with this query: " + error);

                        subscriber.onError(new Exception(error.getMessage()));
                    }
                };

                query.addGeoQueryEventListener(queryEventListener);

                // Unsubscribing before any entry arrives detaches this subscription's query.
                subscriber.add(Subscriptions.create(() -> {
                    query.removeAllListeners();
                }));
            }
        });
    }


    /**
     * Detaches only the geo query; removed-node watchers stay subscribed, and no subscriber is
     * completed or told.
     */
    @Override
    public void disConnect() {
        if (geoQuery != null)
            geoQuery.removeAllListeners();
    }

    @Override
    public boolean isConnected() {
        return false;
    }
}
