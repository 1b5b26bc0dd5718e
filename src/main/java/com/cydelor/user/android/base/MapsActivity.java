/*
 * Activity that shows the map fragment from layout_map_tracking. onCreate requests the map
 * asynchronously. When the map is available, onMapReady stores it, adds a titled marker at the
 * fixed coordinates (-34, 151) and centres the camera there without changing the zoom.
 */
package com.cydelor.user.android.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cydelor.user.R;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_map_tracking);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
        // mMap stays null until the onMapReady callback runs.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap currentMap) {
        mMap = currentMap;
        LatLng latLng=new LatLng(-34, 151);
        mMap.addMarker(new MarkerOptions().position(latLng).title("Marker in Sydney"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }
}
