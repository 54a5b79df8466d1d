/*
 * Stand-in for the Google Maps Android API (com.google.android.gms.maps): the served 17.0.0 is built on
 * androidx and its renderer needs Google Play services. Only the members INGlobeView and
 * android-maps-utils call; the map keeps its markers, polygons and camera and draws nothing.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a SupportMapFragment. It keeps what is put on it (markers, polygons) and its camera;
 * each camera change ends in the camera-idle callback, as a settled real map does.
 */
public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * What is on the map now, in the order it was added.
     */
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(width(), height());
        handler.post(this::onCameraIdle);
    }

    public void animateCamera(CameraUpdate update) {
        // No animation: the camera jumps as in moveCamera, where the Maps SDK animates the move.
        moveCamera(update);
    }

    /**
     * The tiles of this map are never fetched, so it counts as loaded once the calls already
     * queued have run.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        handler.post(callback::onMapLoaded);
    }

    /**
     * A tap on a marker: the click listener first; unless it consumed the tap, the marker's info
     * window opens (the adapter builds its contents).
     */
    public View clickMarker(Marker marker) {
        // Not a Maps SDK method; a tap the listener leaves unconsumed opens the info window here
        // without the camera move to the marker that the Maps SDK makes.
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return null;
        if (infoWindowAdapter == null) return null;
        View window = infoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : infoWindowAdapter.getInfoContents(marker);
    }

    /**
     * A tap on a marker's open info window.
     */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
    }

    private void onCameraIdle() {
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    private int width() {
        // Before layout the map counts as 256 pixels square, where the Maps SDK's newLatLngBounds
        // with padding throws IllegalStateException while the map has no size.
        return view.getWidth() > 0 ? view.getWidth() : (int) Projection.TILE;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : (int) Projection.TILE;
    }
}
