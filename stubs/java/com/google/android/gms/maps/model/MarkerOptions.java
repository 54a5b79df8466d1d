/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served 17.0.0 is built on
 * androidx and its renderer needs Google Play services. Only the members INGlobeView and
 * android-maps-utils call; the map keeps its markers, polygons and camera and draws nothing.
 */
package com.google.android.gms.maps.model;

/**
 * What a new marker looks like and where it is.
 */
public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    /**
     * A null position is accepted here, whereas the Maps SDK's MarkerOptions rejects it with an
     * exception.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
