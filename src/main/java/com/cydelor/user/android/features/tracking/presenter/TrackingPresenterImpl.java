/*
 * Tracks one trip for a view through Firebase and Retrofit. The constructor fixes the trip node
 * from the driver and member ids; the view then subscribes to live location and status, reads
 * driver, vehicle and route once, and reports call timing and call records to the backend. The
 * location and status listeners stay attached until disconnect removes them. Most network
 * callbacks ignore the reply; only the start-call reply and the one-time details read reach the
 * view. The constructor calls setView first, so the view is set before any callback can run.
 */
package com.cydelor.user.android.features.tracking.presenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.main.tripsession.models.DriverInfo;
import com.cydelor.user.android.features.main.tripsession.models.VehicleInfo;
import com.cydelor.user.android.features.tracking.view.fragmments.TrackingFragment;
import com.cydelor.user.android.features.tracking.view.interfaces.TrackingView;
import com.cydelor.user.android.model.data.TripLatLng;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.backendservices.FamilyService;
import com.cydelor.user.android.networkpackage.backendservices.TripUserService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.CallResponse;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingPresenterImpl implements TrackingPresenter {
    /**
     * The ids are kept boxed; removeObserverTripData checks them for null before detaching.
     */
    private Integer driverIdTracking;
    private Integer memberIdTracking;
    /**
     * Whole trip node for this driver and member, read once by getTripDriverDetails.
     */
    private Query queryDriverVehicleData;
    private ValueEventListener observerOnDriverLocation;
    /**
     * Used only to detach observerOnDriverLocation; observeOnDriverLocation attaches to a freshly
     * built reference to the same path.
     */
    private Query queryTripLocation;
    private Query queryTripStatus;
    private ValueEventListener observerOnTripStatus;
    private Context context;
    private TripUserService tripUserService;
    private FamilyService familyService;
    /**
     * Held as TrackingFragment; setView casts, so passing any other BaseView throws
     * ClassCastException.
     */
    private TrackingFragment view;
    /**
     * Last driver position read from tripLocation.
     */
    private LatLng driverLocation;

    public TrackingPresenterImpl(Context con, TrackingView view, int driverId, int memberId) {
        setView(view);
        // The node sits under FireHelper.getNewTripNode(), then the driver id, then the member id;
        // driver 12 and member 7 read .../12/7. Its children are tripLocation, status, driverInfo,
        // vehicleInfo, pickUp, dropOff and tripId.
        queryDriverVehicleData = FireHelper.getNewTripNode().child(String.valueOf(driverId)).child(String.valueOf(memberId));

        // The location and status queries reuse the trip path and are kept so their listeners can
        // be detached later.
        queryTripLocation = FireHelper.getNewTripNode().child(String.valueOf(driverId)).child(String.valueOf(memberId)).child("tripLocation");
        queryTripStatus = FireHelper.getNewTripNode().child(String.valueOf(driverId)).child(String.valueOf(memberId)).child("status");
        this.driverIdTracking = driverId;
        this.memberIdTracking = memberId;
        this.context = con;
        // Both services are built with the web-service key stored at construction time; a key
        // saved later is not picked up here.
        tripUserService = NetworkModule.provideRetrofit(con, PrefUtils.getWebServiceKeyPref(con)).create(TripUserService.class);
        familyService = NetworkModule.provideRetrofit(con, PrefUtils.getWebServiceKeyPref(con)).create(FamilyService.class);

    }


    @Override
    public void setView(BaseView mView) {
        this.view = (TrackingFragment) mView;
    }

    @Override
    public void observeOnDriverLocation() {
        // Each call attaches a new listener and overwrites the field, so disconnect can only
        // remove the most recent one.
        observerOnDriverLocation = FireHelper.getNewTripNode().child(String.valueOf(driverIdTracking)).child(String.valueOf(memberIdTracking)).child("tripLocation").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // The snapshot maps to TripLatLng; for example, latitude 30.1 and longitude
                    // 31.2 become LatLng(30.1, 31.2), which is passed to the view.
                    TripLatLng tripLatLng = dataSnapshot.getValue(TripLatLng.class);
                    driverLocation = new LatLng(tripLatLng.getLatitude(), tripLatLng.getLongitude());
                    view.onTripLocationChanged(driverLocation);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void observeOnTripStatusChanged() {
        observerOnTripStatus = queryTripStatus.addValueEventListener(new ValueEventListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // The status is unboxed from Integer; any value at or above TRIP_ENDED, not
                    // only an exact match, tells the view the trip ended, and this repeats on
                    // every later change.
                    int tripStatus = dataSnapshot.getValue(Integer.class);
                    if (tripStatus >= StatusCodeConfiguration.TRIP_ENDED) {
                        view.notifyTripEnded();
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void startCallTimeService(int memberId, int tripId) {
        // The third argument is fixed at 2 for every call started here.
        Call<CallResponse> call = tripUserService.StartCallTrip(memberId, tripId, 2);

        call.enqueue(new Callback<CallResponse>() {
            @Override
            public void onResponse(Call<CallResponse> call, Response<CallResponse> response) {
                // The call id reaches the view only when the body status is 200; other statuses
                // and an empty body are dropped without notice.
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    view.setCallId(response.body().getContent());
                }
            }

            @Override
            public void onFailure(Call<CallResponse> call, Throwable t) {

            }
        });

    }

    @Override
    public void endCallTimeService(int callId, int minutes, long tripId) {
        // tripId is narrowed with an int cast, so values above Integer.MAX_VALUE wrap; for
        // example, 2147483648 becomes -2147483648.
        Call<BaseResponse> call = tripUserService.EndCallTrip(callId, minutes, (int) tripId);
        call.enqueue(new Callback<BaseResponse>() {
            // Both the reply and any failure are ignored; nothing reaches the view.
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void getTripDriverDetails() {
        // Reads the node once; later changes to driver, vehicle or route are not delivered here.
        queryDriverVehicleData.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {

                    DriverInfo driverInfo = dataSnapshot.child("driverInfo").getValue(DriverInfo.class);
                    VehicleInfo vehicleInfo = dataSnapshot.child("vehicleInfo").getValue(VehicleInfo.class);
                    TripLatLng pickUp = dataSnapshot.child("pickUp").getValue(TripLatLng.class);
                    TripLatLng dropOff = dataSnapshot.child("dropOff").getValue(TripLatLng.class);
                    // 0, the view's id before any details, while the driver app has not written tripId.
                    int tripId = dataSnapshot.child("tripId").exists() ? dataSnapshot.child("tripId").getValue(Integer.class) : 0;
                    // The route is drawn only when both ends exist, but trip info is still bound
                    // even if the driver or vehicle is null.
                    if (pickUp != null && dropOff != null) {
                        view.drawRouteFromPickUpToDropOff(pickUp, dropOff);
                    }

                    view.bindTripInfo(driverInfo, vehicleInfo, tripId);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /**
     * Detaches only when both ids and both listeners are set; if only one observer was started,
     * neither is removed.
     */
    private void removeObserverTripData() {
        if (driverIdTracking != null && memberIdTracking != null && observerOnDriverLocation != null && observerOnTripStatus != null) {
            queryTripLocation.removeEventListener(observerOnDriverLocation);
            queryTripStatus.removeEventListener(observerOnTripStatus);
        }
    }

    @Override
    public void disconnect() {
        removeObserverTripData();
    }

    @Override
    public void endTrackingWebService() {
        // Ends the tracking session whose id is stored under "trackID"; the reply is not examined.
        int trackID = PrefUtils.getInteger(context, "trackID");
        Call<BaseResponse> call = familyService.endTrack(trackID);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void addCallService(int memberId, int tripId, int callType, int minCount) {

        // The same stored tracking id is sent with every call record, after callType and
        // minCount.
        int trackID = PrefUtils.getInteger(context, "trackID");
        Call<BaseResponse> call = tripUserService.addCall(memberId, tripId, callType, minCount, trackID);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Success means either SUCCESS_REQUEST or SUCCESS_REQUEST_NULL, and its only
                // effect is a log line of the five values sent.
                if (response.body() != null && (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST || response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL)) {

                    Log.e("addCallServiceSuccess", " " + memberId + " " + tripId + " " + callType + " " + minCount + " " + trackID);

                }
            }

            // Failures are dropped without notice, so a lost call record is not retried.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });

    }

}
