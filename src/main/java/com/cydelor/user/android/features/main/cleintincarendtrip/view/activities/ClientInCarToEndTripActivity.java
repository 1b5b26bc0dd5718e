/*
 * Shows a trip in progress with the rider in the car. It reads the trip from the "tripData" extra,
 * builds the presenter with itself as the view, and requests the map. Once onMapReady stores the
 * map, it starts the presenter's driver-location and trip-status observers and, if GPSTracker has
 * a fix, centers the camera and places the driver marker there. The ClientInCarEndTripView methods
 * switch between three panels (welcome, en-route statistics, arrived at drop-off), move lazily
 * created markers, draw the pickup-to-drop-off route and fill in fare, time and distance text.
 * Observers stop when the screen hands off to rating or is destroyed.
 */
package com.cydelor.user.android.features.main.cleintincarendtrip.view.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.features.RateDriver.RateDriverActivity;
import com.cydelor.user.android.features.main.cleintincarendtrip.presenter.ClientInCarEndTripPresenterImpl;
import com.cydelor.user.android.features.main.cleintincarendtrip.view.interfaces.ClientInCarEndTripView;
import com.cydelor.user.android.features.main.tripsession.models.NewTripAcceptedModel;
import com.cydelor.user.android.features.main.tripsession.models.TripFareData;
import com.cydelor.user.android.services.GPSTracker;
import com.cydelor.user.android.utils.LoggerUtil;
import com.cydelor.user.android.utils.MapUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ClientInCarToEndTripActivity extends BaseActivity implements OnMapReadyCallback, ClientInCarEndTripView {

    private ClientInCarEndTripPresenterImpl clientInCarEndTripPresenter;
    private GoogleMap mMap;
    /**
     * Set only when the launching intent carries "tripData". It is passed to the presenter and
     * read by the panel, photo and route methods.
     */
    private NewTripAcceptedModel newTripAcceptedModel;
    /**
     * Each marker stays null until its first show call adds it to the map. Later calls animate the
     * existing marker rather than adding a second one.
     */
    private Marker pickUpMarker, dropOffMarker;
    private Marker driverMarker;
    /**
     * Created on the first showProgressHud call and reused afterwards, so repeated shows never
     * stack several HUDs.
     */
    private KProgressHUD hud;

    /**
     * layoutDriverData, enRootLayout and layoutDriverDataDropOff are the three panels the status
     * methods switch between. INVISIBLE keeps their space in the layout.
     */
    @BindView(R.id.layout_driver_data) View layoutDriverData;
    @BindView(R.id.message_welcome_user) TextView messageWelcomeUser;
    @BindView(R.id.driver_image) ImageView driverImage;
    @BindView(R.id.car_image) ImageView carImage;
    @BindView(R.id.layout_en_root) View enRootLayout;
    @BindView(R.id.text_view_fare_value) TextView tripFareTv;
    @BindView(R.id.text_view_route_time) TextView routeTime;
    @BindView(R.id.text_view_route_distance) TextView routeDistanceTv;
    @BindView(R.id.layout_driver_data_arrivedToDropOff) View layoutDriverDataDropOff;
    @BindView(R.id.message_arrived_dropOff) TextView messageDropOffArrived;
    @BindView(R.id.driver_image_drop) ImageView driverImageDropOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_in_car_to_end_trip);
        ButterKnife.bind(this);

        setBackButtonEnabled(false);
        getSupportActionBar().setTitle(R.string.en_root);
        // The spinner appears before any data arrives and goes away only through
        // dismissProgressHud.
        showProgressHud();

        if(getIntent().hasExtra("tripData"))
            newTripAcceptedModel = (NewTripAcceptedModel) getIntent().getSerializableExtra("tripData");

        initMapComponent();
        clientInCarEndTripPresenter = new ClientInCarEndTripPresenterImpl(this, this, newTripAcceptedModel);
    }

    @Override
    protected void onDestroy() {
        // Whether or not the trip has ended, no observer outlives the screen.
        clientInCarEndTripPresenter.stopObservers();
        super.onDestroy();
    }

    /**
     * The map arrives asynchronously: mMap stays null until onMapReady runs, and the marker and
     * route methods draw on it, so the observers start there.
     */
    private void initMapComponent() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        mapFragment.getMapAsync(this);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The built-in my-location dot and button are off because position is shown with a custom
        // driver marker.
        mMap.setMyLocationEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        clientInCarEndTripPresenter.observeOnDriverLocation();
        clientInCarEndTripPresenter.observeOnTripStatus();
        // The device's own position serves as the first driver marker position, since the rider is
        // in the driver's car.
        Location location = new GPSTracker(this).getLocation();
        // Without a known fix the driver's first update places the marker.
        if (location == null) return;
        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.latitude, currentLocation.longitude), 15.0f));
        // This is the first showDriverMarker call unless an observer update came first, so it
        // normally adds the marker rather than animating it.
        showDriverMarker(currentLocation);
    }

    @Override
    public void clientInCarStatus() {
        // Welcome panel only. A photo loads only when its URL is non-empty; otherwise the
        // ImageView keeps whatever the layout gives it, and the placeholder shows while a load is
        // in flight.
        layoutDriverData.setVisibility(View.VISIBLE);
        layoutDriverDataDropOff.setVisibility(View.INVISIBLE);
        enRootLayout.setVisibility(View.INVISIBLE);
        messageWelcomeUser.setText(getString(R.string.client_in_car_welcome));
        if (newTripAcceptedModel.getDriverInfo() != null && !TextUtils.isEmpty(newTripAcceptedModel.getDriverInfo().getPhoto())) {
            Picasso.with(this).load(newTripAcceptedModel.getDriverInfo().getPhoto()).placeholder(R.drawable.in_route_captin_icon).into(driverImage);
        }
        if (newTripAcceptedModel.getVehicleInfo() != null && !TextUtils.isEmpty(newTripAcceptedModel.getVehicleInfo().getPhoto())) {
            Picasso.with(this).load(newTripAcceptedModel.getVehicleInfo().getPhoto()).placeholder(R.drawable.in_route_captin_icon).into(carImage);
        }
    }

    @Override
    public void showDriverMarker(LatLng driverLocation) {
        // The first location adds the car icon; every later location slides the same marker to the
        // new point.
        if(driverMarker == null)
            driverMarker = MapUtil.addMarker(mMap, driverLocation, R.drawable.general_car_on_map);
        else
            MapUtil.animateMarker(mMap, driverLocation, driverMarker);
    }

    @Override
    public void showEnRootStatistics() {
        // En-route state: only the statistics panel is visible.
        layoutDriverData.setVisibility(View.INVISIBLE);
        layoutDriverDataDropOff.setVisibility(View.INVISIBLE);
        enRootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void drawRouteFromPickUpToDropOff() {
        // Without a drop-off nothing is drawn, not even the pickup marker.
        if(newTripAcceptedModel.getDropOff() != null) {
            LatLng pickUpLatLng = MapUtil.fromTripLatLngToLocalLatLng(newTripAcceptedModel.getPickUp());
            LatLng dropOffLatLng = MapUtil.fromTripLatLngToLocalLatLng(newTripAcceptedModel.getDropOff());

            showPickUpMarker(pickUpLatLng);
            showDropOffMarker(dropOffLatLng);

            // The callback runs when the directions request completes. Each successful call adds
            // another polyline, and earlier lines are not removed.
            MapUtil.calculateARoute(dropOffLatLng, pickUpLatLng, new DirectionCallback() {
                @Override
                public void onDirectionSuccess(Direction direction, String rawBody) {
                    if(direction.isOK()) {
                        // The drop-off marker already exists from the call above, so this animates
                        // it in place.
                        showDropOffMarker(dropOffLatLng);
                        // Only the first leg of the first route is drawn, as a red line of width
                        // 5.
                        Route route = direction.getRouteList().get(0);
                        ArrayList<LatLng> directionPositionList = route.getLegList().get(0).getDirectionPoint();
                        mMap.addPolyline(DirectionConverter.createPolyline(ClientInCarToEndTripActivity.this, directionPositionList, 5, Color.RED));
                    } else {
                        // On a non-OK status, such as no route found, the status is only logged
                        // and the markers stay without a line.
                        LoggerUtil.e(direction.getStatus());
                    }
                }

                @Override
                public void onDirectionFailure(Throwable t) {

                }
            });
        }
    }

    @Override
    public void showDropOffMarker(LatLng dropOffLatLng) {
        if(dropOffMarker == null)
            dropOffMarker = MapUtil.addMarker(mMap, dropOffLatLng, R.drawable.in_route_destination_icon_on_map);
        else
            MapUtil.animateMarker(mMap, dropOffLatLng, dropOffMarker);
    }

    @Override
    public void arrivedToDropOffStatus() {
        // Arrival keeps the statistics panel visible and shows the drop-off panel over it, hiding
        // only the welcome panel.
        layoutDriverData.setVisibility(View.INVISIBLE);
        enRootLayout.setVisibility(View.VISIBLE);
        layoutDriverDataDropOff.setVisibility(View.VISIBLE);
        messageDropOffArrived.setText(getString(R.string.driver_arrived_to_dropOff_message));
        if (newTripAcceptedModel.getDriverInfo() != null && !TextUtils.isEmpty(newTripAcceptedModel.getDriverInfo().getPhoto())) {
            Picasso.with(this).load(newTripAcceptedModel.getDriverInfo().getPhoto()).placeholder(R.drawable.in_route_captin_icon).into(driverImageDropOff);
        }
    }

    @Override
    public void showPickUpMarker(LatLng pickUpLatlng) {
        if(pickUpMarker == null)
            pickUpMarker = MapUtil.addMarker(mMap, pickUpLatlng, R.drawable.in_route_pickup_location_icon);
        else
            MapUtil.animateMarker(mMap, pickUpLatlng, pickUpMarker);
    }

    @Override
    public void navigateToRateActivity(String totalCost, int tripId, String userSqlId, String driverId) {
        // Stopping here keeps further status updates from acting on a screen that is about to
        // finish; onDestroy calls stopObservers again afterwards.
        clientInCarEndTripPresenter.stopObservers();
        Intent intent = new Intent(ClientInCarToEndTripActivity.this, RateDriverActivity.class);
        // The extra key is spelled "totlaCost", and RateDriverActivity must read it under exactly
        // that name.
        intent.putExtra("totlaCost", totalCost);
        intent.putExtra("tripId", tripId);
        intent.putExtra("userSqlId", userSqlId);
        intent.putExtra("driverId", driverId);
        // CLEAR_TOP together with finish() removes this screen, so Back from rating cannot return
        // to the trip.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * This and the next four callbacks have empty bodies, so loading dialogs, no-internet notices,
     * errors and messages have no visible effect on this screen.
     */
    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showNoInternetMsg() {

    }

    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Loads the driver photo into whichever ImageView the caller passes, under the same non-empty
     * URL rule as the panels.
     */
    @Override
    public void setDriverPhoto(ImageView driverIv) {
        if (newTripAcceptedModel.getDriverInfo() != null && !TextUtils.isEmpty(newTripAcceptedModel.getDriverInfo().getPhoto())) {
            Picasso.with(this).load(newTripAcceptedModel.getDriverInfo().getPhoto()).placeholder(R.drawable.in_route_captin_icon).into(driverIv);
        }
    }

    @Override
    public void setCarPhoto(ImageView carIv) {
        if (newTripAcceptedModel.getVehicleInfo() != null && !TextUtils.isEmpty(newTripAcceptedModel.getVehicleInfo().getPhoto())) {
            Picasso.with(this).load(newTripAcceptedModel.getVehicleInfo().getPhoto()).placeholder(R.drawable.in_route_captin_icon).into(carIv);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setFareDataLayout(TripFareData tripFareData) {
        // "%.2f" uses the default locale, so a fare of 37.5 gives "37.50" (or "37,50" in comma
        // locales), and the text reads "Total Fare:  37.50 " followed by the pound mark.
        String price = String.format("%.2f", tripFareData.getTotalFare());
        tripFareTv.setText("Total Fare:  "+price+" "+BaseApplication.getContext().getString(R.string.pound_mark));
    }

    @Override
    public void showProgressHud() {
        // The first call builds a 100x100 spinning HUD; later calls re-show that same instance.
        if(hud == null) {
            hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setSize(100, 100);
            hud.show();
        }
        else
            hud.show();
    }

    @Override
    public void dismissProgressHud() {
        // Does nothing if the HUD was never created.
        if(hud != null)
            hud.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setTripTime(int timeInMinutes) {
        routeTime.setText(BaseApplication.getContext().getString(R.string.elapsed_time)+" "+timeInMinutes+" "+BaseApplication.getContext().getString(R.string.timeperminute));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setTripDistance(int distanceInMeter) {
        // Integer division truncates to whole kilometres: 2500 m shows 2, and anything under 1000
        // m shows 0.
        routeDistanceTv.setText(BaseApplication.getContext().getString(R.string.elapsed_distance)+" "+distanceInMeter/1000+" "+BaseApplication.getContext().getString(R.string.km));
    }
}
