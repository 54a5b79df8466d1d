/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served 17.0.0 is built on
 * androidx and its renderer needs Google Play services. Only the members INGlobeView and
 * android-maps-utils call; the map keeps its markers, polygons and camera and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((w, h) -> new CameraPosition(latLng, Math.min(zoom, Projection.MAX_ZOOM)));
    }

    /**
     * The greatest zoom at which the bounds fit the map less padding pixels on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((w, h) -> {
            double dx = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
            double dy = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
            double zoom = Projection.MAX_ZOOM;
            if (dx > 0) zoom = Math.min(zoom, Math.log(Math.max(1, w - 2 * padding) / (Projection.TILE * dx)) / Math.log(2));
            if (dy > 0) zoom = Math.min(zoom, Math.log(Math.max(1, h - 2 * padding) / (Projection.TILE * dy)) / Math.log(2));
            return new CameraPosition(bounds.getCenter(), (float) Math.max(0, zoom));
        });
    }
}
