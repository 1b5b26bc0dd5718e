// Stand-in for Play services maps (com.google.android.gms.maps), which needs a map renderer.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
