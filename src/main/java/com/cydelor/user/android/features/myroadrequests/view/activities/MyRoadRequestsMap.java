/*
 * Shows one road request on a map. onCreate reads the request from the launching intent, shows its
 * address, and asks the map fragment for its map; when the map is ready, onMapReady moves the
 * camera to the request's latitude and longitude.
 */
package com.cydelor.user.android.features.myroadrequests.view.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.cydelor.user.R;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo.RoadRequestsData;

public class MyRoadRequestsMap extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.place_text_view)
    TextView placeTitle;

    private RoadRequestsData roadRequestsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_road_requests_map);
        ButterKnife.bind(this);

        // The key "mapData" must match the one that MyRoadRequestsActivity.setMapObjectData
        // writes.
        roadRequestsData = getIntent().getExtras().getParcelable("mapData");

        if (roadRequestsData != null) {
            placeTitle.setText(roadRequestsData.getAddress());

        }
        // Runs whether or not a request was found, and onMapReady then reads the request's
        // coordinates.
        initMapComponent();
    }

    private void initMapComponent() {
        // The map fragment has to be declared in this layout under map_fragment; this method does
        // not create one.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
        // getMapAsync calls onMapReady on the main thread once the map is ready.
        supportMapFragment.getMapAsync(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Turns off the my-location layer and its button; the lint check for a missing location
        // permission is suppressed for this method.
        googleMap.setMyLocationEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        LatLng latLng = new LatLng(roadRequestsData.getLatitude(), roadRequestsData.getLongitude());
        // Zoom level 18 gives a close, street-level view centred on the request's position.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(latLng.latitude, latLng.longitude), 18));
    }
}
