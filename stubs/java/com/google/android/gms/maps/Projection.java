/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served 17.0.0 is built on
 * androidx and its renderer needs Google Play services. Only the members INGlobeView and
 * android-maps-utils call; the map keeps its markers, polygons and camera and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Web Mercator over 256-pixel tiles: at zoom z the world is 256 * 2^z pixels wide.
 */
public final class Projection {
    static final double TILE = 256;
    static final float MAX_ZOOM = 21;

    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        double scale = TILE * Math.pow(2, camera.zoom);
        double cx = x(camera.target.longitude), cy = y(camera.target.latitude);
        double hx = width / scale / 2, hy = height / scale / 2;
        LatLng southwest = new LatLng(latitude(Math.min(1, cy + hy)), (cx - hx) * 360 - 180);
        LatLng northeast = new LatLng(latitude(Math.max(0, cy - hy)), (cx + hx) * 360 - 180);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
