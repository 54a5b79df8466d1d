/*
 * Hosts an INMapView and carries its delegate and building across the view's lifetime. Values set
 * before onCreateView are kept in fields and applied once the view exists, and the fragment acts
 * as its own delegate when none was given. onStart makes the view the core service's delegate and
 * starts navigation and locating; onStop clears that and pauses both. onDetach drops the
 * references between the view and the fragment. Back presses and activity results are passed on to
 * the view.
 */
package pro.melvilio.indoorssdk.map.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;

@SuppressLint("ValidFragment")
public class INMapFragment extends Fragment implements INMapFragmentDelegate {

    private INMapFragmentDelegate delegate;
    private INMapView mapView;
    private INBuilding building;

    /**
     * Before the view exists the delegate is only stored; onCreateView applies it.
     */
    public void setDelegate(INMapFragmentDelegate delegate) {
        this.delegate = delegate;
        if (this.mapView != null) {
            this.mapView.setDelegate(this.delegate);
        }
    }

    public INMapFragmentDelegate getDelegate() {
        return delegate;
    }

    public void setBuilding(INBuilding building) {
        this.building = building;
        if (this.mapView != null) {
            this.mapView.setBuilding(this.building);
        }
    }

    /**
     * Unlike the building and the delegate, the colour is not stored, so a call before
     * onCreateView has no effect.
     */
    public void setTintColor(int tintColor) {
        if (this.mapView != null) {
            this.mapView.setTintColor(tintColor);
        }
    }

    public INBuilding getBuilding() {
        return building;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created with the fragment itself; onDetach later clears the view's fragment, context and
        // delegate references.
        mapView = new INMapView(getContext(), this);

        if (this.delegate == null) {
            this.delegate = this;
        }
        this.setDelegate(this.delegate);

        this.setBuilding(this.building);

        if (this.delegate != null) {
            mapView.setDelegate(this.delegate);
        }
        if (this.delegate != null) {
            // The delegate learns of the view right away, even when that delegate is this
            // fragment, whose onMapReady does nothing.
            this.delegate.onMapReady(mapView);
        }

        return mapView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        INMapView mapView = this.mapView;
        // The view receives service callbacks only between onStart and onStop.
        INCore.getInstance().getService().setDelegate(mapView);
        this.mapView.startNavigationIfPermitted();
        this.mapView.startLocatingIfPermitted();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        INCore.getInstance().getService().setDelegate(null);
        // Navigation and locating are paused; the map view stays their listener, so onStart
        // resumes them.
        INMapView.pauseNavigation();
        INMapView.pauseLocating();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Clears the view's building state before the view hierarchy is dropped.
        mapView.resetBuildingState();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (mapView != null) {
            mapView.context = null;
            mapView.fragment = null;
            mapView.delegate = null;
        }
        System.gc();

        super.onDetach();
        this.building = null;
        this.mapView = null;
        this.delegate = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to the core's permissions manager for this fragment; super is not called.
        INCore.getInstance().getPermissionsManager(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mapView != null) {
            mapView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the view's answer, or false when there is no view, so the activity then handles the
     * back press itself.
     */
    public boolean onBackPressed() {
        boolean processed = false;
        if (this.mapView != null) {
            processed = this.mapView.onBackPressed();
        }
        return processed;
    }

    @Override
    public void onMapReady(INMapView mapView) {

    }

    @Override
    public void onShouldDrawBuilding(INMapView mapView, INBuilding building) {

    }
}
