/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served 17.0.0 is built on
 * androidx and its renderer needs Google Play services. Only the members INGlobeView and
 * android-maps-utils call; the map keeps its markers, polygons and camera and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move, worked out against the map's size when it is applied.
 */
public final class CameraUpdate {
    interface Move {
        CameraPosition apply(int width, int height);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
