/*
 * Follows one trip on the rider's side, from client in car to the end of the trip, and drives a
 * ClientInCarEndTripView from Firebase Realtime Database children of a single trip entry keyed by
 * driver and rider ids. observeOnTripStatus feeds each status value into
 * setTripStatusAndShowLayout. That method uses one-shot flags, so each stage runs once and any
 * stage that was skipped is caught up. The started stage attaches live fare, time and distance
 * listeners. The end stage reads the fare once, then the trip id, and opens the rating screen.
 * stopObservers detaches every listener and subscription that was kept.
 */
package com.cydelor.user.android.features.main.cleintincarendtrip.presenter;

import android.content.Context;
import android.webkit.ValueCallback;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.constants.FireConstants;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.main.cleintincarendtrip.view.interfaces.ClientInCarEndTripView;
import com.cydelor.user.android.features.main.tripsession.models.NewTripAcceptedModel;
import com.cydelor.user.android.features.main.tripsession.models.TripFareData;
import com.cydelor.user.android.model.data.TripLatLng;
import com.cydelor.user.android.model.data.source.DataObserver;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;

import rx.Subscription;

public class ClientInCarEndTripPresenterImpl implements ClientInCarEndTripPresenter {

    private ClientInCarEndTripView clientInCarEndTripView;
    private ValueEventListener observerOnDriverLocation;
    /**
     * Live fare subscription started by handleStartedStatus, kept so stopObservers can unsubscribe
     * it.
     */
    private Subscription enRootSubscriber;
    private Subscription tripStattusSubscriber;
    private LatLng driverLocation;
    /**
     * Each flag starts true in the constructor and is cleared once its stage is handled, so
     * repeated status values do nothing. startedArrivedToDropOffFlag stays true only while the
     * started stage has not been seen. clientInCarStartTrip stays true only while the
     * client-in-car route has not been drawn.
     */
    private boolean startedArrivedToDropOffFlag;
    private boolean tripClientInCarFlag;
    private boolean tripStartedFlag;
    private boolean tripArrivedDropOff;
    private boolean tripEndingAndRatedTrip;
    private boolean clientInCarStartTrip;
    /**
     * Rider and driver ids from the model as strings; in every path below the driver id comes
     * before the rider id.
     */
    private String userSqlId, driverSqlId;
    private Query queryFare;
    private NewTripAcceptedModel newTripAcceptedModel;
    private Query queryTripId, queryGetTripTime, queryGetTripDistance;
    private Query queryLocationDriver;
    private ValueEventListener observerOnTripTime, observerOnTripDistance;

    public ClientInCarEndTripPresenterImpl(BaseView view, Context context, NewTripAcceptedModel newTripAcceptedModel) {
        setView(view);
        this.newTripAcceptedModel = newTripAcceptedModel;
        startedArrivedToDropOffFlag = true;
        clientInCarStartTrip = true;
        tripClientInCarFlag = true;
        tripStartedFlag = true;
        tripArrivedDropOff = true;
        tripEndingAndRatedTrip = true;
        userSqlId = String.valueOf(newTripAcceptedModel.getRiderId());
        driverSqlId = String.valueOf(newTripAcceptedModel.getDriverId());

        // All queries are children of the same trip entry under the new-trip node; for example,
        // driver 12 and rider 34 give 12/34/fare and 12/34/tripId. They are built once so
        // listeners can later be removed from the same Query objects.
        queryFare = FireHelper.getNewTripNode().child(driverSqlId).child(userSqlId)
                .child("fare");
        queryTripId = FireHelper.getNewTripNode().child(driverSqlId).child(userSqlId)
                .child("tripId");
        queryGetTripTime = FireHelper.getNewTripNode().child(driverSqlId).child(userSqlId)
                .child("tripDurationInMin");
        queryGetTripDistance = FireHelper.getNewTripNode().child(driverSqlId).child(userSqlId)
                .child("tripDistanceInMeter");

        queryLocationDriver = FireHelper.getNewTripNode().child(driverSqlId).child(userSqlId)
                .child("tripLocation");
    }

    @Override
    public void setView(BaseView view) {
        // The cast throws ClassCastException if the view does not implement
        // ClientInCarEndTripView.
        clientInCarEndTripView = (ClientInCarEndTripView) view;
    }


    @Override
    public void observeOnTripStatus() {
        // Every value of the status child is passed on, and a missing node is ignored; the
        // subscription is kept so stopTripStatusUpdates can end it.
        tripStattusSubscriber = DataObserver.observe(FireHelper.getNewTripNode().child(driverSqlId).child(userSqlId)
                .child("status")).subscribe(snapshot -> {
            if (snapshot.exists()) {
                setTripStatusAndShowLayout(snapshot.getValue(Integer.class));
            }
        });
    }


    @Override
    public void setTripStatusAndShowLayout(Integer tripStatus) {
        // The progress HUD is dismissed on every call, even when a repeated status changes nothing
        // else.
        clientInCarEndTripView.dismissProgressHud();
        // A null status runs the whole sequence at once (statistics, route, arrival, end) and
        // leaves every flag untouched.
        if (tripStatus == null) {
            handleStartedStatus();
            clientInCarEndTripView.drawRouteFromPickUpToDropOff();

            handleTripArrivedToDropOff();
            handleTripEndedStatus();
            return;
        }
        // 3: client in car, 4: started, 6: arrived to drop off, 7: ended
        if (tripStatus == StatusCodeConfiguration.CLIENT_IN_CAR) {
            if (tripClientInCarFlag) {
                tripClientInCarFlag = false;
                clientInCarStartTrip = false;
                clientInCarEndTripView.clientInCarStatus();
                clientInCarEndTripView.drawRouteFromPickUpToDropOff();
            }
        } else if (tripStatus == StatusCodeConfiguration.TRIP_STARTED) {
            if (tripStartedFlag) {
                tripStartedFlag = false;
                startedArrivedToDropOffFlag = false;
                // If client-in-car was never seen, no route has been drawn yet, so it is drawn
                // here. For example, TRIP_STARTED followed by TRIP_ENDED draws the route here, and
                // the later branch then runs only arrival and end.
                if (clientInCarStartTrip) {
                    handleStartedStatus();
                    clientInCarEndTripView.drawRouteFromPickUpToDropOff();
                } else
                    handleStartedStatus();
            }
        } else if (tripStatus == StatusCodeConfiguration.TRIP_ENDED) {
            if (tripArrivedDropOff) {
                tripArrivedDropOff = false;
                tripEndingAndRatedTrip = false;

                // Reaching 6 without seeing 4 first catches up on the started statistics and the
                // route before showing arrival. Status 6 also runs the end-of-trip handling, so a
                // later 7 doesn't run it again.
                if (startedArrivedToDropOffFlag) {
                    // Example: CLIENT_IN_CAR followed directly by TRIP_ENDED leaves
                    // startedArrivedToDropOffFlag true, so the fare, time and distance listeners
                    // start here and the route is drawn a second time.
                    handleStartedStatus();
                    clientInCarEndTripView.drawRouteFromPickUpToDropOff();
                    handleTripArrivedToDropOff();
                } else {
                    handleTripArrivedToDropOff();
                }
                handleTripEndedStatus();
            }
        } else if (tripStatus == StatusCodeConfiguration.TRIP_RATED_BY_DRIVER) {
            // Runs end handling once, only when the TRIP_ENDED branch has not already done so.
            if (tripEndingAndRatedTrip) {
                tripEndingAndRatedTrip = false;
                handleTripEndedStatus();
            }
        }
    }


    @Override
    public void observeOnDriverLocation() {
        // The listener is kept so stopObservers can detach it; each change converts the stored
        // TripLatLng to a LatLng, keeps it in driverLocation and moves the driver marker.
        observerOnDriverLocation = queryLocationDriver.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    TripLatLng data = dataSnapshot.getValue(TripLatLng.class);
                    driverLocation = new LatLng(data.getLatitude(), data.getLongitude());
                    clientInCarEndTripView.showDriverMarker(driverLocation);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void handleStartedStatus() {
        // Each call attaches new distance, time and fare listeners and overwrites the stored
        // references, so the stop methods detach only the most recent ones.
        clientInCarEndTripView.showEnRootStatistics();
        getTripDistance();
        getTripTime();
        enRootSubscriber = DataObserver.observe(queryFare).subscribe(snapshot -> {
            if (snapshot.exists()) {
                TripFareData tripFareData = snapshot.getValue(TripFareData.class);//get data
                clientInCarEndTripView.setFareDataLayout(tripFareData);
            }
        });
    }

    @Override
    public void handleTripArrivedToDropOff() {
        clientInCarEndTripView.arrivedToDropOffStatus();
    }

    @Override
    public void handleTripEndedStatus() {
        // Reads the fare once; the total fare is formatted to two decimals in the default locale
        // (12.5 becomes 12.50), and navigation waits until the trip id has been read.
        DataObserver.observeOnce(queryFare).subscribe(snapshot -> {
            if (snapshot.exists()) {
                TripFareData tripFareData = snapshot.getValue(TripFareData.class);//get data
                final String totalCharge = String.format("%.2f", Float.valueOf(tripFareData.getTotalFare()));
                getTripFromFireBase(tripId ->
                        clientInCarEndTripView.navigateToRateActivity(totalCharge, tripId, userSqlId, driverSqlId)
                );
            } else {
                // With no fare node, the total cost is read once from the rider's trip-path node
                // instead.
                FireHelper.getTripPathNode(userSqlId)
                        .child(FireConstants.TOTALCOST)
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // A missing or unreadable cost makes getValue or the unboxing
                                // throw; the exception is caught and the rating screen is not
                                // opened.
                                try {
                                    final String totalCharge = String.format("%.2f",
                                            Float.valueOf(dataSnapshot.getValue(Float.class).floatValue()));
                                    getTripFromFireBase(tripId ->
                                            clientInCarEndTripView.navigateToRateActivity(totalCharge, tripId, userSqlId, driverSqlId)
                                    );
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
            }
        });
    }

    @Override
    public void getTripFromFireBase(final ValueCallback<Integer> tripId) {
        // Reads the trip id once; the callback runs only if the node exists, so without it
        // navigation never happens.
        DataObserver.observeOnce(queryTripId).subscribe(snapshot -> {
            if (snapshot.exists()) {
                tripId.onReceiveValue(snapshot.getValue(Integer.class));
            }
        });
    }

    /**
     * stops the observance on driver location, fare, trip status, trip time and distance.
     */
    @Override
    public void stopObservers() {
        // The location listener is removed only if observeOnDriverLocation registered one.
        if (newTripAcceptedModel != null && observerOnDriverLocation != null) {
            queryLocationDriver.removeEventListener(observerOnDriverLocation);
        }
        if (enRootSubscriber != null && !enRootSubscriber.isUnsubscribed())
            enRootSubscriber.unsubscribe();
        stopTripStatusUpdates();
        stopObserversTimeDistance();
    }

    @Override
    public void getTripTime() {//timeTrip
        // Each update sends the trip duration in minutes to the view; the listener is kept for
        // stopObserversTimeDistance.
        observerOnTripTime = queryGetTripTime.
                addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Integer tripTime = dataSnapshot.getValue(Integer.class);
                            clientInCarEndTripView.setTripTime(tripTime);
                        }
                    }


                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

    }

    @Override
    public void getTripDistance() {
        // Each update sends the trip distance in meters to the view; the listener is kept for
        // stopObserversTimeDistance.
        observerOnTripDistance = queryGetTripDistance.
                addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Integer tripDistance = dataSnapshot.getValue(Integer.class);
                            clientInCarEndTripView.setTripDistance(tripDistance);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    @Override
    public void stopObserversTimeDistance() {
        // handleStartedStatus registers the time and distance listeners together, so both are
        // removed only when both references exist.
        if (observerOnTripTime != null && queryGetTripTime != null && observerOnTripDistance != null && queryGetTripDistance != null) {
            queryGetTripTime.removeEventListener(observerOnTripTime);
            queryGetTripDistance.removeEventListener(observerOnTripDistance);
        }
    }

    @Override
    public void stopTripStatusUpdates() {
        // The guard lets this run before observeOnTripStatus or more than once without calling
        // unsubscribe again.
        if (tripStattusSubscriber != null && !tripStattusSubscriber.isUnsubscribed())
            tripStattusSubscriber.unsubscribe();
    }
}
