/*
 * Hosts an INGlobalMapView and keeps the delegate, building list and current building in fields
 * until the view exists, then pushes them into it in onCreateView; setters called afterwards
 * forward straight to the view. The lifecycle ties the view to the core service: onStart makes the
 * view the service delegate and starts locating, onStop detaches it and stops navigation and
 * location, onDestroyView cancels requests, clears both dispatch queues and resets load flags, and
 * onDetach drops all references. onBackPressed closes one open panel per press and returns false
 * when none is open, so the host activity handles the press.
 */
package pro.melvilio.indoorssdk.map.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBuilding;

@SuppressLint("ValidFragment")
public class INGlobalMapFragment extends Fragment implements INGlobalMapFragmentDelegate {

    private INBuilding        currentBuilding;
    private List<INBuilding>  buildings;
    private INGlobalMapFragmentDelegate     delegate;

    private INGlobalMapView   mapView;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * values come through the setters instead.
     */
    public INGlobalMapFragment () {

    }

    /**
     * Before onCreateView the value is only stored; onCreateView replays it into the new view.
     */
    public void setDelegate(INGlobalMapFragmentDelegate delegate) {
        this.delegate = delegate;
        if (mapView != null) {
            mapView.setDelegate(this.delegate);
        }
    }

    public INGlobalMapFragmentDelegate getDelegate() {
        return delegate;
    }

    public void setBuildings(List<INBuilding> buildings) {
        this.buildings = buildings;
        if (mapView != null) {
            mapView.setBuildings(this.buildings);
        }
    }

    public void setCurrentBuilding(INBuilding building) {
        currentBuilding = building;
        if (mapView != null) {
            mapView.setCurrentBuilding(currentBuilding);
        }
    }

    /**
     * The tint is not stored, so a call made before the view exists has no effect.
     */
    public void setTintColor(int tintColor) {
        if (mapView != null) {
            mapView.setTintColor(tintColor);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new INGlobalMapView(getContext(), this);

        // With no delegate set, the fragment acts as its own, and its callbacks are the
        // interface's empty defaults.
        if (delegate == null)
            delegate = this;

        // Replays the stored values into the view just created; buildings or building may still be
        // null if the setters were never called.
        setDelegate(delegate);
        setBuildings(buildings);
        setCurrentBuilding(currentBuilding);

        if (delegate != null) {
            mapView.setDelegate(delegate);
        }

        // The delegate learns of the view before it is returned to the framework.
        if (delegate != null) {
            delegate.onMapReady(mapView);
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


        // mapView is set in onCreateView, which runs before onStart, so it is not null here.
        INCore.getInstance().getService().setDelegate(mapView);

        mapView.checkNavigationPermission();
        mapView.startLocating();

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

        // Undoes onStart's setDelegate before stopping navigation and location.
        INCore.getInstance().getService().setDelegate(null);

        INCore.getInstance().getNavigation().stop();

        // The inner map view may not exist yet, so the call is guarded.
        if(mapView.indoorsMapView != null)
            mapView.indoorsMapView.enableLocation(false);

        // stopLocating is called on the class itself rather than on the view instance.
        INGlobalMapView.stopLocating();

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mapView.cleanupMapView();
        mapView.resetLayerFlags();

        INCore.getInstance().getService().cancelAllRequests();
        // INDispatch is a shared singleton, so this clears every queued block on both the MAIN and
        // GLOBAL queues, including blocks queued by other code.
        INDispatch.getInstance().stopAll();

        mapView.stopNavigation();
        INGlobalMapView.stopLocatingAndClear();

        // Load flags are reset (the layer-ready flags by resetLayerFlags above), so a later view
        // starts from an unloaded state.
        mapView.isDrawingLayers         = false;
        mapView.isLoadingBuilding     = false;
        mapView.building  = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Cuts the view's links back to the context, fragment and delegate; afterwards the
        // fragment's own fields are cleared, so a reattached fragment needs its setters called
        // again.
        if (mapView != null) {
            mapView.context        = null;
            mapView.fragment = null;
            mapView.delegate     = null;
        }

        System.gc();

        super.onDetach();

        currentBuilding   = null;
        buildings         = null;
        mapView    = null;

        delegate   = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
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
     * Each press handles only the first match in this order: tour picker, image slider, room info,
     * tour sheet, media point, info panel, panorama, event view. Bottom sheets step from expanded
     * to collapsed to hidden, so closing one takes two presses. With nothing open, a running AR
     * controller is stopped and false is returned.
     */
    public boolean onBackPressed() {
        if (mapView != null) {
            if (mapView.tourPickerView != null && mapView.tourPickerView.getVisibility() == View.VISIBLE) {
                mapView.tourPickerView.setVisibility(View.GONE);
            }
            else if (mapView.imageSliderView != null && mapView.imageSliderView.getVisibility() == View.VISIBLE) {
                mapView.imageSliderView.setVisibility(View.GONE);
                mapView.onClose(mapView.imageSliderView);
            }
            else if (mapView.roomInfoView != null && mapView.roomInfoView.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mapView.roomInfoView.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            else if (mapView.roomInfoView != null && mapView.roomInfoView.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mapView.roomInfoView.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            else if (mapView.tourBottomSheet != null && mapView.tourBottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mapView.tourBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            else if (mapView.tourBottomSheet != null && mapView.tourBottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mapView.tourBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            else if (mapView.mediaPointView != null && mapView.mediaPointView.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                {
                    mapView.mediaPointView.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
            else if (mapView.mediaPointView != null && mapView.mediaPointView.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                {
                    mapView.mediaPointView.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
            else if (mapView.infoPanelView != null && mapView.infoPanelView.getVisibility() == View.VISIBLE) {
                mapView.infoPanelView.setHidden(true);
            }
            else if (mapView.panoramaView != null && !mapView.panoramaView.getHidden()) {
                mapView.onClose(mapView.panoramaView);
            }
            else if (mapView.eventView != null && mapView.eventView.getVisibility() == View.VISIBLE) {
                // Leaving a single event returns to the events list rather than hiding both.
                mapView.eventView.setVisibility(View.GONE);
                mapView.eventsView.setVisibility(View.VISIBLE);
            }
            else {
                if (mapView.arController != null)
                    mapView.arController.stop();

                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public void onMapReady(INGlobalMapView view) {

    }
}
