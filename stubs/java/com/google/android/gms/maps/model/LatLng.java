/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served 17.0.0 is built on
 * androidx and its renderer needs Google Play services. Only the members INGlobeView and
 * android-maps-utils call; the map keeps its markers, polygons and camera and draws nothing.
 */
package com.google.android.gms.maps.model;

/**
 * A point on the globe in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        // Longitude is kept as given; the Maps SDK's LatLng wraps it into -180 to 180.
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) return false;
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
