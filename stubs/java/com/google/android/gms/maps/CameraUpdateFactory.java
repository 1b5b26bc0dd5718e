// Stand-in for Play services maps (com.google.android.gms.maps), which needs a map renderer.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(p -> new CameraPosition(latLng, p.zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(p -> new CameraPosition(latLng, zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(p -> position);
    }

    /** Centres the bounds at the zoom where their larger span fills a 256-unit world tile; padding is not drawn here. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude);
        float zoom = (float) (Math.log(360 / Math.max(span, 1e-6)) / Math.log(2));
        return new CameraUpdate(p -> new CameraPosition(bounds.getCenter(), zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(p -> new CameraPosition(p.target, p.zoom + 1, p.tilt, p.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(p -> new CameraPosition(p.target, p.zoom - 1, p.tilt, p.bearing));
    }
}
