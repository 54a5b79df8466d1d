/*
 * Hosts the indoor map of one building and lays its overlay buttons, pickers and bottom sheets
 * over it, acting as listener for its child views and for the navigation engine. Selecting a
 * building tears down the previous overlays and builds new ones. Fifteen layer classes are then
 * drawn either at once or through the service's load callback; each sets a ready flag, and once
 * all are set the delegate hears onBuildingMapReady and location permission is requested. Position
 * updates become a user graph point, which drives floor selection, rerouting, periodic
 * nearest-room searches and track uploads. Route state is shared by routeFinder, pointRouteFinder,
 * routeGraphPoints and the routeFloorSet and routeInitialized flags.
 */
package pro.melvilio.indoorssdk.map.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INARController;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INFingerprint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INLocation;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INObject;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INRawBeacon;
import pro.melvilio.indoorssdk.model.INRawDevice;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.model.INTrackPoint;
import pro.melvilio.indoorssdk.services.INService;
import pro.melvilio.indoorssdk.services.INServiceDelegate;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.MapOverlayListener;
import unnamed.ZoomInButton;
import unnamed.BuildingLabel;
import unnamed.BottomLabel;
import unnamed.NoInternetLabel;
import unnamed.MapLayerManager;
import unnamed.MarkerPinView;
import unnamed.FloorLayers;
import unnamed.NoOpCameraCallback;
import unnamed.RouteFinder;
import unnamed.BeaconScannerPicker;
import unnamed.EventView;
import unnamed.EventViewListener;
import unnamed.EventsView;
import unnamed.EventsListener;
import unnamed.BadgeView;
import unnamed.FloorPickerView;
import unnamed.FloorPickerListener;
import unnamed.IndoorsMapView;
import unnamed.SelectionListener;
import unnamed.ImageSliderView;
import unnamed.ImageSliderListener;
import unnamed.ActivityCodes;
import unnamed.MeasurementMenu;
import unnamed.MediaPointInfoView;
import unnamed.MediaPointListener;
import unnamed.FloorSelector;
import unnamed.PanoramaViewer;
import unnamed.PanoramaViewListener;
import unnamed.RoomInfoView;
import unnamed.RoomInfoListener;
import unnamed.RouteInfoView;
import unnamed.RouteInfoListener;
import unnamed.RouteMetricsView;
import unnamed.RouteMetricsListener;
import unnamed.RoomMarker;
import unnamed.StartFinishRoomListener;
import unnamed.ScannerPickerView;
import unnamed.ShareDialogHelper;
import unnamed.SyncProgressView;
import unnamed.TourPickerView;
import unnamed.TourPickerListener;
import unnamed.TourBottomSheet;
import unnamed.TourListener;
import unnamed.VoiceSearchView;
import unnamed.InfomatView;
import unnamed.LocationRequest;
import unnamed.MagneticReading;
import unnamed.LocationListener2;
import unnamed.IndoorLocationEngine;
import unnamed.NavigationListener;
import unnamed.OnMessageListener;
import unnamed.ArButton;
import unnamed.GlobeButton;
import unnamed.BottomEndRaisedButton;
import unnamed.BottomEndButton;
import unnamed.TopEndButton;
import unnamed.TopEndLoweredButton;
import unnamed.BottomStartInsetButton;
import unnamed.BottomStartEdgeButton;
import unnamed.TopStartFarButton;
import unnamed.TopStartButton;

public class INGlobalMapView extends FrameLayout implements
    MapOverlayListener,
    EventViewListener,
    EventsListener,
    FloorPickerListener,
    SelectionListener,
    ImageSliderListener,
    MediaPointListener,
    PanoramaViewListener,
    RoomInfoListener,
    RouteInfoListener,
    RouteMetricsListener,
    StartFinishRoomListener,
    TourPickerListener,
    TourListener,
    LocationListener2,
    NavigationListener,
    OnMessageListener,
    Serializable,
    INServiceDelegate {

    /**
     * Needed to build every overlay; onSelect and drawLayer skip their view work while it is null.
     */
    Context context;
    /**
     * Passed to the permissions manager, which asks for location and microphone access on behalf
     * of this fragment.
     */
    Fragment fragment;
    INBuilding building;
    private List<INBuilding> buildings;
    /**
     * Receives floor, room, media, tour, layer and building-ready notifications; most calls are
     * null-checked, but onTourSelected calls it directly.
     */
    INGlobalMapFragmentDelegate delegate;
    IndoorsMapView indoorsMapView;
    /**
     * When true, drawing the tour layer opens the tour picker at once instead of waiting for a tap
     * on the tour button.
     */
    private boolean toursRequested;
    /**
     * True while drawLayer runs a branch; onSelect for an AR point returns early while it is set.
     */
    boolean isDrawingLayers;
    /**
     * Guards onSelect so a building that is still loading is not asked for a second time;
     * onBuildingLoadFinished clears it.
     */
    boolean isLoadingBuilding;
    /**
     * Index into building.Floors of the floor last chosen by selectFloor; the share snapshot reads
     * the floor from it.
     */
    private int floorIndex;
    /**
     * Parsed from the building's MapInterfaceTintColor in onSelect and pushed to every overlay by
     * setTintColor.
     */
    private int tintColor;

    // Labels
    private BottomLabel bottomLabel;
    private ZoomInButton zoomInButton;
    private BuildingLabel buildingLabel;
    private NoInternetLabel noInternetLabel;

    // Buttons
    private BottomEndRaisedButton raisedButton;
    private GlobeButton actionButton;
    private TopEndLoweredButton floorsButton;
    private BottomEndButton navigationButton;
    private TopStartButton microphoneButton;
    private TopEndButton routeButton;
    private BottomStartEdgeButton edgeButton;
    private ArButton arButton;
    private TopStartFarButton tourButton;
    private BottomStartInsetButton shareLocationButton;

    // Views
    private FloorSelector floorIndicator;
    private FloorPickerView floorPickerView;
    private BadgeView badgeView;
    private VoiceSearchView voiceSearchView;
    private RoomMarker roomMarker;
    private RouteInfoView routeInfoView;
    MediaPointInfoView mediaPointView;
    TourBottomSheet tourBottomSheet;
    PanoramaViewer panoramaView;
    InfomatView infoPanelView;
    private MeasurementMenu mapOverlayView;
    private ScannerPickerView scannerPickerView;
    private BeaconScannerPicker beaconScannerPicker;
    TourPickerView tourPickerView;
    RoomInfoView roomInfoView;
    private RouteMetricsView routeMetricsView;
    ImageSliderView imageSliderView;
    private SyncProgressView syncProgressView;
    EventView eventView;
    EventsView eventsView;

    // Layer flags
    private boolean floorsReady;
    private boolean polygonsReady;
    private boolean roomsReady;
    private boolean ownersReady;
    private boolean iconsReady;
    private boolean beaconsReady;
    private boolean cellsReady;
    private boolean localCellsReady;
    private boolean graphReady;
    private boolean mediaReady;
    private boolean toursReady;
    private boolean panoramasReady;
    private boolean infomatReady;
    private boolean arReady;
    private boolean cellsPresent;
    private boolean devicesReady;

    // Route / pathfinder
    RouteFinder routeFinder;
    /**
     * Route-specific finder built by setRoutePoints over just the current route's points; while it
     * is ready, position updates reroute and snap against it.
     */
    private RouteFinder pointRouteFinder;
    /**
     * Points of the active point route; onPosition reroutes only while this is non-null.
     */
    ArrayList<INGraphPoint> routeGraphPoints;
    /**
     * Second finder over the building graph, used only for the nearest-room search in onPosition.
     */
    RouteFinder nearestRoomFinder;
    /**
     * Set after the first draw of a route has selected its floor and fitted the camera, so
     * rerouting does not move the camera again.
     */
    boolean routeFloorSet;
    /**
     * Set once the metrics view has its first directions for the current route, so later updates
     * only change the current directions.
     */
    boolean routeInitialized;
    /**
     * Cleared at the start of drawLayers and set once the graph finder is prepared, or at once
     * when the building has no graph points.
     */
    private boolean pathfinderReady;
    /**
     * Counts positions between nearest-room searches; onStart sets it to Integer.MAX_VALUE so the
     * first position searches.
     */
    private int roomSearchTick;

    // Navigation
    private int trackCounter;
    /**
     * Counts position updates.
     */
    private int positionCounter;

    // Location
    PointF userPoint;
    /**
     * Latest user position as a graph point with Id 0, snapped to the graph when the building asks
     * for it; null until the first position arrives.
     */
    INGraphPoint userGraphPoint;
    /**
     * Last heading from the engine, sent with each geographic location upload.
     */
    private float heading;
    /**
     * False until the first position after permission has selected the user's floor; afterwards
     * position updates no longer change the floor.
     */
    boolean floorSetByPosition;
    /**
     * Last Location passed to onLocation; compared by reference to tell a new Location object from
     * a repeated one.
     */
    private Location lastLocation;

    // Voice search
    private boolean isPermissionPending;

    // AR
    INARController arController;

    // --- Constructor ---

    INGlobalMapView(Context context, Fragment fragment) {
        super(context);

        this.context = context;
        this.fragment = fragment;

        // Any navigation running for an earlier view is stopped, and this view becomes the
        // service's delegate.
        INCore.getInstance().getNavigation().stop();
        INCore.getInstance().getService().setDelegate(this);

        // Self-layout pattern: set own layout params to fill parent
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The view sizes itself to fill its parent, so callers can add it without their own layout
        // parameters.
        setLayoutParams(params);

        // The map view gets this view as both parent and delegate, so its selection callbacks come
        // back to the onSelect and onDeselect overloads here.
        INGlobalMapView.this.indoorsMapView = new IndoorsMapView(this.context, this);
        INGlobalMapView.this.indoorsMapView.setDelegate(this);
    }

    void setBuildings(List<INBuilding> buildings) {
        this.buildings = buildings;
        // The same list reference is handed to the map view, which uses it for its own building
        // display.
        this.indoorsMapView.setBuildings(this.buildings);
    }

    void setCurrentBuilding(INBuilding building) {
        this.building = building;
        this.indoorsMapView.setCurrentBuilding(building);
    }

    public INBuilding getCurrentBuilding() {
        return this.building;
    }

    void setDelegate(INGlobalMapFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    void setTintColor(int color) {
        // Only edgeButton, tourButton, tourBottomSheet and the tool-only views are null-checked,
        // so this must run after onSelect has built the overlays for a building with a context,
        // and before releaseViews clears them.
        this.tintColor = color;
        if (this.edgeButton != null) {
            this.edgeButton.setTintColor(this.tintColor);
        }
        if (this.tourButton != null) {
            this.tourButton.setTintColor(this.tintColor);
        }
        this.floorsButton.setTintColor(this.tintColor);
        this.microphoneButton.setTintColor(this.tintColor);
        this.routeButton.setTintColor(this.tintColor);
        this.navigationButton.setTintColor(this.tintColor);
        // The floor picker takes the color as a field, not through a setter, so it applies when
        // the picker next draws its items.
        this.floorPickerView.tintColor = this.tintColor;
        this.badgeView.setTintColor(this.tintColor);
        this.floorIndicator.setTintColor(this.tintColor);
        this.buildingLabel.setTextColor(this.tintColor);
        this.noInternetLabel.setTextColor(this.tintColor);

        if (this.tourBottomSheet != null) {
            this.tourBottomSheet.setTintColor(this.tintColor);
        }

        // The raised button, zoom button and bottom label are colored only under the tool
        // configuration.
        if (INCore.getInstance().getConfiguration().isTool()) {
            if (this.raisedButton != null) {
                this.raisedButton.setTintColor(this.tintColor);
            }
            if (this.zoomInButton != null) {
                this.zoomInButton.setTextColor(this.tintColor);
            }
            if (this.bottomLabel != null) {
                this.bottomLabel.setTextColor(this.tintColor);
            }
        }
    }

    // --- On Click ---

    private void onNavigationClick(View v) {
        // Tapping the navigation button reruns the permission check, which starts navigation when
        // access is granted.
        checkNavigationPermission();
    }

    private void onToursClick(View v) {
        // Opens the tour picker with the current building's tours.
        showToursView();
    }

    // --- CLEANUP ---

    final void cleanupMapView() {
        // The map view is cleaned, detached and nulled first, so releaseViews below skips its own
        // location and cleanup calls on it.
        if (this.indoorsMapView != null) {
            this.indoorsMapView.cleanup();
            removeView(this.indoorsMapView);
            this.indoorsMapView = null;
        }
        releaseViews();
    }

    private void releaseViews() {
        // Resets the drawing and loading guards and drops the point route, so a later building
        // starts without a pending route or a stuck load guard.
        isDrawingLayers = false;
        isLoadingBuilding = false;
        this.pointRouteFinder = null;
        this.routeGraphPoints = null;

        // Outstanding service requests and dispatched work are cancelled and the navigation engine
        // is unhooked and stopped before any overlay is detached.
        INCore.getInstance().getService().cancelAllRequests();
        INDispatch.getInstance().stopAll();
        INCore.getInstance().getNavigation().listener = null;
        INCore.getInstance().getNavigation().stop();

        if (this.indoorsMapView != null) {
            this.indoorsMapView.disableLocation();
            this.indoorsMapView.cleanup();
        }

        if (this.zoomInButton != null) {
            // Labels have their parent reference cleared and are detached; the other overlays run
            // their own cleanup first.
            this.zoomInButton.parent = null;
            removeView(this.zoomInButton);
            this.zoomInButton = null;
        }
        if (this.bottomLabel != null) {
            this.bottomLabel.parent = null;
            removeView(this.bottomLabel);
            this.bottomLabel = null;
        }
        if (this.noInternetLabel != null) {
            this.noInternetLabel.parent = null;
            removeView(this.noInternetLabel);
            this.noInternetLabel = null;
        }
        if (this.navigationButton != null) {
            this.navigationButton.cleanup();
            removeView(this.navigationButton);
            this.navigationButton = null;
        }
        if (this.floorIndicator != null) {
            // The floor indicator's child views are removed before the indicator itself is
            // detached.
            this.floorIndicator.removeAllViews();
            removeView(this.floorIndicator);
            this.floorIndicator = null;
        }
        if (this.buildingLabel != null) {
            this.buildingLabel.parent = null;
            removeView(this.buildingLabel);
            this.buildingLabel = null;
        }
        if (this.routeButton != null) {
            this.routeButton.cleanup();
            removeView(this.routeButton);
            this.routeButton = null;
        }
        if (this.floorsButton != null) {
            this.floorsButton.cleanup();
            removeView(this.floorsButton);
            this.floorsButton = null;
        }
        if (this.badgeView != null) {
            this.badgeView.cleanup();
            removeView(this.badgeView);
            this.badgeView = null;
        }
        if (this.floorPickerView != null) {
            this.floorPickerView.cleanup();
            removeView(this.floorPickerView);
            this.floorPickerView = null;
        }
        if (this.tourButton != null) {
            this.tourButton.cleanup();
            removeView(this.tourButton);
            this.tourButton = null;
        }
        if (this.actionButton != null) {
            this.actionButton.cleanup();
            removeView(this.actionButton);
            this.actionButton = null;
        }
        if (this.arButton != null) {
            this.arButton.cleanup();
            removeView(this.arButton);
            this.arButton = null;
        }
        if (this.raisedButton != null) {
            this.raisedButton.cleanup();
            removeView(this.raisedButton);
            this.raisedButton = null;
        }
        if (this.edgeButton != null) {
            this.edgeButton.cleanup();
            removeView(this.edgeButton);
            this.edgeButton = null;
        }
        if (this.shareLocationButton != null) {
            this.shareLocationButton.cleanup();
            removeView(this.shareLocationButton);
            this.shareLocationButton = null;
        }
        if (this.microphoneButton != null) {
            this.microphoneButton.cleanup();
            removeView(this.microphoneButton);
            this.microphoneButton = null;
        }
        if (this.voiceSearchView != null) {
            this.voiceSearchView.cleanup();
            removeView(this.voiceSearchView);
            this.voiceSearchView = null;
        }
        if (this.roomMarker != null) {
            this.roomMarker.cleanup();
            removeView(this.roomMarker);
            this.roomMarker = null;
        }
        if (this.routeInfoView != null) {
            this.routeInfoView.cleanup();
            removeView(this.routeInfoView);
            this.routeInfoView = null;
        }
        if (this.routeMetricsView != null) {
            this.routeMetricsView.cleanup();
            removeView(this.routeMetricsView);
            this.routeMetricsView = null;
        }
        if (this.panoramaView != null) {
            this.panoramaView.cleanup();
            removeView(this.panoramaView);
            this.panoramaView = null;
        }
        if (this.infoPanelView != null) {
            this.infoPanelView.cleanup();
            removeView(this.infoPanelView);
            this.infoPanelView = null;
        }
        if (this.mapOverlayView != null) {
            this.mapOverlayView.cleanup();
            removeView(this.mapOverlayView);
            this.mapOverlayView = null;
        }
        if (this.tourPickerView != null) {
            this.tourPickerView.cleanup();
            removeView(this.tourPickerView);
            this.tourPickerView = null;
        }
        if (this.roomInfoView != null) {
            this.roomInfoView.cleanup();
            removeView(this.roomInfoView);
            this.roomInfoView = null;
        }
        if (this.mediaPointView != null) {
            this.mediaPointView.cleanup();
            removeView(this.mediaPointView);
            this.mediaPointView = null;
        }
        if (this.scannerPickerView != null) {
            this.scannerPickerView.cleanup();
            removeView(this.scannerPickerView);
            this.scannerPickerView = null;
        }
        if (this.beaconScannerPicker != null) {
            this.beaconScannerPicker.cleanup();
            removeView(this.beaconScannerPicker);
            this.beaconScannerPicker = null;
        }
        if (this.imageSliderView != null) {
            this.imageSliderView.cleanup();
            removeView(this.imageSliderView);
            this.imageSliderView = null;
        }
        if (this.syncProgressView != null) {
            this.syncProgressView.cleanup();
            removeView(this.syncProgressView);
            this.syncProgressView = null;
        }

        // The AR controller is not a child view, so it is destroyed and dropped rather than
        // removed.
        if (this.arController != null) {
            this.arController.destroy();
            this.arController = null;
        }
    }

    // --- Panel Management ---

    private void showViewFor(Class viewClass) {
        // Makes the given class the one visible full-screen panel; for example,
        // showViewFor(PanoramaViewer.class) hides the map, shows the panorama viewer and hides the
        // infomat and scanner panels.
        if (this.indoorsMapView != null) {
            this.indoorsMapView.setVisibility(viewClass == IndoorsMapView.class ? View.VISIBLE : View.GONE);
        }
        if (this.panoramaView != null) {
            this.panoramaView.setHidden(viewClass != PanoramaViewer.class);
        }
        if (this.infoPanelView != null) {
            this.infoPanelView.setHidden(!(viewClass == InfomatView.class));
        }
        if (this.beaconScannerPicker != null) {
            this.beaconScannerPicker.setVisibility(viewClass == BeaconScannerPicker.class ? View.VISIBLE : View.GONE);
        }
        if (this.scannerPickerView != null) {
            if (viewClass == ScannerPickerView.class) {
                this.scannerPickerView.setVisibility(View.VISIBLE);
            } else {
                // A hidden scanner picker also drops its beacon and device lists, so it starts
                // empty when shown again.
                this.scannerPickerView.setBeacons(null);
                this.scannerPickerView.setDevices(null);
                this.scannerPickerView.setVisibility(View.GONE);
            }
        }
    }

    // --- SelectionListener ---

    @Override
    public void onDeselect(IndoorsMapView view) {
        // Clearing a map selection removes the room info and hides the media point sheet.
        if (this.roomInfoView != null) {
            this.roomInfoView.setRoom(null);
        }
        if (this.mediaPointView != null) {
            this.mediaPointView.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    // --- Layer Drawing ---

    public void drawLayers() {
        // The pathfinder stays not ready until the graph branch finishes, and the flags start
        // cleared so onBuildingMapReady fires only after all fifteen classes below have been drawn
        // again.
        this.pathfinderReady = false;
        resetLayerFlags();
        // Floors go first, so the floor pickers and the selected floor are set before the other
        // layers are added.
        drawLayer(INFloor.class);
        drawLayer(INPolygon.class);
        drawLayer(INRoom.class);
        drawLayer(INOwner.class);
        drawLayer(INIcon.class);
        drawLayer(INBeaconPoint.class);
        drawLayer(INCell.class);
        drawLayer(INLocalCell.class);
        drawLayer(INGraphPoint.class);
        drawLayer(INMediaPoint.class);
        drawLayer(INTour.class);
        drawLayer(INPanoramaPoint.class);
        drawLayer(INInfomatPoint.class);
        drawLayer(INMapARPoint.class);
        drawLayer(INDevicePoint.class);
    }

    /**
     * Each branch draws its layer only when the building has data for it but always sets its ready
     * flag, so a null or empty list still counts as ready. If any step throws, the exception is
     * printed, that layer's flag stays unset and isDrawingLayers stays true, so onBuildingMapReady
     * does not fire.
     */
    public void drawLayer(Class layerClass) {
        try {
            // With no building or context the call returns before setting any flag, so the
            // building never reports ready from this call.
            if (this.building == null) { return; }
            if (this.context == null) { return; }

            this.isDrawingLayers = true;

            if (layerClass == INFloor.class) {
                if (this.building.Floors != null && this.building.Floors.size() > 0) {
                    this.indoorsMapView.buildFloorLayers();

                    ArrayList<String> floorNames = new ArrayList<>();
                    for (int i = 0; i < this.building.Floors.size(); i++) {
                        // Picker labels are the floors' Number2 values as strings, in the order of
                        // building.Floors, and the first floor in that list is selected.
                        floorNames.add(String.valueOf(this.building.Floors.get(i).Number2));
                    }
                    this.floorPickerView.setFloorNumbers(floorNames);
                    this.floorIndicator.setFloorNumbers(floorNames);
                    // selectFloor needs buildingLabel, floorPickerView and badgeView, which
                    // onSelect creates before any layer is drawn.
                    selectFloor(this.building.Floors.get(0));

                    if (this.edgeButton != null) {
                        this.edgeButton.setVisibility(View.VISIBLE);
                    }
                    this.floorsButton.setVisibility(View.VISIBLE);
                }
                this.floorsReady = true;
            } else if (layerClass == INPolygon.class) {
                if (this.building.Polygons != null && this.building.Polygons.size() > 0) {
                    this.indoorsMapView.addPolygonLayers();
                }
                this.polygonsReady = true;
            } else if (layerClass == INRoom.class) {
                if (this.building.Rooms != null && this.building.Rooms.size() > 0) {
                    // Rooms make voice search possible, so the microphone button appears in its
                    // loading state.
                    this.microphoneButton.setVisibility(View.VISIBLE);
                    this.microphoneButton.startLoading();
                    this.indoorsMapView.addRoomLayers();
                }
                this.roomsReady = true;
            } else if (layerClass == INOwner.class) {
                if (this.building.Owners != null && this.building.Owners.size() > 0) {
                    // Owners unhide the microphone button as well, since voice search matches room
                    // owners.
                    this.microphoneButton.setHidden(false);
                    this.indoorsMapView.layerManager.loadOwnerMarkers();
                }
                this.ownersReady = true;
            } else if (layerClass == INIcon.class) {
                if (this.building.Icons != null && this.building.Icons.size() > 0) {
                    this.indoorsMapView.layerManager.loadIconTypeImages();
                }
                this.iconsReady = true;
            } else if (layerClass == INBeaconPoint.class) {
                if (this.building.BeaconPoints != null) {
                    if (INCore.getInstance().getConfiguration().isTool()) {
                    }
                }
                // Under the tool configuration the AR button enters its loading state once the
                // beacon layer is reached.
                if (INCore.getInstance().getConfiguration().isTool()) {
                    if (this.arButton != null) {
                        this.arButton.startLoading();
                    }
                }
                this.beaconsReady = true;
            } else if (layerClass == INCell.class) {
                // cellsPresent only records whether the Cells list exists, even if empty; the
                // local-cell branch reads it, so the cell layer must be drawn first.
                if (this.building.Cells != null) {
                    if (INCore.getInstance().getConfiguration().isTool()) {
                    }
                    this.cellsPresent = true;
                } else {
                    this.cellsPresent = false;
                }
                if (this.raisedButton != null) {
                    this.raisedButton.setVisibility(View.VISIBLE);
                }
                this.cellsReady = true;
            } else if (layerClass == INLocalCell.class) {
                // Navigation is offered when local cells exist, or else when base cells exist; for
                // example Cells non-null with LocalCells null shows the button, and both null hide
                // it.
                if (this.building.LocalCells != null) {
                    if (INCore.getInstance().getConfiguration().isTool()) {
                    }
                    this.navigationButton.setHidden(false);
                } else {
                    this.navigationButton.setHidden(!this.cellsPresent);
                }
                if (this.raisedButton != null) {
                    this.raisedButton.setVisibility(View.VISIBLE);
                }
                this.localCellsReady = true;
            } else if (layerClass == INGraphPoint.class) {
                // Registers the finish marker image in the map style, shows the route button and
                // prepares routeFinder asynchronously; graphReady is set at once, so building
                // readiness does not wait for that preparation.
                if (this.building.GraphPoints != null && this.building.GraphPoints.size() > 0) {
                    MapLayerManager layerManager = this.indoorsMapView.layerManager;
                    // The pin is drawn in a 25 dp square in the building's tint and path colors.
                    Rect rect = new Rect(0, 0, INUtils.dpToPx(25.0F), INUtils.dpToPx(25.0F));
                    Context applicationContext = INCore.getInstance().getConfiguration().getApplicationContext();
                    new MarkerPinView(applicationContext, Color.parseColor(layerManager.building.MapInterfaceTintColor),
                            Color.parseColor(layerManager.building.PathPointColor), rect);
                    Bitmap finishBitmap = BitmapFactory.decodeResource(applicationContext.getResources(),
                            R.drawable.icon_finish);
                    layerManager.style.addImage("finish-point", finishBitmap);
                    this.routeButton.setHidden(false);
                    this.routeFinder = new RouteFinder(this.building, this.building.GraphPoints, false);
                    this.routeFinder.prepare(INGlobalMapView.this::onGraphPointsReady);
                } else {
                    // Without graph points no preparation runs, so the pathfinder is reported
                    // ready at once.
                    this.pathfinderReady = true;
                }
                this.graphReady = true;
                // The room info view's route control is shown whether or not the building has a
                // graph.
                this.roomInfoView.setRouteVisibility(View.VISIBLE);
            } else if (layerClass == INMediaPoint.class) {
                if (this.building.MediaPoints != null && this.building.MediaPoints.size() > 0) {
                    this.indoorsMapView.addMediaPointIcons();
                    // The media point sheet is created only for buildings with media points and is
                    // not null-checked by onTourSelected.
                    this.mediaPointView = new MediaPointInfoView(context, INCore.getInstance().getConfiguration().getMediaUrl(), this);
                    this.mediaPointView.setTintColor(tintColor);
                }
                this.mediaReady = true;
            } else if (layerClass == INTour.class) {
                if (this.building.Tours != null && this.building.Tours.size() > 0) {
                    this.tourBottomSheet = new TourBottomSheet(context, this);
                    this.tourButton.setHidden(false);
                    // A tour request made before the tours were drawn is served here.
                    if (this.toursRequested) {
                        showToursView();
                    }
                }
                this.toursReady = true;
            } else if (layerClass == INPanoramaPoint.class) {
                if (this.building.PanoramaPoints != null && this.building.PanoramaPoints.size() > 0) {
                    this.indoorsMapView.addPanoramaIcons();
                }
                this.panoramasReady = true;
            } else if (layerClass == INInfomatPoint.class) {
                if (this.building.InfomatPoints != null && this.building.InfomatPoints.size() > 0) {
                    this.indoorsMapView.addInfomatIcons();
                }
                this.infomatReady = true;
            } else if (layerClass == INMapARPoint.class) {
                // The AR button is unhidden even when the building has no AR points.
                if (this.arButton != null) {
                    this.arButton.setHidden(false);
                }
                if (this.building.MapARPoints != null && this.building.MapARPoints.size() > 0) {
                    this.indoorsMapView.addMapARIcons();
                }
                this.arReady = true;
            } else if (layerClass == INDevicePoint.class) {
                if (this.building.DevicePoints != null && this.building.DevicePoints.size() > 0) {
                    if (INCore.getInstance().getConfiguration().isTool()) {
                    }
                }
                this.devicesReady = true;
            }

            // Runs after every layer and fires the building-ready notification only on the call
            // that completes the set.
            checkBuildingReady();

            // The delegate hears about every layer as it is drawn, in addition to the final
            // building-ready call.
            if (this.delegate != null) {
                this.delegate.onBuildingLayerReady(this, layerClass);
            }

            this.isDrawingLayers = false;
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
    }

    /**
     * Runs when routeFinder has finished preparing. A second finder over the same graph points is
     * then prepared for nearest-room searches, so the two preparations run one after the other.
     */
    private void onGraphPointsReady(Object obj) {
        if (building == null) {
            return;
        }
        this.pathfinderReady = true;
        this.nearestRoomFinder = new RouteFinder(this.building, this.building.GraphPoints, false);
        this.nearestRoomFinder.prepare(INGlobalMapView.this::onGraphLoadedTool);
    }

    private void onGraphLoadedTool(Object obj) {
        // The building may have been cleared while the graph was preparing, in which case nothing
        // else runs.
        if (this.building == null) {
            return;
        }
        if (INCore.getInstance().getConfiguration().isTool()) {
            // Under the tool configuration the building view is refreshed through INDispatch once
            // the second finder is ready.
            INDispatch.getInstance().executeOn(0, INGlobalMapView.this::refreshBuildingView);
        }
    }

    /**
     * Reruns checkBuildingReady, which at least reapplies the tint color to the overlays.
     */
    private void refreshBuildingView() {
        if (this.building == null) {
            return;
        }
        if (this.indoorsMapView != null) {
            checkBuildingReady();
        }
    }

    /**
     * cellsPresent is cleared too, so the local-cell branch of the next draw cannot read a value
     * left from an earlier building.
     */
    final void resetLayerFlags() {
        this.floorsReady = false;
        this.polygonsReady = false;
        this.roomsReady = false;
        this.ownersReady = false;
        this.iconsReady = false;
        this.beaconsReady = false;
        this.cellsReady = false;
        this.localCellsReady = false;
        this.graphReady = false;
        this.mediaReady = false;
        this.toursReady = false;
        this.panoramasReady = false;
        this.infomatReady = false;
        this.arReady = false;
        this.cellsPresent = false;
        this.devicesReady = false;
    }

    private void checkBuildingReady() {
        // Tint is reapplied on every call, picking up overlays created since the last layer, such
        // as the media sheet or the tour sheet.
        setTintColor(this.tintColor);
        if (this.floorsReady &&
            this.polygonsReady &&
            this.roomsReady &&
            this.ownersReady &&
            this.iconsReady &&
            this.beaconsReady &&
            this.cellsReady &&
            this.localCellsReady &&
            this.graphReady &&
            this.mediaReady &&
            this.toursReady &&
            this.panoramasReady &&
            this.infomatReady &&
            this.arReady &&
            this.devicesReady) {
            // Fires once per complete set: the flags are reset right after, so further drawLayer
            // calls cannot repeat it until all fifteen have been set again.
            if (this.delegate != null) {
                this.delegate.onBuildingMapReady(this, this.building);
            }
            resetLayerFlags();
            // The first chance to start navigation is once the whole building is on the map.
            checkNavigationPermission();
        }
    }

    private void drawLayerCallback(Object layerClass) {
        // The service's load callback passes each loaded layer class as an Object, so it is cast
        // back and drawn.
        drawLayer((Class)layerClass);
    }

    private void onBuildingLoadFinished(Object obj) {
        // Allows a later onSelect to start a new load.
        this.isLoadingBuilding = false;
    }

    // --- Building ---

    @Override
    public void onSelect(IndoorsMapView view, INBuilding building) {

        // Handles a building being picked on the map. Running navigation and service requests are
        // stopped before the switch, and the delegate is set again in case another view took it.
        INCore.getInstance().getNavigation().stop();
        INCore.getInstance().getService().cancelAllRequests();
        INCore.getInstance().getService().setDelegate(this);

        try {

            // Old overlays go first, so the views built below belong to the new building only.
            releaseViews();
            this.resetLayerFlags();

            // A null building unloads the previous one and builds nothing; only location display
            // is switched off, further down.
            if (building == null) {
                // just unloaded previous building, nothing to load
            } else {
                this.building = building;
                // An unparsable color throws, and the catch below ends the load with no overlays
                // built.
                this.tintColor = Color.parseColor(this.building.MapInterfaceTintColor);

                if (this.context != null) {
                    this.noInternetLabel = new NoInternetLabel(this.context, this);
                    this.buildingLabel = new BuildingLabel(this.context, this);
                    this.floorIndicator = new FloorSelector(this.context, this);

                    // Each button gets its click handler and icon and starts in its loading state
                    // until the layer it depends on has been drawn.
                    this.navigationButton = new BottomEndButton(this.context, this, this::onNavigationClick, R.drawable.icon_navigation);
                    this.navigationButton.setTintColor(this.tintColor);
                    this.navigationButton.setVisibility(View.VISIBLE);
                    this.navigationButton.startLoading();

                    this.routeButton = new TopEndButton(this.context, this, this::onRouteClick, R.drawable.icon_route);
                    this.routeButton.setTintColor(this.tintColor);
                    this.routeButton.setVisibility(View.VISIBLE);
                    this.routeButton.startLoading();

                    this.floorsButton = new TopEndLoweredButton(this.context, this, this::onFloorsClick, R.drawable.icon_floors);
                    this.floorsButton.setTintColor(this.tintColor);

                    this.badgeView = new BadgeView(this.context, this);
                    this.floorPickerView = new FloorPickerView(context, this);

                    this.tourButton = new TopStartFarButton(context, this, this::onToursClick, R.drawable.icon_tour_enabled);
                    // The tour button is 40 dp square at top start, 15 dp from the side and 60 dp
                    // from the top, just below the microphone button at 15 dp.
                    FrameLayout.LayoutParams tourButtonParams = new FrameLayout.LayoutParams(INUtils.dpToPx(40.0F), INUtils.dpToPx(40.0F));
                    tourButtonParams.gravity = Gravity.TOP | Gravity.START;
                    tourButtonParams.setMargins(INUtils.dpToPx(15.0F), INUtils.dpToPx(60.0F), 0, 0);
                    this.tourButton.setLayoutParams(tourButtonParams);

                    // The AR button exists only when Sceneform is supported and the AR controller
                    // reports itself available; it stays hidden until the AR layer is drawn.
                    if (INCore.getInstance().isSceneformSupported() && INARController.isAvailable()) {
                        this.arButton = new ArButton(this.context, this, this::onArClick, R.drawable.icon_ar);
                        this.arButton.setTintColor(this.tintColor);
                        this.arButton.setVisibility(View.GONE);
                        this.arButton.startLoading();
                    }

                    // The share button's offset starts at 15, becomes 60 with an AR button and
                    // grows by 45 with the edge button; with both present it is 105.
                    int shareTopMargin = 15;
                    if (this.arButton != null) {
                        shareTopMargin = 60;
                    }
                    if (this.edgeButton != null) {
                        shareTopMargin = shareTopMargin + 45;
                    }
                    if (this.building != null) {
                        if (this.building.BuildingType != null) {
                            if (this.building.BuildingType.Application != null) {
                                // Location sharing is offered only when the building's application
                                // has a non-empty domain.
                                if (this.building.BuildingType.Application.Domain != null && !this.building.BuildingType.Application.Domain.isEmpty()) {
                                    this.shareLocationButton = new BottomStartInsetButton(this.context, this, this::onShareClick, R.drawable.icon_share_location, shareTopMargin);
                                    this.shareLocationButton.setTintColor(this.tintColor);
                                }
                            }
                        }
                    }

                    this.microphoneButton = new TopStartButton(context, this, this::onMicrophoneClick, R.drawable.icon_microphone_off);
                    FrameLayout.LayoutParams microphoneButtonParams = new FrameLayout.LayoutParams(INUtils.dpToPx(40.0F), INUtils.dpToPx(40.0F));
                    microphoneButtonParams.gravity = Gravity.TOP | Gravity.START;
                    microphoneButtonParams.setMargins(INUtils.dpToPx(15.0F), INUtils.dpToPx(15.0F), 0, 0);
                    this.microphoneButton.setLayoutParams(microphoneButtonParams);

                    this.voiceSearchView = new VoiceSearchView(this.context, this);
                    this.voiceSearchView.setTintColor(this.tintColor);

                    this.roomMarker = new RoomMarker(context, this, this.building);
                    this.roomMarker.setTintColor(this.tintColor);

                    this.routeInfoView = new RouteInfoView(context, this.building, this);
                    this.routeInfoView.setTintColor(this.tintColor);

                    this.routeMetricsView = new RouteMetricsView(context, this.building, this);
                    this.routeMetricsView.setTintColor(this.tintColor);

                    this.panoramaView = new PanoramaViewer(this.context, this);
                    this.panoramaView.setDelegate(this);

                    this.tourPickerView = new TourPickerView(context, this);
                    this.tourPickerView.setTintColor(this.tintColor);

                    this.roomInfoView = new RoomInfoView(context, this);
                    this.roomInfoView.setTintColor(this.tintColor);

                    this.imageSliderView = new ImageSliderView(context, this);

                    // The AR controller is created only alongside the AR button, so every AR call
                    // elsewhere checks it for null.
                    if (this.arButton != null) {
                        this.arController = new INARController(this.context, this.building, this);
                    }

                    this.eventView = new EventView(this.context, this);
                    this.eventsView = new EventsView(this.context, this);
                }

                // A building with its data already loaded is drawn at once; otherwise the service
                // loads it once and calls back per layer, and the guard blocks a second load until
                // the first finishes.
                if (this.building.isReady()) {
                    drawLayers();
                } else if (!this.isLoadingBuilding) {
                    this.isLoadingBuilding = true;
                    INCore.getInstance().getService()
                        .loadBuilding(this.building,
                            INGlobalMapView.this::drawLayerCallback,
                            INGlobalMapView.this::onBuildingLoadFinished);
                }
            }
        } catch (Exception ex) {
            // Any exception ends the switch silently, leaving whatever views were built before it.
            ex.getMessage();
        }

        if (building == null) {
            // With no building selected, the map stops showing the user's location.
            this.indoorsMapView.enableLocation(false);
        }
    }

    // --- Floors ---

    private void onFloorsClick(View v) {
        // Without floors there is nothing to pick; otherwise each tap toggles the floor picker
        // between shown and gone.
        if (building.Floors == null || building.Floors.size() == 0) {
            return;
        }
        if (this.floorPickerView != null) {
            if (this.floorPickerView.getVisibility() == View.GONE) {
                this.floorPickerView.setVisibility(View.VISIBLE);
            } else {
                this.floorPickerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the floor's index by Id and updates the label, picker, badge (from Number2), map
     * and delegate. The floor must not be null, and the label, picker and badge must exist.
     */
    final void selectFloor(INFloor floor) {
        if (this.building == null) {
            return;
        } else if (this.building.Floors == null) {
            return;
        }

        this.floorIndex = this.building.getFloorIndexByFloorId(floor.Id);
        this.buildingLabel.setText(floor.Name);
        this.floorPickerView.setSelectedFloor(this.floorIndex);
        this.badgeView.setBadgeCount(floor.Number2);

        if (this.indoorsMapView != null) {
            this.indoorsMapView.setCurrentFloor(floor);
        }

        if (this.delegate != null) {
            this.delegate.onFloorChanged(INGlobalMapView.this, floor);
        }
    }

    @Override
    public void onFloorSelected(FloorPickerView view, int position) {
        // The picker position indexes building.Floors directly, matching the order in which
        // drawLayer filled the picker.
        INFloor floor = this.building.Floors.get(position);
        selectFloor(floor);
    }

    // --- Rooms ---

    public void selectRooms(ArrayList<INRoom> rooms) {
        // Selects the first room's floor, runs the same selection as a map tap and eases the
        // camera over one second to that room's feature. It then hands the whole list to every
        // floor layer, even when it is null or empty.
        int i = 0;
        if (rooms != null && rooms.size() > 0) {
            INRoom room = rooms.get(0);
            selectFloor(room.Floor);
            onSelect(this.indoorsMapView, rooms);
            IndoorsMapView mapView = this.indoorsMapView;
            mapView.layerManager.selectFloor(room.Floor);
            MapLayerManager layerManager = mapView.layerManager;
            // Only the floor layer holding the first room is searched, and the loop stops after
            // it.
            for (int j = 0; j < layerManager.floorLayers.size(); j++) {
                FloorLayers floorLayer = layerManager.floorLayers.get(j);
                if (floorLayer.floor == room.Floor) {
                    if (room.Floor == floorLayer.floor) {
                        for (int k = 0; k < floorLayer.roomFeatures.size(); k++) {
                            Feature feature = floorLayer.roomFeatures.get(k);
                            // Feature ids are stored as strings and parsed as longs, so a
                            // non-numeric id throws NumberFormatException.
                            if (Long.valueOf(feature.getStringProperty("id")).longValue() == room.Id.longValue()) {
                                CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                                        floorLayer.map.getCameraForGeometry(feature.geometry(), 0.0, 0.0));
                                // The camera eases over 1000 ms to a position fitting the room's
                                // geometry with zero bearing and tilt.
                                floorLayer.map.easeCamera(update, 1000, new NoOpCameraCallback(floorLayer));
                            }
                        }
                    }
                    break;
                }
            }
        }
        MapLayerManager layerManager = this.indoorsMapView.layerManager;
        for (; i < layerManager.floorLayers.size(); i++) {
            layerManager.floorLayers.get(i).updateRooms(rooms);
        }
    }

    @Override
    public void onSelect(IndoorsMapView view, ArrayList<INRoom> selectedRooms) {
        // A room selection always clears any highlighted media point first.
        selectMediaPoint(null);

        if (selectedRooms != null && selectedRooms.size() > 0) {
            INRoom selectedRoom = selectedRooms.get(0);
            // Room info opens only for the first room and only when that room has an owner; the
            // delegate is told in every case, even for a null list.
            if (selectedRoom.Owner != null) {
                this.roomInfoView.setRoom(selectedRoom);
            }
        }
        if (this.delegate != null) {
            this.delegate.onRoomsSelected(INGlobalMapView.this, selectedRooms);
        }
    }

    @Override
    public void onSelectByLongClick(IndoorsMapView view, INRoom selectedRoom, boolean route) {
        // Marks the room as a route endpoint on the marker view and shows it; the route flag is
        // passed through to the marker.
        if (this.roomMarker == null) { return; }
        this.roomMarker.markRoom(selectedRoom, route);
        this.roomMarker.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMakeRoute(RoomInfoView view, INRoom selectedRoom) {
        // Making a route from room info uses the long-press path with the route flag set.
        onSelectByLongClick(this.indoorsMapView, selectedRoom, true);
    }

    @Override
    public void onClose(RoomInfoView view) {
        if (this.delegate != null) {
            this.delegate.onRoomInfoViewClosed(INGlobalMapView.this);
        }
    }

    // --- Media ---

    private void selectMediaPoint(INMediaPoint mediaPoint) {
        // Passing null clears both the map highlight and the media point sheet.
        this.indoorsMapView.highlightMediaPoint(mediaPoint);
        if (this.mediaPointView != null) {
            this.mediaPointView.setMediaPoint(mediaPoint);
        }
    }

    @Override
    public void onSelect(IndoorsMapView view, INMediaPoint selectedMediaPoint) {
        // A hidden bottom sheet is treated as closed, in which case the tap opens the standalone
        // media point view. Otherwise a tour is showing, and the tap jumps to the matching tour
        // point. Every tour point that matches is shown, so duplicate media points end on the last
        // match.
        if (this.tourBottomSheet == null || this.tourBottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {

            this.roomInfoView.setRoom(null);

            if (this.delegate != null) {
                this.delegate.onMediaPointSelected(INGlobalMapView.this, selectedMediaPoint);
            }
            selectMediaPoint(selectedMediaPoint);

        } else {
            INTour tour = this.tourBottomSheet.getTour();
            for (int i = 0; i < tour.TourPoints.size(); i++) {
                INTourPoint tourPoint = tour.TourPoints.get(i);
                if (tourPoint.MediaPoint.Id.equals(selectedMediaPoint.Id)) {
                    this.tourBottomSheet.showTourPoint(tourPoint, i);
                }
            }
        }
    }

    @Override
    public void onClose(MediaPointInfoView mediaPointView) {
        if (this.delegate != null) {
            this.delegate.onMediaPointViewClosed(INGlobalMapView.this);
        }
        // The map highlight is cleared after the delegate hears that the sheet closed.
        selectMediaPoint(null);
    }

    // --- Tours Management ---

    public void showTour(INTour tour) {
        // Opening a tour from outside takes the same path as a choice in the tour picker.
        onTourSelected(this.tourPickerView, tour);
    }

    private void showToursView() {
        // The building must be loaded, since its tour list is read directly.
        this.tourPickerView.setTours(this.building.Tours);
        this.tourPickerView.setVisibility(View.VISIBLE);
        if (this.delegate != null) {
            this.delegate.onToursViewOpened(INGlobalMapView.this);
        }
    }

    public void onFocusOnTour(TourBottomSheet bottomSheet, INTour tour) {
    }

    @Override
    public void onTourSelected(TourPickerView view, INTour tour) {
        // Needs mediaPointView and tourBottomSheet, which exist only for buildings with media
        // points and tours, a tour with at least one point, and a set delegate.
        if (this.mediaPointView.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            this.mediaPointView.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        // The map moves to the floor of the tour's first point before the tour icons and sheet are
        // shown.
        selectFloor(tour.TourPoints.get(0).MediaPoint.Floor);
        this.tourPickerView.setVisibility(View.GONE);
        this.indoorsMapView.addTourPointIcons(tour.TourPoints);
        this.tourBottomSheet.showTour(tour);

        if (tour.TourPoints != null) {
            tour.TourPoints.size();
        }

        this.delegate.onTourSelected(tour);
    }

    @Override
    public void onFocusOnTourPoint(TourBottomSheet tourBottomSheet, INTourPoint tourPoint) {
        // A null tour point skips the floor change but is still passed to every floor layer.
        if (tourPoint != null) {
            selectFloor(this.building.getFloorByFloorId(tourPoint.MediaPoint.FloorId));
        }

        MapLayerManager layerManager = this.indoorsMapView.layerManager;
        for (int i = 0; i < layerManager.floorLayers.size(); i++) {
            FloorLayers floorLayer = layerManager.floorLayers.get(i);
            floorLayer.selectTourPoint(tourPoint);
        }
    }

    @Override
    public void onClose(TourPickerView view) {
        if (this.delegate != null) {
            this.delegate.onTourPickerViewClosed(INGlobalMapView.this);
        }
    }

    @Override
    public void onClose(TourBottomSheet bottomSheet) {
        // disable route view
        resetRouteViews();
        clearRouteState();
        // An empty list removes the tour point icons from the map.
        this.indoorsMapView.addTourPointIcons(new ArrayList<>());

        if (this.delegate != null) {
            this.delegate.onToursViewClosed(INGlobalMapView.this);
        }
    }

    // --- Panorama ---

    @Override
    public void onSelect(IndoorsMapView view, INPanoramaPoint panoramaPoint) {
        // Room info is closed even when the panorama point has no asset and nothing else happens.
        this.roomInfoView.setRoom(null);

        if (panoramaPoint.PanoramaAsset == null) {
            return;
        }

        this.panoramaView.setPanoramaAsset(panoramaPoint.PanoramaAsset);
        // The panorama takes over the screen; closing it returns to the map.
        showViewFor(PanoramaViewer.class);

        if (this.delegate != null) {
            this.delegate.onPanoramaPointSelected(INGlobalMapView.this, panoramaPoint);
        }
    }

    @Override
    public void onClose(PanoramaViewer panoramaView) {
        showViewFor(IndoorsMapView.class);
    }

    // --- Route Management ---

    private void onRouteClick(View v) {
        // The route button toggles the start and finish marker view.
        if (this.roomMarker.getVisibility() == View.GONE) {
            this.roomMarker.setVisibility(View.VISIBLE);
        } else {
            this.roomMarker.setVisibility(View.GONE);
        }
    }

    public void setStartAndFinishRoom(INRoom startRoom, INRoom finishRoom) {
        // A null start is accepted only while navigation is enabled; the route views are reset
        // before the marker receives the rooms.
        if (this.roomMarker == null) { return; }
        if (startRoom == null && !INCore.getInstance().getIsNavigationEnabled()) { return; }
        resetRouteViews();
        this.roomMarker.setStartAndFinishRoom(startRoom, finishRoom);
    }

    @Override
    public void onStartAndFinishRoom(RoomMarker roomMarker, INRoom startRoom, INRoom finishRoom) {
        // Routes need the building-wide finder prepared; until then the request is dropped.
        if (this.routeFinder == null || !this.routeFinder.ready) {
            return;
        }

        clearRouteState();

        // A start room with a positive Id gives a room-to-room route; with a negative Id the route
        // starts from the current user graph point and is skipped until a position has arrived. An
        // Id of 0 or a null finish only clears the old route.
        if (startRoom != null && startRoom.Id > 0L && finishRoom != null) {
            INFloor floor = startRoom.Floor;
            if (floor != null) {
                selectFloor(floor);
            }
            // A room-to-room route drops the point route, so onPosition stops rerouting while it
            // is shown.
            this.routeGraphPoints = null;
            this.pointRouteFinder = null;
            routeFinder.routeBetweenRooms(startRoom, finishRoom, INGlobalMapView.this::onRoomRouteReady);
        } else if (startRoom != null && startRoom.Id < 0L && finishRoom != null) {
            if (this.userGraphPoint != null) {
                // The result goes to setRoutePoints, which builds pointRouteFinder, so later
                // positions keep the route current.
                routeFinder.routeFromPointToRoom(this.userGraphPoint, finishRoom, INGlobalMapView.this::onPointRouteReadyToRoom);
            }
        }
    }

    private void onRoomRouteReady(Object obj) {
        // The path is drawn before directions are requested over the same points.
        ArrayList<INGraphPoint> routeGraphPoints = (ArrayList<INGraphPoint>)obj;
        if (routeGraphPoints != null) {
            drawRoutePoints(routeGraphPoints);
            routeFinder.routeDirections(routeGraphPoints, INGlobalMapView.this::onDirectionsReady);
        }
    }

    private void onDirectionsReady(Object obj) {
        ArrayList<INRouteInfo> routesInfo = (ArrayList<INRouteInfo>)obj;
        if (routesInfo != null && routesInfo.size() > 0) {
            this.routeInfoView.setRoutesInfo(routesInfo);
            this.routeInfoView.setVisibility(View.VISIBLE);
            this.routeMetricsView.setInitialRouteInfos(routesInfo);
            // A room-to-room route has no live progress, so route info is shown and metrics stay
            // hidden.
            this.routeMetricsView.setVisibility(View.GONE);
            // The marker view moves down 45 dp while route info is visible.
            this.roomMarker.setTopMargin(INUtils.dpToPx(45.0F));
            this.indoorsMapView.addRouteInfoIcons(routesInfo);
        }
    }

    private void onPointRouteReadyToRoom(Object obj) {
        ArrayList<INGraphPoint> routeGraphPoints = (ArrayList<INGraphPoint>)obj;
        setRoutePoints(routeGraphPoints);
    }

    private void setRoutePoints(ArrayList<INGraphPoint> routeGraphPoints) {
        this.routeGraphPoints = routeGraphPoints;
        // A point route needs at least two points. Its own finder is built over just those points,
        // and onPosition checks its ready flag before using it.
        if (this.routeGraphPoints != null && this.routeGraphPoints.size() > 1) {
            this.pointRouteFinder = new RouteFinder(this.building, this.routeGraphPoints, true);
            // Nothing is drawn here; the route appears when a later position update reroutes over
            // this finder.
            this.pointRouteFinder.prepare(INGlobalMapView::onPointRouteFinderPrepared);
        }
    }

    private void updateRoutePoints(ArrayList<INGraphPoint> routePoints) {
        // Results that arrive after the point route was dropped, or before its finder is ready,
        // are ignored.
        if (this.pointRouteFinder == null || !this.pointRouteFinder.ready) {
            return;
        }

        if (routePoints != null) {
            drawRoutePoints(routePoints);
            pointRouteFinder.routeDirections(routePoints, INGlobalMapView.this::onRouteDirectionsUpdated);
        }
    }

    private void onRouteDirectionsUpdated(Object obj) {
        ArrayList<INRouteInfo> routesInfo = (ArrayList<INRouteInfo>)obj;
        // The marker check drops results arriving after releaseViews.
        if (routesInfo != null && routesInfo.size() > 0 && this.roomMarker != null) {
            this.routeInfoView.setRoutesInfo(routesInfo);
            this.routeInfoView.setVisibility(View.VISIBLE);
            // The first directions of each route are kept as the metrics baseline, and every
            // update replaces the current ones.
            if (!this.routeInitialized) {
                this.routeMetricsView.setInitialRouteInfos(routesInfo);
                this.routeInitialized = true;
            }
            this.routeMetricsView.setCurrentRoutesInfo(routesInfo);
            this.routeMetricsView.setVisibility(View.VISIBLE);
            this.roomMarker.setTopMargin(INUtils.dpToPx(45.0F));
            this.indoorsMapView.addRouteInfoIcons(routesInfo);
            // The AR controller receives the same directions as the map.
            if (this.arController != null) {
                this.arController.updateRouteInfoPoints(routesInfo);
            }
        }
    }

    private void drawRoutePoints(ArrayList<INGraphPoint> routePoints) {
        if (routePoints == null) {
            return;
        }

        // The marker view is hidden whenever a route is drawn.
        this.roomMarker.setVisibility(View.GONE);
        this.indoorsMapView.drawRoutePath(routePoints);

        // Only the first draw of a route selects the floor of its first point and fits the camera;
        // rerouting then redraws without moving the view.
        if (!this.routeFloorSet && routePoints.size() > 0) {
            selectFloor(routePoints.get(0).Floor);
            this.indoorsMapView.fitRouteBounds();
            this.routeFloorSet = true;
        }
    }

    @Override
    public void onClose(RouteInfoView view) {
        // Closing route info clears both the route views and the drawn path state.
        resetRouteViews();
        clearRouteState();
    }

    public void setRouteStartRoomAndFinishRoom(INRoom startRoom, INRoom finishRoom) {
        if (this.roomMarker == null) { return; }
        if (startRoom == null && !INCore.getInstance().getIsNavigationEnabled()) { return; }

        // Unlike setStartAndFinishRoom, only the drawn route and its flags are cleared;
        // pointRouteFinder and the route views stay as they are.
        clearRouteState();
        this.roomMarker.setStartAndFinishRoom(startRoom, finishRoom);
    }

    private void clearRouteState() {
        // Empty lists erase the drawn path and route icons; the flags are reset so the next route
        // re-fits the camera and sets a new metrics baseline.
        this.indoorsMapView.drawRoutePath(new ArrayList<INGraphPoint>());
        this.indoorsMapView.addRouteInfoIcons(new ArrayList<INRouteInfo>());
        this.routeFloorSet = false;
        this.routeInitialized = false;
    }

    private void resetRouteViews() {
        // Resets everything clearRouteState does not: the point route and its finder, both route
        // panels, the marker margin and markers. It also erases the drawn path.
        this.pointRouteFinder = null;
        this.routeGraphPoints = null;
        this.routeInfoView.setVisibility(View.GONE);
        this.routeMetricsView.setVisibility(View.GONE);
        this.roomMarker.setTopMargin(INUtils.dpToPx(0.0F));
        this.roomMarker.setVisibility(View.GONE);
        this.roomMarker.clearMarkers();
        this.indoorsMapView.drawRoutePath(new ArrayList<INGraphPoint>());
        this.indoorsMapView.addRouteInfoIcons(new ArrayList<INRouteInfo>());
    }

    @Override
    public void onSelect(IndoorsMapView mapView, INFloor floor) {
        selectFloor(floor);
    }

    @Override
    public boolean isPathfinderReady() {
        // The map view can read this to tell whether routing can start.
        return this.pathfinderReady;
    }

    // --- NAVIGATION ---

    final void checkNavigationPermission() {
        // Without a building there is nothing to navigate in.
        if (this.building == null) {
            return;
        }
        // Permission is requested only when the engine reports GPS enabled; otherwise nothing
        // changes.
        if (INCore.getInstance().getNavigation().isGpsEnabled()) {
            INCore.getInstance().getPermissionsManager(fragment).requestLocationPermission(INGlobalMapView.this::onNavigationPermission);
        }
    }

    private void onNavigationPermission(Object hasPermission) {
        // On grant, the map shows location and the engine is bound to this building with this view
        // as its listener. The floor and route flags are reset so the first fix selects the floor
        // and the next route re-fits the camera. Refusal stops navigation.
        if ((Boolean)hasPermission && this.building != null) {
            this.indoorsMapView.enableLocation(true);
            INCore.getInstance().getNavigation().setBuilding(this.building);
            INCore.getInstance().getNavigation().listener = this;
            INCore.getInstance().getNavigation().prepare();
            this.floorSetByPosition = false;
            this.routeFloorSet = false;
            this.routeInitialized = false;
        } else {
            stopNavigation();
        }
    }

    final void stopNavigation() {
        // The engine is stopped and its listener cleared, and the map stops showing the user.
        INCore.getInstance().getNavigation().stop();
        INCore.getInstance().getNavigation().listener = null;
        if (this.indoorsMapView != null) {
            this.indoorsMapView.enableLocation(false);
        }
    }

    final void startLocating() {
        // A separate path from navigation: on grant this view becomes the engine's location
        // callback and receives raw Location updates in onLocation.
        if (INCore.getInstance().getNavigation().isGpsEnabled()) {
            INCore.getInstance().getPermissionsManager(fragment).requestLocationPermission(INGlobalMapView.this::onLocatingPermission);
        }
    }

    private void onLocatingPermission(Object hasPermission) {
        if ((Boolean)hasPermission) {
            INCore.getInstance().getNavigation().locationCallback = this;
            INCore.getInstance().getNavigation().startLocating();
        } else {
            stopLocatingAndClear();
        }
    }

    static void stopLocating() {
        // Stops locating but keeps the callback set.
        INCore.getInstance().getNavigation().stopLocating();
    }

    static void stopLocatingAndClear() {
        // Stops locating and removes the callback, so no further locations reach onLocation.
        INCore.getInstance().getNavigation().stopLocating();
        INCore.getInstance().getNavigation().locationCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from the navigation request reruns the permission check.
        if (requestCode == ActivityCodes.REQUEST_NAVIGATION) {
            if (resultCode == ActivityCodes.RESULT_OK) {
                checkNavigationPermission();
                return;
            }
        }
    }

    @Override
    public void onStart(IndoorLocationEngine engine) {
        this.navigationButton.setImageResource(R.drawable.icon_navigation_selected);
        // Both counters start at Integer.MAX_VALUE so the first position triggers a nearest-room
        // search and a track upload at once.
        this.roomSearchTick = Integer.MAX_VALUE;
        this.trackCounter = Integer.MAX_VALUE;
    }

    @Override
    public void onStop(IndoorLocationEngine engine) {
        this.navigationButton.setImageResource(R.drawable.icon_navigation);
    }

    @Override
    public void onSelect(IndoorsMapView indoorsMapView, LocationRequest mapPoint) {
        // Routes from the user to a tapped map point. It needs a building and a prepared finder,
        // and does nothing until a position has arrived.
        if (this.building == null) {
            return;
        }
        if (this.routeFinder == null || !this.routeFinder.ready) {
            return;
        }

        clearRouteState();
        // Clearing the marker this way is skipped while navigation is disabled.
        setRouteStartRoomAndFinishRoom(null, null);

        if (this.userGraphPoint != null) {
            // The tapped point becomes an ad-hoc graph point with Id 0 on the tapped floor.
            INGraphPoint toPoint = new INGraphPoint();
            toPoint.Id = 0L;
            toPoint.X = mapPoint.x;
            toPoint.Y = mapPoint.y;
            toPoint.Floor = building.getFloorByFloorId(mapPoint.floorId);
            toPoint.FloorId = mapPoint.floorId;
            routeFinder.routeBetweenPoints(this.userGraphPoint, toPoint, INGlobalMapView.this::onSelectionRouteReady);
        }
    }

    private void onSelectionRouteReady(Object obj) {
        ArrayList<INGraphPoint> routePoints = (ArrayList<INGraphPoint>)obj;
        // The result becomes the active point route, which later positions keep up to date.
        if (routePoints != null) {
            setRoutePoints(routePoints);
        }
    }

    @Override
    public void onPosition(IndoorLocationEngine engine, float easting, float northing, int floorIndex) {
        // Positions are ignored while navigation is disabled.
        if (!INCore.getInstance().getIsNavigationEnabled()) { return; }

        if (this.floorIndicator != null) {
            this.floorIndicator.notifyPositionUpdated();
        }
        // The upper bound test rejects an index equal to or above the floor count, so
        // Floors.get(floorIndex) below stays in range.
        if (floorIndex == -1 || this.building.Floors == null || this.building.Floors.size() <= 0 || this.building.Floors.size() <= floorIndex) {
            return;
        }

        // The picker and indicator mark the user's floor without selecting it.
        this.floorPickerView.highlightFloor(floorIndex);
        this.floorIndicator.setCurrentFloorIndex(floorIndex);
        this.positionCounter++;

        // userPoint is created once and then updated in place after snapping, so the share dialog
        // always reads the latest position.
        if (this.userPoint == null) {
            this.userPoint = new PointF(easting, northing);
        }

        INFloor floor = this.building.Floors.get(floorIndex);

        // A fresh graph point with Id 0 is built for each update from the raw coordinates.
        this.userGraphPoint = new INGraphPoint();
        this.userGraphPoint.Id = 0L;
        this.userGraphPoint.X = easting;
        this.userGraphPoint.Y = northing;
        this.userGraphPoint.Floor = floor;
        this.userGraphPoint.FloorId = floor.Id;

        // When the building asks for snapping, the point is projected onto the route-specific
        // graph if its finder is ready, else onto the building graph; during an active point route
        // the user therefore sits on that route.
        if (this.building.SnapUserToGraph == 1) {
            if (this.pointRouteFinder != null && this.pointRouteFinder.ready) {
                if (this.pointRouteFinder.adjacency != null) {
                    this.userGraphPoint = this.pointRouteFinder.projectOntoGraph(this.userGraphPoint);
                }
            } else {
                if (this.routeFinder != null && this.routeFinder.ready) {
                    if (this.routeFinder.adjacency != null) {
                        this.userGraphPoint = this.routeFinder.projectOntoGraph(this.userGraphPoint);
                    }
                }
            }
        }

        // userPoint follows the snapped coordinates, while the track upload below keeps the raw
        // ones.
        this.userPoint.x = this.userGraphPoint.X;
        this.userPoint.y = this.userGraphPoint.Y;

        indoorsMapView.setTargetGraphPoint(this.userGraphPoint);

        // Only the first fix after permission selects the user's floor; the change is posted
        // through INDispatch.
        if (!this.floorSetByPosition) {
            INDispatch.getInstance().executeOn(0, () -> selectUserFloor(floor));
        }

        // The marker view must exist, since its endpoints are read without a null check.
        INRoom startRoom = this.roomMarker.startRoom;
        INRoom finishRoom = this.roomMarker.finishRoom;
        // With both endpoints set the route is recomputed to the finish room; otherwise it targets
        // the second-to-last point of the current route, and only for routes of more than two
        // points, so a route of five points targets index 3.
        if (this.pointRouteFinder != null
         && this.pointRouteFinder.ready
         && this.routeGraphPoints != null) {
            if (startRoom != null && finishRoom != null) {
                this.pointRouteFinder.routeFromPointToRoom(
                        this.userGraphPoint,
                        finishRoom,
                        INGlobalMapView.this::onPointRouteFinished);
            } else if (this.routeGraphPoints.size() > 2) {
                INGraphPoint toPoint = this.routeGraphPoints.get(this.routeGraphPoints.size() - 2);
                this.pointRouteFinder.routeBetweenPoints(this.userGraphPoint, toPoint, INGlobalMapView.this::onPointRouteReady);
            }
        }

        if (this.nearestRoomFinder != null && this.nearestRoomFinder.ready) {
            // Once the finder is ready the search runs on every fifth position: after a search the
            // tick is 1, and it must pass 4 before the next one.
            if (this.roomSearchTick > 4) {
                this.roomSearchTick = 0;
                if (this.userGraphPoint != null) {
                    nearestRoomFinder.nearestRooms(
                        this.userGraphPoint,
                        this.building,
                        INGlobalMapView.this::onNearestRoomsReady);
                }
            }
            this.roomSearchTick++;
        }

        // A track point is sent on every second position: after a send the counter is 1, and the
        // next update raises it to 2, so the one after sends again.
        if (this.trackCounter > 1) {
            this.trackCounter = 0;
            INFingerprint fingerprint = INCore.getInstance().getService().currentApplication.Fingerprint;
            INTrackPoint trackPoint = new INTrackPoint();
            // The tag is the fingerprint's pseudo unique id when there is one, else the Android
            // id.
            trackPoint.Tag = (fingerprint != null && fingerprint.getPseudoUniqueID() != null) ? fingerprint.getPseudoUniqueID() : INUtils.getAndroidId(this.context);
            trackPoint.X = easting;
            trackPoint.Y = northing;
            trackPoint.FloorId = floor.Id;
            trackPoint.CreatedAt = 0L;
            trackPoint.UpdatedAt = 0L;
            trackPoint.ApplicationId = this.building.ApplicationId;
            trackPoint.Deleted = 0;
            trackPoint.Floor = floor;
            INCore.getInstance().getService().sendTrackPoint(trackPoint, INGlobalMapView::onTrackPointSent);
        }
        this.trackCounter++;

        // With AR active, each position updates the AR view and requests AR points around the
        // user's graph point.
        if (this.arController != null) {
            this.arController.updateUserPosition(this.userGraphPoint);
            INCore.getInstance().getService().requestGraphPointUpdate(this.building, this.userGraphPoint, INGlobalMapView.this::onArPointsRequested);
        }
    }

    private void selectUserFloor(INFloor floor) {
        // The camera moves to the user with no completion callback. The share button appears only
        // once a position has set the floor, so sharing has a user point to send.
        selectFloor(floor);
        this.indoorsMapView.moveCameraToGraphPoint((INCompletionBlock) null);
        if (this.shareLocationButton != null) {
            this.shareLocationButton.setVisibility(View.VISIBLE);
        }
        this.floorSetByPosition = true;
    }

    private void onPointRouteFinished(Object obj) {
        ArrayList<INGraphPoint> routeGraphPoints = (ArrayList<INGraphPoint>)obj;
        // Rerouting to the finish room ends in the same redraw as rerouting to a point.
        updateRoutePoints(routeGraphPoints);
    }

    private void onPointRouteReady(Object obj) {
        ArrayList<INGraphPoint> routeGraphPoints = (ArrayList<INGraphPoint>)obj;
        updateRoutePoints(routeGraphPoints);
    }

    private void onNearestRoomsReady(Object obj) {
        // The marker's room list is refreshed with all of the building's rooms only while the
        // marker is shown.
        if (this.roomMarker.getVisibility() == View.VISIBLE) {
            roomMarker.refreshRooms(this.building.Rooms);
        }
    }

    private static void onPointRouteFinderPrepared(Object obj) {
    }

    private static void onTrackPointSent(Object obj) {
    }

    private static void onLocationSent(Object obj) {
    }

    @Override
    public void onHeading(IndoorLocationEngine engine, float heading) {
        // Kept for the next geographic location upload.
        this.heading = heading;
    }

    @Override
    public void onBearing(IndoorLocationEngine engine, float bearing) {
    }

    @Override
    public void onMagnetic(IndoorLocationEngine engine, MagneticReading reading) {
    }

    @Override
    public void onDisplacement(IndoorLocationEngine engine, PointF point) {
    }

    @Override
    public void onRangeRaw(IndoorLocationEngine engine, ArrayList<INRawBeacon> beacons, ArrayList<INRawDevice> devices) {
    }

    @Override
    public void onCells(IndoorLocationEngine engine, ArrayList<INCellBase> baseCells, ArrayList<INCellBase> localCells) {
    }

    @Override
    public void onMeasurement(IndoorLocationEngine engine, int floorId, INLocalCell cell, int level, int distance, int LAC, int TAC, int ID) {
    }

    @Override
    public void onPrepared(IndoorLocationEngine engine) {
    }

    // --- VOICE SEARCH ---

    private void onMicrophoneClick(View v) {
        // Blocks overlapping voice searches; the flag is cleared when owners are found or the
        // search is refused.
        if (this.isPermissionPending) { return; }
        this.isPermissionPending = true;
        INCore.getInstance().getPermissionsManager(fragment).requestMicrophonePermission(INGlobalMapView.this::onMicrophonePermission);
    }

    private void onMicrophonePermission(Object hasPermission) {
        // On grant the service call gets two callbacks: one for microphone amplitude and one for
        // the owners found. Refusal ends the search through INDispatch.
        if ((Boolean)hasPermission) {
            INCore.getInstance().getService()
                    .syncBuildingData(
                        this.building,
                        INGlobalMapView.this::onVoiceAmplitude,
                        INGlobalMapView.this::onVoiceOwnersFound);
        } else {
            INDispatch.getInstance().executeOn(0, INGlobalMapView.this::onVoiceSearchFinished);
        }
    }

    private void onVoiceAmplitude(Object amplitude) {
        if (this.roomMarker != null && this.voiceSearchView != null) {
            // The voice view appears only while the marker view is hidden, and its amplitude is
            // expected as a Float.
            if (this.roomMarker.getVisibility() == View.GONE) {
                this.voiceSearchView.setVisibility(View.VISIBLE);
            }
            this.voiceSearchView.setAmplitude((Float)amplitude);
        }
    }

    /**
     * Finds the first owner in result order that owns any room, searching floors and their rooms
     * in order; every loop breaks as soon as a room is found. For example, owners [A, B] with A on
     * floor 2 and B on floor 1 select A's room. Each floor's room list must not be null.
     */
    private void onVoiceOwnersFound(Object owners) {
        INFloor floorFound = null;
        INRoom roomFound = null;
        ArrayList<INOwner> updatedOwners = (ArrayList<INOwner>)owners;
        if (updatedOwners != null && this.building != null && this.building.Floors != null) {
            for (int i = 0; i < updatedOwners.size(); i++) {
                for (int j = 0; j < this.building.Floors.size(); j++) {
                    INFloor floor = this.building.Floors.get(j);
                    for (int k = 0; k < floor.Rooms.size(); k++) {
                        INRoom room = floor.Rooms.get(k);
                        if (room.Owner != null) {
                            INOwner owner = updatedOwners.get(i);
                            if (room.Owner.Id.equals(owner.Id)) {
                                roomFound = room;
                                floorFound = floor;
                            }
                        }
                        if (roomFound != null) { break; }
                    }
                    if (roomFound != null) { break; }
                }
                if (roomFound != null) { break; }
            }
            if (roomFound != null && floorFound != null) {
                // The found room is selected as if picked from a list, which also moves the camera
                // to it.
                selectFloor(floorFound);
                ArrayList<INRoom> rooms = new ArrayList<>();
                rooms.add(roomFound);
                selectRooms(rooms);
            }
        }
        // The voice view is hidden and the guard cleared whether or not a room was found.
        if (this.voiceSearchView != null) {
            this.voiceSearchView.setVisibility(View.GONE);
        }
        this.isPermissionPending = false;
    }

    private void onVoiceSearchFinished() {
        if (this.voiceSearchView != null) {
            this.voiceSearchView.setVisibility(View.GONE);
        }
        this.isPermissionPending = false;
    }

    // --- SHARE LOCATION ---

    private void onShareClick(View v) {
        // Sharing first moves the camera to the user, then takes a snapshot, then opens the share
        // dialog.
        this.indoorsMapView.moveCameraToGraphPoint(INGlobalMapView.this::onGraphPointMoved);
    }

    private void onGraphPointMoved(Object isGraphPointVisible) {
        this.indoorsMapView.takeSnapshot(INGlobalMapView.this::onSnapshotTaken);
    }

    private void onSnapshotTaken(Object bitmapTaken) {
        // A failed snapshot ends the share silently.
        if (bitmapTaken == null) {
            return;
        }
        Bitmap bitmap = (Bitmap)bitmapTaken;
        // The floor comes from the index of the last selectFloor call and the position from
        // userPoint.
        INFloor floor = this.building.Floors.get(this.floorIndex);
        new ShareDialogHelper(this.context).createDialog(
            bitmap,
            "3d",
            INCore.getInstance().getService().currentApplication,
            this.building,
            floor,
            this.userPoint,
            INCore.getInstance().getService().currentProfile);
    }

    // --- AR Management ---

    private void onArClick(View v) {
        if (this.arController != null) {
            // The AR button starts the controller only if one was created for this building.
            this.arController.start();
        }
    }

    @Override
    public void onSelect(IndoorsMapView indoorsMapView, INMapARPoint arPoint) {
        // Taps on AR points do nothing here.
        if (this.isDrawingLayers) { return; }
    }

    public void onClose(INARController controller) {
        if (this.indoorsMapView != null) {
            // Closing AR brings the map back as the visible panel.
            showViewFor(IndoorsMapView.class);
        }
    }

    // --- Business logic ---

    @Override
    public void onEventSelected(INObject baseEvent) {
        // Building and owner events are matched by type, and anything else is cast to a room
        // event, so another type throws ClassCastException.
        if (baseEvent instanceof INBuildingEvent) {
            INBuildingEvent buildingEvent = (INBuildingEvent)baseEvent;
            this.eventView.setBuildingEvent(buildingEvent);
        } else if (baseEvent instanceof INOwnerEvent) {
            INOwnerEvent ownerEvent = (INOwnerEvent)baseEvent;
            this.eventView.setOwnerEvent(ownerEvent);
        } else {
            INRoomEvent roomEvent = (INRoomEvent)baseEvent;
            this.eventView.setRoomEvent(roomEvent);
        }
    }

    public void setBuildingEvents(ArrayList<INBuildingEvent> buildingEvents) {
        // Event lists pass straight to the events view.
        this.eventsView.setBuildingEvents(buildingEvents);
    }

    public void setOwnerEvents(ArrayList<INOwnerEvent> ownerEvents) {
        this.eventsView.setOwnersEvents(ownerEvents);
    }

    public void setRoomEvents(ArrayList<INRoomEvent> roomEvents) {
        this.eventsView.setRoomEvents(roomEvents);
    }

    @Override
    public void onReachabilityUpdated(INService service, boolean hasInternet) {
        // Reachability can change off the UI thread, so the label update is posted through
        // INDispatch.
        INDispatch.getInstance().executeOn(0, () -> updateNoInternetLabel(hasInternet));
    }

    private void updateNoInternetLabel(boolean hasInternet) {
        if (this.noInternetLabel != null) {
            // INVISIBLE keeps the label's layout space, so the overlays around it do not shift
            // when connectivity changes.
            this.noInternetLabel.setVisibility(hasInternet ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public void showOwnerBuildingsInGlobeMap(ArrayList<INBuilding> relatedBuildings) {
    }

    @Override
    public void onClose(ImageSliderView imageSliderView) {
        // Image slider closing expands the room info, and opening full screen hides it.
        this.roomInfoView.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onFullScreen(ImageSliderView imageSliderView, Object imageSet, int defaultImagePosition) {
        this.imageSliderView.show(imageSet, defaultImagePosition);
        // Opening full screen hides the room info sheet while the slider shows the images.
        this.roomInfoView.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onLocation(IndoorLocationEngine engine, Location location) {
        if (this.arController != null) {
            // A Location object not seen before, compared by reference, loads AR points around it
            // and then reloads the cache; a repeated or null location uses only the cached points.
            if (location != null && this.lastLocation != location) {
                this.lastLocation = location;
                INCore.getInstance().getService().loadGeoARPointsAround(this.lastLocation.getLatitude(), this.lastLocation.getLongitude(),
                        INGlobalMapView.this::onGeoARPointsLoaded);
            } else {
                INCore.getInstance().getService().loadCachedGeoARPoints(INGlobalMapView.this::onCachedGeoARPointsLoaded);
            }
        }

        // An upload needs both a current application and a location; the user id is added only
        // when a profile is loaded, and the heading is the last one received.
        if (INCore.getInstance().getService().currentApplication != null && location != null) {
            INLocation locationObject = new INLocation();
            if (INCore.getInstance().getService().currentProfile != null)
                locationObject.UserId = INCore.getInstance().getService().currentProfile.getId();
            locationObject.Lat = location.getLatitude();
            locationObject.Lon = location.getLongitude();
            locationObject.Heading = this.heading;
            locationObject.CreatedAt = 0L;
            locationObject.UpdatedAt = 0L;
            locationObject.ApplicationId = INCore.getInstance().getService().currentApplication.getId();
            locationObject.Deleted = 0;
            INFingerprint fingerprint = INCore.getInstance().getService().currentApplication.Fingerprint;
            // The tag comes from the fingerprint's pseudo unique id when present, else the Android
            // id, as for track points.
            locationObject.Tag = (fingerprint != null && fingerprint.getPseudoUniqueID() != null) ? fingerprint.getPseudoUniqueID() : INUtils.getAndroidId(this.context);
            INCore.getInstance().getService().sendLocation(locationObject, INGlobalMapView::onLocationSent);
        }
    }

    private void onGeoARPointsLoaded(Object hasUpdates) {
        // After a fetch around the user the cache is read again, so both paths hand the controller
        // points from the cache.
        INCore.getInstance().getService().loadCachedGeoARPoints(INGlobalMapView.this::onGeoARPointsUpdated);
    }

    private void onGeoARPointsUpdated(Object cachedGeoARPoints) {
        // The controller may have been destroyed by releaseViews before this callback arrives.
        if (this.arController == null) return;
        this.arController.updateGeoARPointsAndARAssets((ArrayList)cachedGeoARPoints, INGlobalMapView::onGeoARAssetsReady);
    }

    private void onCachedGeoARPointsLoaded(Object cachedGeoARPoints) {
        if (this.arController == null) return;
        this.arController.updateGeoARPointsAndARAssets((ArrayList)cachedGeoARPoints, INGlobalMapView::onGeoARAssetsUpdated);
    }

    private static void onGeoARAssetsReady(Object routes) {
    }

    private static void onGeoARAssetsUpdated(Object routes) {
    }

    private void onArPointsRequested(Object arPoints) {
        // Requested AR points go to the controller first, and only its result reaches the map.
        ArrayList<INMapARPoint> mapARPoints = (ArrayList<INMapARPoint>)arPoints;
        if (this.arController != null) {
            this.arController.updateMapARPointsAndARAssets(mapARPoints, INGlobalMapView.this::onMapARPointsUpdated);
        }
    }

    private void onMapARPointsUpdated(Object arPoints) {
        ArrayList<INMapARPoint> mapARPoints = (ArrayList<INMapARPoint>)arPoints;
        if (this.indoorsMapView != null) {
            MapLayerManager layerManager = this.indoorsMapView.layerManager;
            // Every floor layer receives the same AR points and selects them.
            for (int i = 0; i < layerManager.floorLayers.size(); i++) {
                FloorLayers floorLayer = layerManager.floorLayers.get(i);
                floorLayer.selectArPoints(mapARPoints);
            }
        }
    }

    @Override
    public void onClearRouteInfo(RouteInfoView view, int position) {
    }

    @Override
    public void onDrawRouteInfo(RouteInfoView view, INRouteInfo routeInfo) {
    }

    @Override
    public void onSelect(IndoorsMapView view, INInfomatPoint infomatPoint) {
    }

}
