/*
 * Shows a tracked trip: the driver's moving car, pickup and drop-off markers with a route between
 * them, driver and vehicle details in a sliding panel, and a Sinch video call to the driver. Setup
 * runs from onCreateView, which binds the views, starts Sinch, requests the map asynchronously and
 * hides the panel behind a loading view. When the intent carries a driver id, it then makes a
 * TrackingPresenterImpl and asks it to observe trip status and driver location and to fetch driver
 * details. The presenter answers through the TrackingView callbacks, which draw on mMap and fill
 * the panel. Call state lives in sinchCall and the timing fields, and onDestroy ends tracking,
 * terminates Sinch and disconnects the presenter.
 */
package com.cydelor.user.android.features.tracking.view.fragmments;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.family.view.activities.FamilyActivity;
import com.cydelor.user.android.features.main.tripsession.models.DriverInfo;
import com.cydelor.user.android.features.main.tripsession.models.VehicleInfo;
import com.cydelor.user.android.features.tracking.presenter.TrackingPresenterImpl;
import com.cydelor.user.android.features.tracking.view.activities.TrackingActivity;
import com.cydelor.user.android.features.tracking.view.interfaces.TrackingView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.model.data.TripLatLng;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.utils.LoggerUtil;
import com.cydelor.user.android.utils.MapUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.SinchUtil;
import com.sinch.android.rtc.ClientRegistration;
import com.sinch.android.rtc.PushPair;
import com.sinch.android.rtc.SinchClient;
import com.sinch.android.rtc.SinchClientListener;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.video.VideoCallListener;
import com.sinch.android.rtc.video.VideoController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TrackingFragment extends BaseFragment implements OnMapReadyCallback, TrackingView, SinchClientListener, VideoCallListener {
    @BindView(R.id.view_driver_car_color)
    View carColorView;
    //video call layout
    @BindView(R.id.button_video_call)
    Button videoCallBtn;
    @BindView(R.id.text_view_car_palet)
    TextView carPaleteTv;
    @BindView(R.id.progress_bar_general)
    View loadingView;
    /**
     * Created on the first show and moved on later calls, so the map keeps one pickup marker and
     * one drop-off marker.
     */
    private Marker pickUpMarker;
    private Marker dropOffMarker;
    /**
     * Null until onMapReady, which runs some time after getMapAsync in initialComponentData.
     */
    private GoogleMap mMap;
    private TrackingPresenterImpl presenter;
    /**
     * Null until the first driver location reaches a ready map. onTripLocationChanged uses this
     * null to choose between adding the marker and animating it.
     */
    private Marker tripCarMarker;
    @BindView(R.id.image_view_driver_img)
    ImageView driverIv;
    @BindView(R.id.text_view_driver_name)
    TextView driverNameTv;
    @BindView(R.id.text_view_car_brand)
    TextView carBrandTv;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingPaneLayout;
    private SinchClient mSinchClient;
    @BindView(R.id.layout_video_call)
    View videoLayout;
    /**
     * Non-null only while a call placed from this screen is in progress. trackByVideo uses it to
     * choose between dialing and hanging up.
     */
    private Call sinchCall;
    @BindView(R.id.remoteVideo)
    LinearLayout remoteView;
    @BindView(R.id.localVideo)
    LinearLayout localView;
    /**
     * Set once the Sinch local and remote views are added, so later video tracks do not add them
     * again.
     */
    private boolean mVideoViewsAdded;
    private String driverId;
    private String memberId;
    /**
     * Established time of the current outgoing call, read in onCallEnded to work out the billed
     * minutes.
     */
    private Long startCallTime;
    /**
     * Set by bindTripInfo and sent with the call record in onCallEnded.
     */
    private int tripId;
    /**
     * Becomes true when this user dials; only then are call times recorded and reported.
     */
    private boolean clientIsCalled = false;
    private SweetAlertDialog notifyTripEndedWarning;
    private Integer callId;
    LoginContent userData;

    public static TrackingFragment getInstance() {
        return new TrackingFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tracking, container, false);
        ButterKnife.bind(this, view);
        // Views must be bound first, because initialComponentData sets the sliding panel and the
        // loading view right away.
        initialComponentData();
        initialPresenterData();
        return view;
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    @Override
    public void onTripLocationChanged(LatLng latLng) {
        // The first location adds the marker with an instant camera move at zoom 16. Later
        // locations animate the camera and the existing marker instead. A location that arrives
        // before onMapReady is skipped; the next one places the marker.
        if (mMap == null) return;
        if (tripCarMarker == null) {
            // 1 - show current location of the driver
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.general_car_on_map);
            tripCarMarker = mMap.addMarker(new MarkerOptions().position(latLng).icon(icon));
        } else {
            // 2 - update the location of the driver
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            MapUtil.animateMarker(mMap, latLng, tripCarMarker);
        }
    }

    @Override
    public void bindTripInfo(DriverInfo driverInfo, VehicleInfo vehicleInfo, int tripId) {
        // Kept for the call record sent when a call ends.
        this.tripId = tripId;
        driverNameTv.setText(driverInfo.getName());
        carPaleteTv.setText(vehicleInfo.getPalate());
        carBrandTv.setText(vehicleInfo.getBrandModel());
        // With a photo URL the placeholder shows while the picture loads. Without one, the image
        // view keeps what the layout gives it.
        if (!TextUtils.isEmpty(driverInfo.getPhoto()))
            Picasso.with(getActivity()).load(driverInfo.getPhoto()).placeholder(R.drawable.in_route_captin_icon).into(driverIv);
        // Driver info arriving is what ends the loading state and reveals the info panel that
        // initialComponentData hid.
        dismissLoadingDialog();
        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

    }

    @Override
    public void setCallId(Integer callId) {
        this.callId = callId;
    }


    @Override
    public void initialComponentData() {
        // Sinch is started for the current user; if no user data is stored, no client is made.
        setupSinch();
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_fragment);
        // The map arrives later through onMapReady, and location updates are skipped until then.
        mapFragment.getMapAsync(this);
        slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        showLoadingDialog(null);
    }


    @Override
    public void initialPresenterData() {
        // intent has data to track
        if (getActivity().getIntent().hasExtra(TrackingActivity.driverIdKey)) {
            memberId = getActivity().getIntent().getExtras().getString(TrackingActivity.memberIdKey);
            driverId = getActivity().getIntent().getExtras().getString(TrackingActivity.driverIdKey);
            // Both ids arrive as strings and are parsed here; a non-numeric value throws
            // NumberFormatException.
            presenter = new TrackingPresenterImpl(getActivity(), this, Integer.parseInt(driverId), Integer.parseInt(memberId));
            //dismiss received notify dialog
            dismissNotifyDialog();
            // start tracking location when user enter tracking fragment
            presenter.observeOnTripStatusChanged();
            presenter.observeOnDriverLocation();
            //get driver info and trip details
            presenter.getTripDriverDetails();
        }
    }


    @Override
    public void drawRouteFromPickUpToDropOff(TripLatLng fromPickup, TripLatLng toDropOff) {
        LatLng from = MapUtil.fromTripLatLngToLocalLatLng(fromPickup);
        LatLng to = MapUtil.fromTripLatLngToLocalLatLng(toDropOff);
        //1 - mark pickup and dropOff point on map
        showPickUpMarker(from);
        showDropOffMarker(to);
        //2 - draw route
        MapUtil.calculateARoute(to, from, new DirectionCallback() {
            @Override
            public void onDirectionSuccess(Direction direction, String rawBody) {
                // Only the first route's first leg is drawn, as a red polyline of width 5. A
                // non-OK status is only logged, and a failed request draws nothing.
                if (direction.isOK()) {
                    Route route = direction.getRouteList().get(0);
                    Leg leg = route.getLegList().get(0);

                    ArrayList<LatLng> directionPositionList = leg.getDirectionPoint();
                    PolylineOptions polylineOptions = DirectionConverter.createPolyline(getContext(), directionPositionList, 5, Color.RED);
                    mMap.addPolyline(polylineOptions);

                } else {
                    LoggerUtil.e(direction.getStatus());
                }
            }


            @Override
            public void onDirectionFailure(Throwable t) {
            }
        });
    }

    @Override
    public void showDropOffMarker(LatLng latLng) {
        // The first call adds the marker with its icon; later calls animate the existing marker to
        // the new point.
        if (dropOffMarker == null)
            dropOffMarker = MapUtil.addMarker(mMap, latLng, R.drawable.in_route_destination_icon_on_map);
        else MapUtil.animateMarker(mMap, latLng, dropOffMarker);
    }

    @Override
    public void showPickUpMarker(LatLng latLng) {
        // Same add-once-then-animate rule as the drop-off marker.
        if (pickUpMarker == null)
            pickUpMarker = MapUtil.addMarker(mMap, latLng, R.drawable.in_route_pickup_location_icon);
        else MapUtil.animateMarker(mMap, latLng, pickUpMarker);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Order: end tracking in the backend, terminate Sinch, then disconnect the presenter.
        // There is no presenter when the intent carried no driver id.
        if (presenter != null)
            presenter.endTrackingWebService();
        stopSinch();
        if (presenter != null)
            presenter.disconnect();
    }

    @Override
    public void showLoadingDialog(String message) {
        // The loading indicator is a layout view toggled by visibility, and the message argument
        // is not shown.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        loadingView.setVisibility(View.GONE);
    }

    // Sinch Functions
    private void setupSinch() {
        // The Sinch user id is the stored user's sql id as a string, so sql id 57 gives "57".
        userData = RealmQueries.getCurrentUserData();
        if (userData != null) {
            mSinchClient = SinchUtil.getSinchInstance(getContext(), String.valueOf(userData.getSqlId()));
            mSinchClient.addSinchClientListener(this);
            mSinchClient.setSupportCalling(true);
            // Calling support and listening on an active connection are set before start() is
            // called.
            mSinchClient.startListeningOnActiveConnection();
            mSinchClient.start();
        }
    }

    @Override
    public void onClientStarted(SinchClient client) {
        LoggerUtil.d("sinch ", "onClientStarted");
    }

    @Override
    public void onClientStopped(SinchClient client) {
        LoggerUtil.d("sinch ", "onClientStopped");
    }

    @Override
    public void onClientFailed(SinchClient client, SinchError error) {
        LoggerUtil.d(error.getMessage());
    }

    @Override
    public void onRegistrationCredentialsRequired(SinchClient client, ClientRegistration clientRegistration) {
        LoggerUtil.d("sinch ", "onRegistrationCredentialsRequired");
    }

    @Override
    public void onLogMessage(int level, String area, String message) {
        LoggerUtil.d("sinch ", "onLogMessage " + area);
    }

    private void stopSinch() {
        // The null check lets this run when setupSinch made no client. Clearing the field stops
        // later use of a terminated client.
        if (mSinchClient != null) {
            mSinchClient.terminate();
            mSinchClient = null;
        }
    }

    //button click to track by video call
    @OnClick(R.id.button_video_call)
    void trackByVideo() {
        // requestPermissions does not block, so a tap without the audio and camera permissions
        // only asks for them and dials nothing.
        checkAndroidVersion();
        // A null call means none is running, so this tap dials; otherwise it hangs up.
        if (sinchCall == null) {
            if (!hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
                return;
            clientIsCalled = true;
            // The callee's Sinch id is the driver id with a "D" prefix, so driver "42" is called
            // as "D42".
            String userName = "D" + driverId;
            //Make Video Call
            sinchCall = mSinchClient.getCallClient().callUserVideo(userName);
            //Add Listener for SinchCall
            sinchCall.addCallListener(this);
            videoCallBtn.setText(getString(R.string.hang_up));
        } else {
            endSinchCall(false);
        }
    }

    // close video call window and end sinch if running // parameter endedByRemote: to know if remote side ended the call
    private void endSinchCall(boolean endedByRemote) {
        // Returns early when no call is tracked, so repeated ends do nothing.
        if (sinchCall == null) {
            return;
        }
        // if call not ended by remote client then we should end it
        if (!endedByRemote)
            sinchCall.hangup();
        sinchCall = null;
        videoLayout.setVisibility(View.GONE);
        videoCallBtn.setText(getString(R.string.video_call));
    }

    @Override
    public void onVideoTrackAdded(Call call) {
        LoggerUtil.d("sinch", "onVideoTrackAdded");
        // Video views are attached when the first video track arrives, not when the call connects.
        addVideoViews();
    }

    @Override
    public void onCallProgressing(Call call) {
        LoggerUtil.d("sinch", "onCallProgressing");
        Toast.makeText(getActivity(), getString(R.string.ringing), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCallEstablished(Call call) {
        // Only calls this user placed are timed, and the time comes from the Sinch call details.
        if (clientIsCalled)
            startCallTime = call.getDetails().getEstablishedTime();
        videoLayout.setVisibility(View.VISIBLE);
    }

    private void startVideoCallTimer() {
        CountDownTimer videoCallTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LoggerUtil.d("videoTimer :" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                endSinchCall(false);
            }
        };
        videoCallTimer.start();
    }


    @Override
    public void onCallEnded(Call call) {
        LoggerUtil.d("sinch", "onCallEnded");
        // Minutes are reported only for calls this user placed that connected. The difference is
        // treated as seconds and rounded up to whole minutes, with a minimum of one: 125 becomes
        // 185 and then 3, 120 stays 120 and then gives 2, and 0 becomes 60 and then 1.
        if (clientIsCalled)
            if (startCallTime != null) {
                Long time = Long.valueOf(call.getDetails().getEndedTime()) - startCallTime;
                if (time % 60 != 0 || time == 0)
                    time += 60;//add one more minute
                time = time / 60; // conver to minutes
                // Sends the member id parsed from the intent string, the trip id from bindTripInfo
                // and the minute count through the presenter.
                presenter.addCallService(Integer.parseInt(memberId), tripId, 3, time.intValue());
                // Cleared so a later call that never connects is not timed from this one.
                startCallTime = null;
            }
        Toast.makeText(getActivity(), getString(R.string.call_ended), Toast.LENGTH_SHORT).show();
        // Passes true because the call is already over, so endSinchCall skips the hangup and only
        // resets the layout and button.
        endSinchCall(true);
    }

    @Override
    public void onShouldSendPushNotification(Call call, List<PushPair> list) {
        LoggerUtil.d("sinch", "onShouldSendPushNotification");
    }

    /**
     * add video Views to activity to show self Camera and other Camera
     */
    private void addVideoViews() {

        if (mVideoViewsAdded) //early
            return;

        //Add local and remote video views
        //Get VideoController to access local View and remote View
        final VideoController vc = mSinchClient.getVideoController();
        // If the controller is missing, the flag stays false and the next video track tries again.
        if (vc != null) {
            localView.addView(vc.getLocalView());
            remoteView.addView(vc.getRemoteView());
            mVideoViewsAdded = true;
        }
    }


    public void checkAndroidVersion() {
        // All three permissions are requested together, but only the audio and camera permissions
        // decide whether to ask. Below API 21 nothing is requested.
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS};
        //Make Permission Request For Lollipop and upper if audio or camera permission is missing
        if (Build.VERSION.SDK_INT >= 21) {
            if (!hasPermissions(getContext(), permissions[0], permissions[1])) {
                ActivityCompat.requestPermissions(getActivity(), permissions, 0);
            }
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install time, and also when
     * context or permissions is null. Otherwise it returns false at the first permission not
     * granted. Example: on API 26 with the camera denied, (RECORD_AUDIO, CAMERA) gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {

        //Check that permissions array valid
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {

            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    @TargetApi(19)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void notifyTripEnded() {
        // Call state is cleared with endedByRemote true, so no hangup is sent, and the presenter
        // is disconnected before the dialog shows.
        endSinchCall(true);

        presenter.disconnect();
        notifyTripEndedWarning = Messenger.getWarningDialogInstance(getContext(),
                getString(R.string.tack_trip_ended_title),
                getString(R.string.tack_trip_ended_content),
                getString(R.string.tack_trip_ended_btn_title),
                false, sweetAlertDialog -> {
                    // Confirming closes the dialog and opens FamilyActivity with CLEAR_TOP. If
                    // that activity is already in the task, the activities above it are cleared.
                    // This screen then finishes.
                    dismissNotifyDialog();
                    Intent familyIntent = FamilyActivity.getLaunchIntent(getContext());
                    familyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(familyIntent);
                    getActivity().finish();
                });
        if (notifyTripEndedWarning != null) {
            notifyTripEndedWarning.show();
            // Styled after show(), since the dialog's views are created when it is shown.
            Button confirmBtn = notifyTripEndedWarning.findViewById(R.id.confirm_button);
            confirmBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            confirmBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_red_bg));
        }


    }

    // dismiss dialog if it is showing
    private void dismissNotifyDialog() {
        // Null until notifyTripEnded has built the dialog.
        if (notifyTripEndedWarning != null)
            notifyTripEndedWarning.dismissWithAnimation();
    }
}
