/*
 * Lets the user choose a place on a Google map and returns it to the host activity as a Location
 * plus an address line. The map centre is the choice. Each time the camera goes idle, the centre
 * is written into placeLocation and sent to FetchAddressIntentService. The reply comes back
 * through AddressResultReceiver and updates the address text. Connecting the GoogleApiClient in
 * onStart triggers presenter updates in onConnected, and onStop stops both. The done button
 * geocodes the centre again and finishes the activity with RESULT_OK.
 */
package com.cydelor.user.android.features.setplace.view.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.roadrequests.view.activities.RoadRequestsActivity;
import com.cydelor.user.android.features.setplace.presenter.AddPlacePresenterImpl;
import com.cydelor.user.android.features.setplace.view.interfaces.AddPlaceView;
import com.cydelor.user.android.model.data.source.LocationObserver;
import com.cydelor.user.android.services.FetchAddressIntentService;
import com.cydelor.user.android.services.GPSTracker;
import com.cydelor.user.android.utils.LoggerUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AddPlaceFragment extends BaseFragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, AddPlaceView {

    /**
     * Set in onMapReady; onLocationChanged skips its camera move while this is still null.
     */
    private GoogleMap mMap;
    /**
     * Latest centre, taken from the GPS fix or the camera target at the last idle. sendChosenPlace
     * returns nothing while this is null.
     */
    private LatLng mCenterLatLong;
    /**
     * The place sent back to the caller. A successful address lookup replaces it with the
     * service's parcel, and null means nothing is chosen yet.
     */
    private Location placeLocation;
    /**
     * Address line sent with the result; stays null until some lookup succeeds.
     */
    private String placeTitle;
    private TextView addressTextView;
    private GoogleApiClient mGoogleApiClient;
    private AddressResultReceiver mResultReceiver;
    private View view;
    @BindView(R.id.zoom_layout)
    View zoomLayout;
    /**
     * MAP_TYPE_NONE is treated like NORMAL by changeMapType, so the first tap goes to satellite.
     */
    private int currentType = GoogleMap.MAP_TYPE_NONE;
    private AddPlacePresenterImpl presenter;
    /**
     * Cleared after the first zoom and never set again, so later reconnects in onStart don't zoom
     * again.
     */
    private boolean firstTime = true;
    protected Marker mapMarker;

    public AddPlaceFragment() {
    }

    public static AddPlaceFragment getInstance() {
        return new AddPlaceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initComponents finds the map and the buttons through this field, so it needs
        // onCreateView to have run first.
        view = inflater.inflate(R.layout.fragment_add_place, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-argument Handler binds to the thread running onCreate, the main thread, so
        // onReceiveResult can touch views.
        mResultReceiver = new AddressResultReceiver(new Handler());
        initGoogleApiClient();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A successful connection calls onConnected, which starts presenter updates; onStop undoes
        // both.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The location updates that onConnected started stop here and start again at onStart.
        presenter.disconnect();
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
    }

    private void initGoogleApiClient() {
        if (mGoogleApiClient == null) {
            // The fragment is registered for both connect and failure callbacks, but only
            // onConnected does any work.
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

        }

    }

    @Override
    protected void initPresenter() {
        // The presenter's setView casts this fragment back to AddPlaceFragment.
        presenter = new AddPlacePresenterImpl(getContext(), this);
    }

    @Override
    protected void initComponents() {
        // Needs a child fragment with id map_fragment. getMapAsync calls onMapReady later, so mMap
        // is null until then.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_fragment);
        mapFragment.getMapAsync(this);
        addressTextView = view.findViewById(R.id.place_text_view);
        Button doneBtn = view.findViewById(R.id.done_button);
        doneBtn.setOnClickListener(view -> sendChosenPlace());
    }


    private void sendChosenPlace() {
        // With no choice yet, a toast is shown and the activity stays open.
        if (placeLocation == null) {
            Toast.makeText(getContext(), getString(R.string.place_not_choosen), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent resultIntent = new Intent();
        // Add the chosen location to the Intent
        resultIntent.putExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA", placeLocation);
        if (mCenterLatLong != null) {
            // The address is looked up again on the calling thread with a limit of 1, so it
            // matches the centre at the moment of the tap. If there is an IOException or no match,
            // the earlier placeTitle is sent, and that can be null.
            List<Address> addresses = null;
            try {
                addresses = new Geocoder(getActivity(), Locale.getDefault()).getFromLocation(
                        mCenterLatLong.latitude,
                        mCenterLatLong.longitude,
                        1);

                if (addresses != null && !addresses.isEmpty()) {
                    placeTitle = addresses.get(0).getAddressLine(0);

                    addressTextView.setText(placeTitle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            resultIntent.putExtra("com.cydelor.user.android.RESULT_DATA_KEY", placeTitle);

            // The result is RESULT_OK with the Location under LOCATION_DATA_EXTRA and the address
            // under RESULT_DATA_KEY, the same keys the address service uses.
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().finish();
        }
    }


    /**
     * Centers the map on the current GPS location and reverse-geocodes the map center
     * each time the camera stops moving.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Both the location dot and its button are off; the fragment's own map_mycurrentlocation
        // button takes their place.
        mMap.setMyLocationEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);

        // The GPS fix is the starting choice at zoom 10; the first presenter update moves the
        // camera again to zoom 15. Without a known fix nothing is chosen until the camera settles.
        placeLocation = new GPSTracker(getActivity()).getLocation();
        if (placeLocation != null) {
            mCenterLatLong = new LatLng(placeLocation.getLatitude(), placeLocation.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCenterLatLong.latitude, mCenterLatLong.longitude), 10));
        }

        // Runs after every camera move settles, including the moves made here, by
        // onLocationChanged and by the zoom and location buttons, so each of those starts a new
        // address lookup.
        mMap.setOnCameraIdleListener(() -> {
            CameraPosition cameraPosition = mMap.getCameraPosition();
            double lat = cameraPosition.target.latitude;
            double lng = cameraPosition.target.longitude;
            mCenterLatLong = new LatLng(lat, lng);
            // The Location is updated in place rather than replaced, so its other fields from
            // GPSTracker are kept; without a GPS fix it starts here.
            if (placeLocation == null)
                placeLocation = new Location(LocationManager.GPS_PROVIDER);
            placeLocation.setLatitude(lat);
            placeLocation.setLongitude(lng);

            // The address comes back to mResultReceiver.
            Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
            intent.putExtra("com.cydelor.user.android.RECEIVER", mResultReceiver);
            intent.putExtra("com.cydelor.user.android.LOCATION_DATA_EXTRA", placeLocation);
            // A new service request is sent on every idle. Each success overwrites placeLocation
            // and placeTitle, so the last result received wins.
            getActivity().startService(intent);
        });


    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs once mGoogleApiClient connects in onStart. Here the client only serves as the
        // trigger; the presenter reads locations through its own observer.
        presenter.startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Receives the service's reply on the Handler made in onCreate.
     */
    private class AddressResultReceiver extends ResultReceiver {

        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // The same key holds the address on success and the message text on failure.
            String addressOutput = resultData.getString("com.cydelor.user.android.RESULT_DATA_KEY");
            // 0: success, 1: failure
            switch (resultCode) {
                case 0:
                    // If the bundle lacks the Location, placeLocation becomes null and the done
                    // button asks the user to choose again.
                    placeLocation = resultData.getParcelable("com.cydelor.user.android.LOCATION_DATA_EXTRA");
                    placeTitle = addressOutput;
                    displayAddressOutput();
                    break;
                case 1:
                    // A failed lookup leaves the previous address text and the location from the
                    // idle listener in place.
                    Toast.makeText(getContext(), addressOutput, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    }

    private void displayAddressOutput() {
        addressTextView.setText(placeTitle);
    }

    @Override
    public void onLocationChanged(LocationObserver.Location location) {
        LoggerUtil.d("onLocationChanged");
        // Only the first update after the map is ready moves the camera.
        if (firstTime && mMap != null) {
            zoomToUserLocation(location);
            firstTime = false;
        }

    }

    //Zoom to User Current Location for the first Time
    private void zoomToUserLocation(LocationObserver.Location location) {
        // Zoom 15 here, against 10 for the first GPS fix in onMapReady and 18 for the my-location
        // button.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.latLng.latitude, location.latLng.longitude), 15);
        mMap.moveCamera(cameraUpdate);


    }

    @OnClick(R.id.layout_repair)
    void onRepairClicked() {
        // A plain start, not for a result, so this picker stays underneath.
        Intent intent = RoadRequestsActivity.getLaunchIntent(getActivity());
        startActivity(intent);

    }


    @OnClick(R.id.map_mycurrentlocation)
    void getmylocation() {
        // Zooms in one level first. When a fix exists, a second animation to that fix at zoom 18
        // follows.
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        placeLocation = new GPSTracker(getActivity()).getLocation();
        // Without a known fix the camera settles where it is, which chooses the place.
        if (placeLocation == null)
            return;
        mCenterLatLong = new LatLng(placeLocation.getLatitude(), placeLocation.getLongitude());
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCenterLatLong, 18));
        if (mCenterLatLong != null) {
            List<Address> addresses = null;
            try {
                // This runs on the calling thread before the camera settles, and the idle lookup
                // that follows may overwrite the text.
                addresses = new Geocoder(getActivity(), Locale.getDefault()).getFromLocation(
                        mCenterLatLong.latitude,
                        mCenterLatLong.longitude,
                        1);

                if (addresses != null && !addresses.isEmpty()) {
                    placeTitle = addresses.get(0).getAddressLine(0);

                    addressTextView.setText(placeTitle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick(R.id.map_zoom_in_btn)
    void zoomIn() {
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    @OnClick(R.id.map_zoom_out_btn)
    void zoomOut() {
        mMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    @OnClick(R.id.map_change_type_btn)
    void changeMapType() {
        // Example: NONE goes to SATELLITE, SATELLITE goes to NORMAL, and NORMAL goes back to
        // SATELLITE.
        if (currentType == GoogleMap.MAP_TYPE_NORMAL || currentType == GoogleMap.MAP_TYPE_NONE) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            currentType = GoogleMap.MAP_TYPE_SATELLITE;
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            currentType = GoogleMap.MAP_TYPE_NORMAL;
        }
    }


}
