/*
 * Hosts an indoor map for one building as a FrameLayout that builds its own buttons, panels and
 * map layers and acts as the listener for all of them, for the location engine and for the
 * service. setBuilding tears down the previous building and builds the child views. It then either
 * draws every layer at once, when the building is already loaded, or lets the service call
 * drawLayer once per layer class as data arrives. Each drawLayer branch sets a ready flag, and
 * checkLayersReady waits for all fifteen flags before telling the delegate, showing the 2D map and
 * asking for location permission. Engine position callbacks then move the user marker, re-route,
 * refresh nearest rooms and send track points, using three RouteFinder instances for whole-graph
 * routes, route-only snapping and nearest-room lookups.
 */
package pro.melvilio.indoorssdk.map.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.rajawali3d.math.vector.Vector3;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INARController;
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
import pro.melvilio.indoorssdk.model.INGraphEdge;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INLocalCell;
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
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.ARPointFloorLayout;
import unnamed.ARPointView;
import unnamed.ActivityCodes;
import unnamed.AppConstants;
import unnamed.ArButton;
import unnamed.BadgeView;
import unnamed.BeaconLabelLayer;
import unnamed.BeaconLayer;
import unnamed.BeaconMarkerView;
import unnamed.BeaconScannerPicker;
import unnamed.BeaconScannerPickerListener;
import unnamed.BottomEndButton;
import unnamed.BottomEndRaisedButton;
import unnamed.BottomLabel;
import unnamed.BottomStartEdgeButton;
import unnamed.BottomStartInsetButton;
import unnamed.BuildingLabel;
import unnamed.BuildingMapView;
import unnamed.FloorLayout;
import unnamed.CellMarkerView;
import unnamed.EventView;
import unnamed.EventViewListener;
import unnamed.EventsListener;
import unnamed.EventsView;
import unnamed.FloorContainer;
import unnamed.FloorPickerListener;
import unnamed.FloorPickerView;
import unnamed.FloorSelector;
import unnamed.FloorView;
import unnamed.GlobeButton;
import unnamed.GlobeViewListener;
import unnamed.GraphEdgeView;
import unnamed.GraphPointView;
import unnamed.ImageSliderListener;
import unnamed.ImageSliderView;
import unnamed.IndoorLocationEngine;
import unnamed.IndoorMapOverlay;
import unnamed.IndoorsMapView;
import unnamed.InfomatDefaults;
import unnamed.InfomatView;
import unnamed.InfomatViewListener;
import unnamed.LocationListener2;
import unnamed.LocationRequest;
import unnamed.MagneticReading;
import unnamed.MapOverlayListener;
import unnamed.MapScene;
import unnamed.MapTapListener;
import unnamed.MeasurementMenu;
import unnamed.MeasurementMenuListener;
import unnamed.MediaPointFloorLayout;
import unnamed.MediaPointInfoView;
import unnamed.MediaPointListener;
import unnamed.MediaPointView;
import unnamed.NavigationListener;
import unnamed.NoInternetLabel;
import unnamed.OnMessageListener;
import unnamed.PanoramaViewer;
import unnamed.PanoramaViewListener;
import unnamed.PolygonMesh;
import unnamed.RoomInfoListener;
import unnamed.RoomInfoView;
import unnamed.RoomMarker;
import unnamed.RouteFinder;
import unnamed.RouteInfoListener;
import unnamed.RouteInfoView;
import unnamed.RouteMetricsListener;
import unnamed.RouteMetricsView;
import unnamed.RssiChartListener;
import unnamed.RssiChartView;
import unnamed.ScannerPickerListener;
import unnamed.ScannerPickerView;
import unnamed.ShapeView;
import unnamed.ShareDialogHelper;
import unnamed.StartFinishRoomListener;
import unnamed.SyncProgressListener;
import unnamed.SyncProgressView;
import unnamed.TopEndButton;
import unnamed.TopEndLoweredButton;
import unnamed.TopStartButton;
import unnamed.TopStartFarButton;
import unnamed.TourBottomSheet;
import unnamed.TourListener;
import unnamed.TourPickerListener;
import unnamed.TourPickerView;
import unnamed.UserPointOverlay;
import unnamed.VoiceSearchView;
import unnamed.ZoomInButton;

/**
 * Implements every child-view listener plus the location-engine and service callbacks itself.
 * Child views receive this object both as their parent and as their listener, so all of their
 * events arrive here and act on the shared fields below.
 */
public class INMapView extends FrameLayout implements View.OnClickListener,
        MapOverlayListener,
        BeaconScannerPickerListener,
        RssiChartListener,
        EventViewListener,
        EventsListener,
        FloorPickerListener,
        GlobeViewListener,
        ImageSliderListener,
        MapTapListener,
        MeasurementMenuListener,
        MediaPointListener,
        PanoramaViewListener,
        RoomInfoListener,
        RouteInfoListener,
        RouteMetricsListener,
        StartFinishRoomListener,
        ScannerPickerListener,
        SyncProgressListener,
        TourPickerListener,
        TourListener,
        InfomatViewListener,
        LocationListener2,
        NavigationListener,
        OnMessageListener,
        Serializable,
        INServiceDelegate  {

    //region Properties

    INMapFragmentDelegate delegate;

    /**
     * Building currently shown. resetBuildingState sets it to null, and drawLayer, the
     * route-finder callbacks and drawGraphEdges all return early while it is null, so late
     * callbacks from an abandoned load do nothing.
     */
    private INBuilding building;
    /**
     * User position as a graph point, rebuilt on each onPosition and possibly snapped onto a route
     * or the whole graph. Routes that start "from here" use it as their origin, so those routes
     * need at least one position fix first.
     */
    private INGraphPoint currentGraphPoint;
    /**
     * Compared by reference in onLocation: passing the same Location object again only reloads
     * cached geo AR points instead of querying around new coordinates.
     */
    private Location lastLocation;
    /**
     * Created on the first accepted position fix and afterwards updated in place with the snapped
     * coordinates. The share flow and onFloorReady pan the map to it, so it stays null until
     * navigation delivers a fix.
     */
    private PointF userPosition;
    /**
     * Points of the active route that starts at the user's position. onPosition re-routes toward
     * its next-to-last point, and prepareRoutePoints builds pointRouteFinder over these same
     * points.
     */
    private ArrayList<INGraphPoint> routePoints;
    /**
     * Exists only when the AR button was created in setBuilding, so each AR call checks it for
     * null first.
     */
    private INARController arController;

    /**
     * Used to construct every child view; when null, setBuilding skips building views and
     * drawLayer does nothing.
     */
    Context context;

    /**
     * Passed to the permissions manager for location, microphone and camera requests.
     */
    Fragment fragment;

    // views

    private FloorSelector floorSelector;

    private BuildingLabel floorNameView;

    private NoInternetLabel connectivityView;

    private BottomStartInsetButton shareButton;

    private BottomStartEdgeButton button3d;

    private TopStartFarButton toursButton;

    /**
     * Dropdown toggled by the floors button. Its indices match building.Floors because both are
     * filled from the same loop in drawLayer.
     */
    private FloorPickerView floorPicker;

    /**
     * Shows the selected floor's Number2 value, set in selectFloor.
     */
    private BadgeView badgeView;

    private TopEndLoweredButton floorsButton;

    private TopEndButton routeButton;

    private BottomEndButton navigationButton;

    private TopStartButton microphoneButton;

    private BottomEndRaisedButton measuringButton;

    private GlobeButton globeButton;

    private ArButton arButton;

    /**
     * Created only in tool mode. The map point under its centre becomes the measurement point for
     * creating or deleting cells.
     */
    private ZoomInButton crosshairView;

    /**
     * Created only in tool mode; onHeading writes the compass heading into it in whole degrees.
     */
    private BottomLabel headingView;

    private VoiceSearchView voiceSearchView;

    private EventView eventView;

    private EventsView eventsView;

    private TourBottomSheet tourBottomSheet;

    private ImageSliderView imageSlider;

    private InfomatView infomatView;

    private PanoramaViewer panoramaView;

    /**
     * Holds the start and finish rooms chosen for routing; onPosition reads them on every fix to
     * decide how to re-route.
     */
    private RoomMarker roomMarker;

    private RouteInfoView routeInfoView;

    private RouteMetricsView routeMetricsView;

    private RoomInfoView roomInfoView;

    private MeasurementMenu measurementMenu;

    /**
     * The 2D map and its per-floor views. Package-private and used without a null check in many
     * handlers, so those handlers assume setBuilding has already run with a context.
     */
    BuildingMapView roomsLayer;

    private MediaPointInfoView mediaPointInfoView;

    private TourPickerView tourPicker;

    private ScannerPickerView scannerPicker;

    private BeaconScannerPicker beaconScannerPicker;

    private SyncProgressView syncProgress;

    private RssiChartView beaconInfoView;

    /**
     * Recreated on each showLayer(INGlobeView.class) and discarded on any other showLayer call.
     */
    private INGlobeView globeView;

    /**
     * 3D overlay, created only when the building enables 3D. Every call into it is guarded for
     * null.
     */
    private IndoorMapOverlay globeMapLayer;

    /**
     * Read when the tour layer is drawn; when it is true at that moment, the tour picker opens by
     * itself.
     */
    private boolean shouldShowTours;

    /**
     * Blocks repeated microphone taps until a voice search result or cancellation clears it.
     */
    private boolean voiceSearchInProgress;

    /**
     * Set only by checkLayersReady after every layer is drawn; startNavigationIfPermitted refuses
     * to start while it is false.
     */
    private boolean mapReady;

    /**
     * One flag per layer class drawn by drawLayer. checkLayersReady requires all fifteen, and
     * resetLayerFlags clears them together.
     */
    private boolean floorsLayerReady;

    private boolean polygonsLayerReady;

    private boolean roomsLayerReady;

    private boolean ownersLayerReady;

    private boolean iconsLayerReady;

    private boolean beaconsLayerReady;

    private boolean cellsLayerReady;

    private boolean localCellsLayerReady;

    private boolean graphLayerReady;

    private boolean mediaLayerReady;

    private boolean toursLayerReady;

    private boolean panoramasLayerReady;

    private boolean infomatsLayerReady;

    private boolean arPointsLayerReady;

    /**
     * Written by the INCell branch and read by the INLocalCell branch to decide whether the
     * navigation button is shown, so cells must be drawn before local cells.
     */
    private boolean hasCells;

    private boolean devicesLayerReady;

    /**
     * Set once the whole-graph route finder is prepared, or at once when the building has no graph
     * points; getIsPathfinderReady exposes it.
     */
    private boolean pathfinderReady;

    /**
     * Makes applyRouteLayers fit the map to a route only the first time that route is drawn;
     * clearRouteState sets it back to false.
     */
    private boolean routeDrawn;

    /**
     * Ensures routeMetricsView receives the initial route infos only once per route, while current
     * infos are sent on every update.
     */
    private boolean initialRouteSent;

    /**
     * False until the first position fix after navigation starts has selected the user's floor and
     * centred the map on the user.
     */
    private boolean floorReady;

    /**
     * Set for the duration of drawLayer; taps and AR point selections are ignored while it is
     * true.
     */
    private boolean drawingLayer;

    /**
     * Prevents a second loadBuilding request while one is in flight; cleared by onBuildingReady.
     */
    private boolean loadingBuilding;

    /**
     * Interface colour parsed from the building and pushed to every tintable view by setTintColor.
     */
    private int tintColor;

    /**
     * Route finder over all graph points; it serves room-to-room and point-to-room routes and is
     * the fallback for snapping the user.
     */
    private RouteFinder graphRouteFinder;

    /**
     * Route finder built only over the points of the active route; when ready, snapping and
     * re-routing prefer it to graphRouteFinder.
     */
    private RouteFinder pointRouteFinder;

    /**
     * Second finder over the whole graph, used only for the throttled nearest-rooms lookups in
     * onPosition.
     */
    private RouteFinder roomRouteFinder;

    /**
     * Index into building.Floors of the floor on screen; selectFloor compares against it to skip
     * redundant floor switches.
     */
    private int currentFloorIndex;

    /**
     * Either AppConstants.MODE_2D or MODE_3D; decides which map layer showLayer uses when
     * returning from other panels.
     */
    private int viewMode;

    private ArrayList<INGraphPoint> pendingRoutePoints;

    /**
     * Throttle for nearest-room lookups. onStart sets it to Integer.MAX_VALUE so the very first
     * fix triggers a lookup.
     */
    private int routeUpdateCounter;

    /**
     * Throttle for sending track points. onStart sets it to Integer.MAX_VALUE so the very first
     * fix sends one.
     */
    private int trackCounter;

    private int stepCounter;

    /**
     * Dialog of the measuring flow currently on screen; onMeasurement writes progress into it and
     * replaces it between angles.
     */
    private AlertDialog progressDialog;

    //endregion
    //region Initializing

    INMapView(Context context, Fragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        setOnClickListener(this);
        // Stops any navigation left running and makes this view the service delegate, so
        // reachability updates arrive here. The engine listener itself is attached only after
        // location permission is granted.
        INCore.getInstance().getNavigation().stop();
        INCore.getInstance().getService().setDelegate(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces whatever building is shown: clears all previous state, rebuilds the child views for
     * the new building, then draws its layers now or as the service loads them.
     */
    public void setBuilding(INBuilding inBuilding) {
        // A null building is ignored, so the previous building and its views stay on screen.
        if (inBuilding == null) return;
        // Releases the old views, flags, pending requests, dispatch tasks and navigation before
        // anything new is stored, so nothing from the previous building survives into this one.
        resetBuildingState();
        try {
            building = inBuilding;
            // Color.parseColor throws on an unrecognised colour string; the catch below then ends
            // setup with building already set but no views created.
            tintColor = Color.parseColor(building.MapInterfaceTintColor);
            removeAllViews();
            if (context != null) {
                // The crosshair and heading label exist only in tool mode, and setTintColor and
                // getMeasurementPoint rely on that pairing.
                if (INCore.getInstance().getConfiguration().isTool()) {
                    crosshairView = new ZoomInButton(context, this);
                    headingView = new BottomLabel(context, this);
                }
                connectivityView = new NoInternetLabel(context, this);
                floorNameView = new BuildingLabel(context, this);
                floorSelector = new FloorSelector(context, this);
                // Each button receives a method reference as its click handler and a drawable;
                // buttons that wait for data call startLoading until their layer arrives.
                navigationButton = new BottomEndButton(context, this, this::onNavigationClick, R.drawable.icon_navigation);
                navigationButton.setTintColor(tintColor);
                navigationButton.setVisibility(VISIBLE);
                navigationButton.startLoading();
                routeButton = new TopEndButton(context, this, this::onRouteClick, R.drawable.icon_route);
                routeButton.setTintColor(tintColor);
                routeButton.setVisibility(VISIBLE);
                routeButton.startLoading();
                floorsButton = new TopEndLoweredButton(context, this, this::onFloorsClick, R.drawable.icon_floors);
                badgeView = new BadgeView(context, this);
                floorPicker = new FloorPickerView(context, this);
                // A new building always opens in 2D mode, whatever mode the previous one was in.
                viewMode = AppConstants.MODE_2D;
                toursButton = new TopStartFarButton(context, this, this::onToursClick, R.drawable.icon_tour_enabled);
                globeButton = new GlobeButton(context, this, this::onGlobeClick, R.drawable.icon_globe);
                // AR needs the building to enable it or tool mode, plus Sceneform support and an
                // available AR controller; otherwise arButton stays null and no arController is
                // created.
                if ((inBuilding.EnableAR == 1 || INCore.getInstance().getConfiguration().isTool())
                        && INCore.getInstance().isSceneformSupported() && INARController.isAvailable()) {
                    arButton = new ArButton(context, this, this::onArClick, R.drawable.icon_ar);
                    arButton.setTintColor(tintColor);
                    arButton.setVisibility(VISIBLE);
                    arButton.startLoading();
                }
                // Horizontal inset for the share button. It is 15 without AR and 60 with AR, plus
                // 45 when a 3D button exists, so AR plus 3D gives 105.
                int mapViewInset = 60;
                if (inBuilding != null && inBuilding.Enable3D == 1) {
                    // The 3D button itself sits at 15 without an AR button or 60 beside one.
                    button3d = new BottomStartEdgeButton(context, this, this::onToggle3dClick, R.drawable.icon_3d, arButton == null ? 15 : 60);
                }
                int inset = arButton == null ? 15 : mapViewInset;
                if (button3d != null)
                    inset += 45;
                // A share button is created only when the building's application has a non-empty
                // domain; other code checks shareButton for null.
                if (inBuilding != null && inBuilding.BuildingType != null && inBuilding.BuildingType.Application != null
                        && inBuilding.BuildingType.Application.Domain != null && !inBuilding.BuildingType.Application.Domain.isEmpty()) {
                    shareButton = new BottomStartInsetButton(context, this, this::onShareClick, R.drawable.icon_share_location,
                            inset);
                    shareButton.setTintColor(tintColor);
                }
                if (INCore.getInstance().getConfiguration().isTool())
                    measuringButton = new BottomEndRaisedButton(context, this, this::onMeasuringClick, R.drawable.icon_measuring);
                microphoneButton = new TopStartButton(context, this, this::onMicrophoneClick, R.drawable.icon_microphone_off);
                voiceSearchView = new VoiceSearchView(context, this);
                voiceSearchView.setTintColor(tintColor);
                roomMarker = new RoomMarker(context, this, inBuilding);
                roomMarker.setTintColor(tintColor);
                routeInfoView = new RouteInfoView(context, inBuilding, this);
                routeInfoView.setTintColor(tintColor);
                routeMetricsView = new RouteMetricsView(context, inBuilding, this);
                routeMetricsView.setTintColor(tintColor);
                roomsLayer = new BuildingMapView(context, inBuilding, this);
                // The 3D overlay exists only together with the 3D button and starts hidden until
                // the user toggles 3D.
                if (button3d != null && inBuilding.Enable3D == 1) {
                    globeMapLayer = new IndoorMapOverlay(context, inBuilding, this);
                    globeMapLayer.setHidden(true);
                }
                panoramaView = new PanoramaViewer(context, this);
                panoramaView.setDelegate(this);
                if (INCore.getInstance().getConfiguration().isTool()) {
                    infomatView = new InfomatView(context, this);
                    infomatView.setDelegate(this);
                }
                if (INCore.getInstance().getConfiguration().isTool())
                    measurementMenu = new MeasurementMenu(context, tintColor, this);
                tourPicker = new TourPickerView(context, this);
                tourPicker.setTintColor(tintColor);
                roomInfoView = new RoomInfoView(context, this);
                roomInfoView.setTintColor(tintColor);
                if (INCore.getInstance().getConfiguration().isTool()) {
                    scannerPicker = new ScannerPickerView(context, this);
                    scannerPicker.tintColor = tintColor;
                    scannerPicker.devicesImage.setColorFilter(scannerPicker.tintColor, PorterDuff.Mode.SRC_ATOP);
                    beaconScannerPicker = new BeaconScannerPicker(context, this);
                    beaconScannerPicker.tintColor = tintColor;
                    beaconScannerPicker.devicesImage.setColorFilter(beaconScannerPicker.tintColor, PorterDuff.Mode.SRC_ATOP);
                    syncProgress = new SyncProgressView(context, this);
                    syncProgress.setTintColor(tintColor);
                }
                imageSlider = new ImageSliderView(context, this);
                // arController depends on arButton, so the AR conditions above decide both of
                // them.
                if (arButton != null)
                    arController = new INARController(context, inBuilding, this);
                eventView = new EventView(context, this);
                eventsView = new EventsView(context, this);
            }
            // The delegate hears about the building before any layer is drawn.
            if (delegate != null)
                delegate.onShouldDrawBuilding(this, building);
            // A building whose data is already loaded is drawn synchronously through drawLayers,
            // with no service request.
            if (inBuilding.isReady()) {
                drawLayers();
                return;
            }
            // loadingBuilding blocks a second load request. onBuildingReady clears it, as loadBuilding
            // hands that block the building once it is ready; a failed load leaves it set.
            if (loadingBuilding)
                return;
            // loadBuilding reports each finished layer by its model class to
            // onBuildingLayerLoaded, and onBuildingReady once everything has loaded.
            loadingBuilding = true;
            INCore.getInstance().getService().loadBuilding(inBuilding, this::onBuildingLayerLoaded, this::onBuildingReady);
        }
        catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Receives the model class of a layer the service has just loaded and draws that single layer;
     * a non-Class argument would throw ClassCastException here.
     */
    private void onBuildingLayerLoaded(Object o) {
        Class cls = (Class) o;
        drawLayer(cls);
    }

    /**
     * Clears the load guard so a later setBuilding can start a new load.
     */
    private void onBuildingReady(Object o) {
        loadingBuilding = false;
    }

    //endregion
    //region Getters

    public INBuilding getBuilding() {
        return building;
    }

    //endregion
    //region Setters

    void setDelegate(INMapFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    //endregion
    //region Touch interceptors

    private void onNavigationClick(View v) {
        startNavigationIfPermitted();
    }

    private void onToursClick(View view) {
        showToursView();
    }

    /**
     * showLayer builds a fresh INGlobeView and hides the 2D and 3D map layers.
     */
    private void onGlobeClick(View button) {
        showLayer(INGlobeView.class);
    }

    //endregion
    //region Private

    final void resetBuildingState() {
        releaseViews();
        removeAllViews();
        resetLayerFlags();
        INCore.getInstance().getService().cancelAllRequests();
        // Drops queued dispatch work, such as graph-edge drawing or floor selection, that still
        // refers to the old building.
        INDispatch.getInstance().stopAll();
        // Stops the engine and detaches this view as its listener, unlike pauseNavigation, which
        // leaves the listener in place.
        INMapView.stopNavigation();
        INMapView.stopLocating();
        drawingLayer = false;
        building = null;
        graphRouteFinder = null;
        pointRouteFinder = null;
        roomRouteFinder = null;
        currentFloorIndex = 0;
        currentGraphPoint = null;
        userPosition = null;
        routePoints = null;
        floorReady = false;
        routeDrawn = false;
        initialRouteSent = false;
    }

    /**
     * Cleans up each child view that exists and nulls its field. The nulling matters: setBuilding
     * tests arButton and button3d for null to size insets and decide whether to create the AR
     * controller and 3D overlay.
     */
    private void releaseViews() {
        if (crosshairView != null) {
            crosshairView.parent = null;
            crosshairView = null;
        }
        if (headingView != null) {
            headingView.parent = null;
            headingView = null;
        }
        if (connectivityView != null) {
            connectivityView.parent = null;
            connectivityView = null;
        }
        if (navigationButton != null) {
            navigationButton.cleanup();
            navigationButton = null;
        }
        if (floorSelector != null) {
            floorSelector.removeAllViews();
            floorSelector = null;
        }
        if (floorNameView != null) {
            floorNameView.parent = null;
            floorNameView = null;
        }
        if (routeButton != null) {
            routeButton.cleanup();
            routeButton = null;
        }
        if (floorsButton != null) {
            floorsButton.cleanup();
            floorsButton = null;
        }
        if (badgeView != null) {
            badgeView.cleanup();
            badgeView = null;
        }
        if (floorPicker != null) {
            floorPicker.cleanup();
            floorPicker = null;
        }
        if (toursButton != null) {
            toursButton.cleanup();
            toursButton = null;
        }
        if (globeButton != null) {
            globeButton.cleanup();
            globeButton = null;
        }
        if (arButton != null) {
            arButton.cleanup();
            arButton = null;
        }
        if (measuringButton != null) {
            measuringButton.cleanup();
            measuringButton = null;
        }
        if (button3d != null) {
            button3d.cleanup();
            button3d = null;
        }
        if (microphoneButton != null) {
            microphoneButton.cleanup();
            microphoneButton = null;
        }
        if (voiceSearchView != null) {
            voiceSearchView.cleanup();
            voiceSearchView = null;
        }
        if (roomMarker != null) {
            roomMarker.cleanup();
            roomMarker = null;
        }
        if (routeInfoView != null) {
            routeInfoView.cleanup();
            routeInfoView = null;
        }
        if (routeMetricsView != null) {
            routeMetricsView.cleanup();
            routeMetricsView = null;
        }
        if (roomsLayer != null) {
            roomsLayer.cleanup();
            roomsLayer = null;
        }
        // The 3D overlay only has its floor animations stopped here; its scenes are rebuilt by the
        // next floor layer draw.
        if (globeMapLayer != null) {
            globeMapLayer.stopFloorAnimations();
            globeMapLayer = null;
        }
        if (panoramaView != null) {
            panoramaView.cleanup();
            panoramaView = null;
        }
        if (infomatView != null) {
            infomatView.cleanup();
            infomatView = null;
        }
        if (measurementMenu != null) {
            measurementMenu.cleanup();
            measurementMenu = null;
        }
        if (tourPicker != null) {
            tourPicker.cleanup();
            tourPicker = null;
        }
        if (roomInfoView != null) {
            roomInfoView.cleanup();
            roomInfoView = null;
        }
        if (scannerPicker != null) {
            scannerPicker.cleanup();
            scannerPicker = null;
        }
        if (beaconScannerPicker != null) {
            beaconScannerPicker.cleanup();
            beaconScannerPicker = null;
        }
        if (imageSlider != null) {
            imageSlider.cleanup();
            imageSlider = null;
        }
        if (syncProgress != null) {
            syncProgress.cleanup();
            syncProgress = null;
        }
        // destroy releases the AR session before a new building can create a new controller.
        if (arController != null) {
            arController.destroy();
            arController = null;
        }
    }

    @Override
    public void onDeselect(FrameLayout overlay) {
        roomInfoView.setRoom(null);
        if (mediaPointInfoView != null)
            mediaPointInfoView.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onTap(FrameLayout overlay, float x, float y, int floor) {
        // Taps are ignored while a layer is being drawn.
        if (drawingLayer) return;
        // A floor of -1 or one beyond building.Floors ends the tap; with three floors only 0, 1
        // and 2 pass.
        if (floor == -1 || building.Floors == null || building.Floors.size() <= floor) return;
        INFloor fl = building.Floors.get(floor);
        INGraphPoint point = new INGraphPoint();
        point.Id = 0L;
        point.X = x;
        point.Y = y;
        point.Floor = fl;
        point.FloorId = fl.Id;
    }

    //endregion
    //region Layers

    private void showLayer(Class cls) {
        if (roomsLayer != null)
            roomsLayer.setVisibility(cls == BuildingMapView.class ? VISIBLE : GONE);
        if (globeMapLayer != null) {
            globeMapLayer.setVisibility(cls == IndoorMapOverlay.class ? VISIBLE : GONE);
            globeMapLayer.setHidden(cls != IndoorMapOverlay.class);
        }
        // The globe view is always removed and its delegate detached, then rebuilt only when the
        // globe is requested, so each opening starts from a new instance.
        if (globeView != null) {
            removeView(globeView);
            globeView.setDelegate(null);
            globeView = null;
        }
        if (cls == INGlobeView.class) {
            globeView = new INGlobeView(context, this);
            globeView.setDelegate(this);
        }
        if (panoramaView != null)
            panoramaView.setHidden(cls != PanoramaViewer.class);
        if (infomatView != null)
            infomatView.setHidden(cls != InfomatView.class);
        if (beaconScannerPicker != null)
            beaconScannerPicker.setVisibility(cls == BeaconScannerPicker.class ? VISIBLE : GONE);
        if (scannerPicker != null) {
            // Hiding the scanner also clears its beacon and device lists, so stale results are
            // gone when it is opened again.
            if (cls != ScannerPickerView.class) {
                scannerPicker.setBeacons(null);
                scannerPicker.setDevices(null);
                scannerPicker.setVisibility(GONE);
            } else
                scannerPicker.setVisibility(VISIBLE);
        }
    }

    /**
     * Redraws every layer from the building's loaded data. The order matters: floors come first so
     * that the floor picker and current floor exist, and INCell precedes INLocalCell because the
     * local-cell branch reads hasCells.
     */
    public void drawLayers() {
        // Route lookups wait until the new graph finder is prepared again.
        pathfinderReady = false;
        resetLayerFlags();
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
     * Draws one layer chosen by its model class into the 2D map and, when present, the 3D overlay.
     * Every branch sets its ready flag even when the building has no items of that kind, so
     * checkLayersReady can still complete for sparse buildings.
     */
    public void drawLayer(Class itemsClass) {
        if (building == null) return;
        if (context == null) return;
        // Blocks tap handling until this layer is finished.
        drawingLayer = true;
        if (itemsClass == INFloor.class) {
            if (building.Floors != null && building.Floors.size() > 0) {
                // Each floor redraw starts on the first floor.
                currentFloorIndex = 0;
                roomsLayer.reloadFloors();
                if (globeMapLayer != null) {
                    // rebuild the 3D scenes of all floors
                    IndoorMapOverlay overlay = globeMapLayer;
                    // Animations are stopped before the scenes they might touch are destroyed.
                    overlay.stopFloorAnimations();
                    if (overlay.building.Floors != null) {
                        overlay.floorIndex = 0;
                        overlay.currentFloor = overlay.building.Floors.get(overlay.floorIndex);
                        if (overlay.floorLayers == null)
                            overlay.floorLayers = new ArrayList<>();
                        else {
                            // Each old scene releases its meshes and overlay views and clears its
                            // lists, and the emptied list is then refilled with one new scene per
                            // floor.
                            for (int i = 0; i < overlay.floorLayers.size(); i++) {
                                MapScene scene = overlay.floorLayers.get(i);
                                scene.building = null;
                                scene.floor = null;
                                scene.renderer = null;
                                scene.floorBackground.removeAllChildren();
                                scene.floorBackground.destroy();
                                scene.floorBackground = null;
                                scene.floorForeground.removeAllChildren();
                                scene.floorForeground.destroy();
                                scene.floorForeground = null;
                                scene.pickOverlay.removeAllViews();
                                scene.pickOverlay.removeFromParent();
                                scene.pickOverlay = null;
                                scene.contentRoot.removeAllChildren();
                                scene.contentRoot.destroy();
                                scene.contentRoot = null;
                                scene.polygonLayer.removeAllChildren();
                                scene.polygonLayer.destroy();
                                scene.polygonLayer = null;
                                scene.roomOverlays.clear();
                                scene.roomLayer.removeAllChildren();
                                scene.roomLayer.destroy();
                                scene.roomLayer = null;
                                scene.rooms.clear();
                                scene.arPointOverlay.removeAllViews();
                                scene.arPointOverlay.removeFromParent();
                                scene.arPointOverlay = null;
                                scene.elevatorMarkers.clear();
                                scene.iconOverlay.removeAllViews();
                                scene.iconOverlay.removeFromParent();
                                scene.iconOverlay = null;
                                scene.iconMarkers.clear();
                                scene.mediaOverlay.removeAllViews();
                                scene.mediaOverlay.removeFromParent();
                                scene.mediaOverlay = null;
                                scene.mediaPoints.clear();
                                scene.panoramaOverlay.removeAllViews();
                                scene.panoramaOverlay.removeFromParent();
                                scene.panoramaOverlay = null;
                                scene.panoramaPoints.clear();
                                scene.infomatOverlay.removeAllViews();
                                scene.infomatOverlay.removeFromParent();
                                scene.infomatOverlay = null;
                                scene.infomatPoints.clear();
                                scene.pathOverlay.removeAllChildren();
                                scene.pathOverlay.destroy();
                                scene.pathOverlay = null;
                                scene.sceneRoot.removeAllChildren();
                                scene.sceneRoot.destroy();
                                scene.sceneRoot = null;
                            }
                            overlay.floorLayers.clear();
                        }
                        // One scene per floor, in the same order as building.Floors, so a floor
                        // index also indexes floorLayers.
                        for (int i = 0; i < overlay.building.Floors.size(); i++) {
                            INFloor floor = overlay.building.Floors.get(i);
                            MapScene scene = new MapScene(overlay.context, overlay.building, floor, overlay);
                            overlay.floorLayers.add(scene);
                            // New scenes get four meshes added to contentRoot in this order
                            // (background, polygons, rooms, foreground) and five marker overlays
                            // added to pickOverlay.
                            scene.contentRoot.removeAllChildren();
                            scene.pickOverlay.removeAllViews();
                            scene.floorBackground = new PolygonMesh();
                            scene.contentRoot.addChild(scene.floorBackground);
                            scene.polygonLayer = new PolygonMesh();
                            scene.contentRoot.addChild(scene.polygonLayer);
                            scene.roomLayer = new PolygonMesh();
                            scene.contentRoot.addChild(scene.roomLayer);
                            scene.floorForeground = new PolygonMesh();
                            scene.contentRoot.addChild(scene.floorForeground);
                            scene.arPointOverlay = new ShapeView(scene.context);
                            scene.pickOverlay.addView(scene.arPointOverlay);
                            scene.iconOverlay = new ShapeView(scene.context);
                            scene.pickOverlay.addView(scene.iconOverlay);
                            scene.mediaOverlay = new ShapeView(scene.context);
                            scene.pickOverlay.addView(scene.mediaOverlay);
                            scene.panoramaOverlay = new ShapeView(scene.context);
                            scene.pickOverlay.addView(scene.panoramaOverlay);
                            scene.infomatOverlay = new ShapeView(scene.context);
                            scene.pickOverlay.addView(scene.infomatOverlay);
                            // Background outlines use 0.3 times the building's Mscale and
                            // foreground outlines 1.5 times; with Mscale 10 that gives 3 and 15.
                            float backgroundScale = scene.building.Mscale * 0.3F;
                            // Outlines come from the floor's SVG strings and are turned into
                            // meshes asynchronously, with colours applied by the scene's appliers.
                            ArrayList<ArrayList<PointF>> background = INParser.pointsFromSVGString(scene.floor.SvgBackground);
                            scene.floorBackground.setPolylineAsync(background, backgroundScale, new MapScene.BackgroundColorApplier(scene));
                            float foregroundScale = scene.building.Mscale * 1.5F;
                            ArrayList<ArrayList<PointF>> foreground = INParser.pointsFromSVGString(scene.floor.SvgForeground);
                            scene.floorForeground.setPolylineAsync(foreground, foregroundScale, new MapScene.ForegroundColorApplier(scene));
                            scene.pathOverlay = new PolygonMesh();
                            scene.sceneRoot.addChild(scene.pathOverlay);
                            overlay.sceneRenderer.pathRoot.addChild(scene.sceneRoot);
                            overlay.sceneRenderer.shapeView.addView(scene.pickOverlay);
                        }
                        // A single user marker serves every floor and is added after all scenes.
                        overlay.userPointOverlay = new UserPointOverlay(overlay.building);
                        overlay.sceneRenderer.pathRoot.addChild(overlay.userPointOverlay.rootObject);
                        // The renderer reloads its scene, materials and textures so the newly
                        // added objects appear.
                        overlay.sceneRenderer.getCurrentScene().reload();
                        overlay.sceneRenderer.reloadMaterials();
                        overlay.sceneRenderer.reloadTextures();
                    }
                }
                // Floor labels are each floor's Number2 as text, in building.Floors order. For
                // example, Number2 values -1, 0, 1 give "-1", "0", "1", so a picker index is also
                // a floor index.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < building.Floors.size(); i++)
                    list.add(String.valueOf(building.Floors.get(i).Number2));
                floorPicker.setFloorNumbers(list);
                floorSelector.setFloorNumbers(list);
                // currentFloorIndex was just set to 0, so when getFloorIndexByFloorId gives 0 for
                // the first floor, selectFloor only refreshes the label, picker and badge and
                // returns without calling setFloor or the delegate.
                selectFloor(building.Floors.get(currentFloorIndex));
                if (button3d != null)
                    button3d.setVisibility(VISIBLE);
                floorsButton.setVisibility(VISIBLE);
                globeButton.startLoading();
                globeButton.setHidden(false);
            }
            // Set even for a building without floors, so the map can still report ready.
            floorsLayerReady = true;
        }
        else if (itemsClass == INPolygon.class) {
            if (building.Polygons != null && building.Polygons.size() > 0) {
                roomsLayer.drawPolygons();
                if (globeMapLayer != null)
                    globeMapLayer.buildPolygonLayers();
            }
            polygonsLayerReady = true;
        }
        else if (itemsClass == INRoom.class) {
            // The microphone button is shown only for buildings with rooms; it is unhidden in the
            // owners branch.
            if (building.Rooms != null && building.Rooms.size() > 0) {
                microphoneButton.setVisibility(VISIBLE);
                microphoneButton.startLoading();
                roomsLayer.drawRooms();
                if (globeMapLayer != null)
                    globeMapLayer.buildRoomLayers();
            }
            roomsLayerReady = true;
        }
        else if (itemsClass == INOwner.class) {
            if (building.Owners != null && building.Owners.size() > 0) {
                microphoneButton.setHidden(false);
                roomsLayer.drawRoomLabels();
                if (globeMapLayer != null)
                    globeMapLayer.buildRoomLabels();
            }
            ownersLayerReady = true;
        }
        else if (itemsClass == INIcon.class) {
            if (building.Icons != null && building.Icons.size() > 0) {
                roomsLayer.drawIcons();
                if (globeMapLayer != null)
                    globeMapLayer.buildIconViews();
            }
            iconsLayerReady = true;
        }
        else if (itemsClass == INBeaconPoint.class) {
            // Beacons are drawn only in tool mode; in tool mode this branch also puts the AR
            // button back into its loading state.
            if (building.BeaconPoints != null && INCore.getInstance().getConfiguration().isTool())
                roomsLayer.drawBeacons();
            if (INCore.getInstance().getConfiguration().isTool() && arButton != null)
                arButton.startLoading();
            beaconsLayerReady = true;
        }
        else if (itemsClass == INCell.class) {
            // hasCells records whether cell data exists at all; it is used later by the local-cell
            // branch.
            if (building.Cells != null) {
                if (INCore.getInstance().getConfiguration().isTool()) {
                    roomsLayer.drawCells();
                    roomsLayer.drawBeacons();
                    if (measuringButton != null)
                        measuringButton.setVisibility(VISIBLE);
                }
                hasCells = true;
            }
            else
                hasCells = false;
            // measuringButton exists only in tool mode, so in tool mode it is shown whether or not
            // cells exist.
            if (measuringButton != null)
                measuringButton.setVisibility(VISIBLE);
            cellsLayerReady = true;
        }
        else if (itemsClass == INLocalCell.class) {
            if (building.LocalCells != null) {
                if (INCore.getInstance().getConfiguration().isTool()) {
                    roomsLayer.drawLocalCells();
                    roomsLayer.drawBeacons();
                    if (measuringButton != null)
                        measuringButton.setVisibility(VISIBLE);
                }
                // Local cells always reveal the navigation button. Without them, the button is
                // hidden unless the earlier INCell branch found cells.
                navigationButton.setHidden(false);
            }
            else
                navigationButton.setHidden(hasCells == false);
            if (measuringButton != null)
                measuringButton.setVisibility(VISIBLE);
            localCellsLayerReady = true;
        }
        else if (itemsClass == INGraphPoint.class) {
            // Graph points enable routing. The finder prepares asynchronously and
            // onGraphPointsLoaded sets pathfinderReady; a building without graph points is marked
            // ready at once since there is nothing to prepare.
            if (building.GraphPoints != null && building.GraphPoints.size() > 0) {
                routeButton.setHidden(false);
                graphRouteFinder = new RouteFinder(building, building.GraphPoints, false);
                graphRouteFinder.prepare(this::onGraphPointsLoaded);
            }
            else
                pathfinderReady = true;
            graphLayerReady = true;
            // The room panel's route option is shown once the graph layer has been handled.
            roomInfoView.setRouteVisibility(VISIBLE);
        }
        else if (itemsClass == INMediaPoint.class) {
            if (building.MediaPoints != null && building.MediaPoints.size() > 0) {
                roomsLayer.drawMediaPoints();
                if (globeMapLayer != null)
                    globeMapLayer.buildMediaViews();
                // The media sheet is created only when media points exist, which is why the rest
                // of the code checks mediaPointInfoView for null.
                mediaPointInfoView = new MediaPointInfoView(context, INCore.getInstance().getConfiguration().getMediaUrl(), this);
                mediaPointInfoView.setTintColor(tintColor);
            }
            mediaLayerReady = true;
        }
        else if (itemsClass == INTour.class) {
            if (building.Tours != null && building.Tours.size() > 0) {
                // The tour sheet is created only for buildings with tours; if
                // setShouldShowTours(true) was called earlier, the picker opens now.
                tourBottomSheet = new TourBottomSheet(context, this);
                toursButton.setHidden(false);
                if (shouldShowTours)
                    showToursView();
            }
            toursLayerReady = true;
        }
        else if (itemsClass == INPanoramaPoint.class) {
            if (building.PanoramaPoints != null && building.PanoramaPoints.size() > 0) {
                roomsLayer.drawPanoramaPoints();
                if (globeMapLayer != null)
                    globeMapLayer.buildPanoramaViews();
            }
            panoramasLayerReady = true;
        }
        else if (itemsClass == INInfomatPoint.class) {
            if (building.InfomatPoints != null && building.InfomatPoints.size() > 0) {
                roomsLayer.drawInfomatPoints();
                if (globeMapLayer != null)
                    globeMapLayer.buildInfomatViews();
            }
            infomatsLayerReady = true;
        }
        else if (itemsClass == INMapARPoint.class) {
            // The AR button is revealed whenever it exists, even without map AR points.
            if (arButton != null)
                arButton.setHidden(false);
            if (building.MapARPoints != null && building.MapARPoints.size() > 0) {
                roomsLayer.drawMapARPoints();
                if (globeMapLayer != null)
                    globeMapLayer.buildMapARViews();
            }
            arPointsLayerReady = true;
        }
        else if (itemsClass == INDevicePoint.class) {
            // Device markers are drawn only in tool mode and only when devices exist.
            if (building.DevicePoints != null && building.DevicePoints.size() > 0)
                if (INCore.getInstance().getConfiguration().isTool())
                    roomsLayer.drawDevices();
            devicesLayerReady = true;
        }
        // Runs after every layer; only the call that finds all fifteen flags set fires the ready
        // sequence.
        checkLayersReady();
        if (delegate != null)
            delegate.onBuildingLayerReady(this, itemsClass);
        // Taps are handled again once this layer is finished.
        drawingLayer = false;
    }

    /**
     * Runs when the whole-graph finder is prepared. It marks routing ready and prepares a second
     * finder over the same points for nearest-room lookups.
     */
    private void onGraphPointsLoaded(Object o) {
        if (building == null) return;
        pathfinderReady = true;
        roomRouteFinder = new RouteFinder(building, building.GraphPoints, false);
        roomRouteFinder.prepare(this::onGraphEdgesReady);
    }

    /**
     * Graph edges are drawn only in tool mode, and the drawing is queued through INDispatch.
     */
    private void onGraphEdgesReady(Object o) {
        if (building == null) return;
        if (INCore.getInstance().getConfiguration().isTool())
            INDispatch.getInstance().executeOn(0, this::drawGraphEdges);
    }

    /**
     * For each floor view in tool mode, rebuilds its graph layer. Every edge with either end on
     * that floor is drawn, so an edge between floors appears on both, and then every graph point
     * of the floor is drawn at its X and Y.
     */
    private void drawGraphEdges() {
        if (building == null) return;
        if (roomsLayer != null) {
            BuildingMapView mapView = roomsLayer;
            for (int i = 0; i < mapView.floorViews.size(); i++) {
                FloorView floorView = mapView.floorViews.get(i);
                if (floorView.graphLayer != null) {
                    FloorContainer graphLayer = floorView.graphLayer;
                    graphLayer.removeAllViews();
                    if (graphLayer.floor != null && graphLayer.floor.Building != null && graphLayer.floor.Building.GraphEdges != null) {
                        int edgeCount = graphLayer.floor.Building.GraphEdges.size();
                        for (int j = 0; j < edgeCount; j++) {
                            INGraphEdge edge = graphLayer.floor.Building.GraphEdges.get(j);
                            // edges touching this floor from either end
                            if (edge.FirstPoint != null && edge.FirstPoint.Floor == graphLayer.floor
                                    || edge.SecondPoint != null && edge.SecondPoint.Floor == graphLayer.floor)
                                graphLayer.addView(new GraphEdgeView(graphLayer.context, edge.FirstPoint, edge.SecondPoint));
                        }
                        ArrayList<INGraphPoint> points = graphLayer.floor.GraphPoints;
                        int pointCount = points.size();
                        for (int j = 0; j < pointCount; j++) {
                            INGraphPoint point = points.get(j);
                            GraphPointView pointView = new GraphPointView(graphLayer.context, point);
                            pointView.setX(point.X);
                            pointView.setY(point.Y);
                            graphLayer.addView(pointView);
                        }
                    }
                }
            }
            // After the map is ready the flags have already been reset, so in that case this call
            // only re-applies the tint colour.
            checkLayersReady();
        }
    }

    /**
     * Also clears hasCells and mapReady, so callers that must keep the map usable, such as
     * onInfomatLayerRefreshed, restore mapReady afterwards.
     */
    private void resetLayerFlags() {
        floorsLayerReady = false;
        polygonsLayerReady = false;
        roomsLayerReady = false;
        ownersLayerReady = false;
        iconsLayerReady = false;
        beaconsLayerReady = false;
        cellsLayerReady = false;
        localCellsLayerReady = false;
        graphLayerReady = false;
        mediaLayerReady = false;
        toursLayerReady = false;
        panoramasLayerReady = false;
        infomatsLayerReady = false;
        arPointsLayerReady = false;
        hasCells = false;
        devicesLayerReady = false;
        mapReady = false;
    }

    /**
     * Applies the tint on every call, then fires once all fifteen layer flags are set. Resetting
     * the flags right after means later layer redraws cannot fire it again, and mapReady must be
     * set before startNavigationIfPermitted or that call would refuse.
     */
    private void checkLayersReady() {
        setTintColor(tintColor);
        if (!floorsLayerReady) return;
        if (!polygonsLayerReady) return;
        if (!roomsLayerReady) return;
        if (!ownersLayerReady) return;
        if (!iconsLayerReady) return;
        if (!beaconsLayerReady) return;
        if (!cellsLayerReady) return;
        if (!localCellsLayerReady) return;
        if (!graphLayerReady) return;
        if (!mediaLayerReady) return;
        if (!toursLayerReady) return;
        if (!panoramasLayerReady) return;
        if (!infomatsLayerReady) return;
        if (!arPointsLayerReady) return;
        if (!devicesLayerReady) return;
        if (delegate != null)
            delegate.onBuildingMapReady(this, building);
        resetLayerFlags();
        showLayer(BuildingMapView.class);
        mapReady = true;
        startNavigationIfPermitted();
    }

    /**
     * Pushes one colour to every tintable view. floorsButton, microphoneButton, routeButton and
     * the others are used without null checks, so this needs setBuilding to have created them; in
     * tool mode the measuring button, crosshair and heading label must exist too.
     */
    void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        if (button3d != null)
            button3d.setTintColor(this.tintColor);
        if (toursButton != null)
            toursButton.setTintColor(this.tintColor);
        floorsButton.setTintColor(this.tintColor);
        microphoneButton.setTintColor(this.tintColor);
        routeButton.setTintColor(this.tintColor);
        navigationButton.setTintColor(this.tintColor);
        floorPicker.tintColor = this.tintColor;
        globeButton.setTintColor(this.tintColor);
        badgeView.setTintColor(this.tintColor);
        floorSelector.setTintColor(this.tintColor);
        if (shareButton != null)
            shareButton.setTintColor(this.tintColor);
        floorNameView.setTextColor(this.tintColor);
        connectivityView.setTextColor(this.tintColor);
        if (tourBottomSheet != null)
            tourBottomSheet.setTintColor(this.tintColor);
        if (INCore.getInstance().getConfiguration().isTool()) {
            measuringButton.setTintColor(this.tintColor);
            crosshairView.setTextColor(this.tintColor);
            headingView.setTextColor(this.tintColor);
        }
    }

    //endregion
    //region Floors

    public int getCurrentFloorIndex() {
        return currentFloorIndex;
    }

    /**
     * Pans the map to the user, then screenshots it; the share button appears only in
     * onFloorReady, after the first position fix has set userPosition.
     */
    private void onShareClick(View v) {
        roomsLayer.moveToPoint(userPosition, this::takeScreenshot);
    }

    private void takeScreenshot(Object o) {
        // The screenshot is taken with the current activity and the user's position, and the
        // result is passed on to onScreenshotReady.
        INUtils.takeScreenShot(this, INCore.getInstance().getCurrentActivity(), userPosition, this::onScreenshotReady);
    }

    /**
     * A null bitmap ends the flow silently. Otherwise the share dialog gets the screenshot
     * labelled "2d", the current application, building, floor and user position.
     */
    private void onScreenshotReady(Object o) {
        if (o != null) {
            Bitmap screenShot = (Bitmap) o;
            INFloor floor = building.Floors.get(currentFloorIndex);
            ShareDialogHelper dialog = new ShareDialogHelper(context);
            dialog.createDialog(screenShot, "2d", INCore.getInstance().getService().currentApplication, building, floor, userPosition, INCore.getInstance().getService().currentProfile);
        }
    }

    /**
     * Toggles the floor dropdown; it does nothing for a building without floors.
     */
    private void onFloorsClick(View sender) {
        if (building.Floors == null || building.Floors.size() == 0)
            return;
        if (floorPicker != null) {
            if (floorPicker.getVisibility() == GONE)
                floorPicker.setVisibility(VISIBLE);
            else
                floorPicker.setVisibility(GONE);
        }
    }

    /**
     * Always refreshes the floor name, picker selection and badge. Only a real change of index
     * switches the 2D and 3D maps and tells the delegate, so selecting the current floor again is
     * cheap; moving from floor 0 to 2, for example, triggers all three.
     */
    private void selectFloor(INFloor newFloor) {
        if (building == null) return;
        if (building.Floors == null) return;
        INFloor selFloor = newFloor;
        int newFloorIndex = building.getFloorIndexByFloorId(selFloor.Id);
        floorNameView.setText(selFloor.Name);
        floorPicker.setSelectedFloor(newFloorIndex);
        badgeView.setBadgeCount(selFloor.Number2);
        if (currentFloorIndex == newFloorIndex)
            return;
        currentFloorIndex = newFloorIndex;
        if (roomsLayer != null)
            roomsLayer.setFloor(selFloor);
        if (globeMapLayer != null)
            globeMapLayer.selectFloor(selFloor);
        if (delegate != null)
            delegate.onFloorChanged(this, selFloor);
    }

    @Override
    public void onFloorSelected(FloorPickerView floorPickerView, int selectedFloor) {
        INFloor selFloor = building.Floors.get(selectedFloor);
        selectFloor(selFloor);
    }

    /**
     * Shows the floor of the first room, then selects the whole list; null or empty lists are
     * ignored.
     */
    public void selectRooms(ArrayList<INRoom> arrayList) {
        if (arrayList == null) return;
        if (arrayList.size() <= 0) return;
        INFloor floor = arrayList.get(0).Floor;
        selectFloor(floor);
        roomsLayer.selectRooms(arrayList);
    }

    //endregion
    //region Rooms

    @Override
    public void onSelect(FrameLayout overlay, ArrayList<INRoom> rooms) {
        selectMediaPoint((INMediaPoint) null);
        if (rooms.size() == 1) {
            INRoom selRoom = rooms.get(0);
            if (selRoom.Owner != null)
                roomInfoView.setRoom(selRoom);
        }
        if (delegate != null)
            delegate.onRoomsSelected(this, rooms);
    }

    @Override
    public void onMakeRoute(RoomInfoView view, INRoom inRoom) {
        // Opens the route marker with this room already filled in, rather than computing a route
        // immediately.
        routeToRoom(inRoom, true);
    }

    @Override
    public void onClose(RoomInfoView view) {
        if (delegate != null)
            delegate.onRoomInfoViewClosed(this);
    }

    //endregion
    //region Layout

    private void onToggle3dClick(View sender) {
        if (viewMode == AppConstants.MODE_2D) {
            viewMode = AppConstants.MODE_3D;
            if (button3d != null)
                button3d.setImageResource(R.drawable.icon_2d);
        }
        else {
            viewMode = AppConstants.MODE_2D;
            if (button3d != null)
                button3d.setImageResource(R.drawable.icon_3d);
        }
        viewMode = viewMode;
        if (viewMode == AppConstants.MODE_2D)
            showLayer(BuildingMapView.class);
        else
            showLayer(IndoorMapOverlay.class);
    }

    //endregion
    //region Navigation

    final void startNavigationIfPermitted() {
        if (!mapReady)
            return;
        if (building == null)
            return;
        if (INCore.getInstance().getNavigation().isGpsEnabled())
            INCore.getInstance().getPermissionsManager(fragment).requestLocationPermission(this::onNavigationPermissionResult);
    }

    /**
     * On grant, the engine gets the building and this view as listener and is prepared. The floor,
     * route-fit and initial-route flags are reset so the first fix re-centres the map and refits
     * any route. Denial stops navigation and detaches the listener.
     */
    private void onNavigationPermissionResult(Object o) {
        boolean granted = (boolean) o;
        if (granted) {
            INCore.getInstance().getNavigation().setBuilding(building);
            INCore.getInstance().getNavigation().listener = this;
            INCore.getInstance().getNavigation().prepare();
            floorReady = false;
            routeDrawn = false;
            initialRouteSent = false;
        }
        else
            INMapView.stopNavigation();
    }

    /**
     * Stops the engine but keeps this view as its listener, unlike stopNavigation.
     */
    static void pauseNavigation() {
        INCore.getInstance().getNavigation().stop();
    }

    private static void stopNavigation() {
        INCore.getInstance().getNavigation().stop();
        INCore.getInstance().getNavigation().listener = null;
    }

    /**
     * Same GPS and permission gate as navigation, but starts only location updates, which arrive
     * in onLocation.
     */
    final void startLocatingIfPermitted() {
        if (INCore.getInstance().getNavigation().isGpsEnabled())
            INCore.getInstance().getPermissionsManager(fragment).requestLocationPermission(this::onLocatingPermissionResult);
    }

    private void onLocatingPermissionResult(Object o) {
        boolean granted = (boolean) o;
        if (granted) {
            INCore.getInstance().getNavigation().locationCallback = this;
            INCore.getInstance().getNavigation().startLocating();
        }
        else
            INMapView.stopLocating();
    }

    static void pauseLocating() {
        INCore.getInstance().getNavigation().stopLocating();
    }

    private static void stopLocating() {
        INCore.getInstance().getNavigation().stopLocating();
        INCore.getInstance().getNavigation().locationCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ActivityCodes.REQUEST_NAVIGATION && resultCode == ActivityCodes.RESULT_OK)
            startNavigationIfPermitted();
    }

    @Override
    public void onStart(IndoorLocationEngine engine) {
        navigationButton.setImageResource(R.drawable.icon_navigation_selected);
        routeUpdateCounter = 0x7fffffff;
        trackCounter = 0x7fffffff;
    }

    @Override
    public void onPrepared(IndoorLocationEngine engine) {
        if (INCore.getInstance().getConfiguration().isTool()) {
            BuildingMapView mapView = roomsLayer;
            for (int i = 0; i < mapView.floorViews.size(); i++) {
                FloorView floorView = mapView.floorViews.get(i);
                if (floorView.imageLayer != null) {
                    BeaconLabelLayer layer = floorView.imageLayer;
                    layer.removeAllViews();
                    ArrayList<INBeaconPoint> points = layer.floor.ReverseBeaconPoints;
                    int count = points.size();
                    for (int j = 0; j < count; j++) {
                        INBeaconPoint point = points.get(j);
                        BeaconMarkerView marker = new BeaconMarkerView(layer.context, point);
                        marker.setX(point.X);
                        marker.setY(point.Y);
                        marker.setPivotX(layer.getTranslationX());
                        marker.setPivotY(layer.getTranslationY());
                        layer.addView(marker);
                    }
                }
            }
        }
    }

    @Override
    public void onStop(IndoorLocationEngine engine) {
        navigationButton.setImageResource(R.drawable.icon_navigation);
    }

    @Override
    public void onCells(IndoorLocationEngine engine, ArrayList<INCellBase> current, ArrayList<INCellBase> finished) {
        if (INCore.getInstance().getConfiguration().isTool())
            INDispatch.getInstance().executeOn(0, this::drawCellsAndMeasurements);
    }

    /**
     * Recolours every cell marker by its State as an index into the marker's colour array. Cells
     * in state 1 also get a ring whose radius is Distance times Mscale, for example 2.0 times 10
     * gives 20.
     */
    private void drawCellsAndMeasurements() {
        if (roomsLayer != null) {
            BuildingMapView mapView = roomsLayer;
            for (int i = 0; i < mapView.floorViews.size(); i++) {
                FloorView floorView = mapView.floorViews.get(i);
                if (floorView.sectionLayer != null) {
                    FloorLayout layer = floorView.sectionLayer;
                    int childCount = layer.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        CellMarkerView marker = (CellMarkerView) layer.getChildAt(j);
                        marker.backgroundView.setFillColor(marker.colors[marker.cell.State]);
                        if (marker.borderView != null) {
                            // a cell in state 1 shows its distance as a circle
                            if (marker.cell.State == 1) {
                                Path path = new Path();
                                float scale = marker.cell.Floor.Building.Mscale;
                                path.addCircle(0.0F, 0.0F, marker.cell.Distance * scale, Path.Direction.CW);
                                marker.borderView.setPath(path, null, null);
                                marker.borderView.setStrokeColor(marker.colors[marker.cell.State], 1.0F);
                            }
                            else
                                marker.borderView.setPath(null, null, null);
                        }
                    }
                }
            }
            // Local cells are refreshed after the cell markers.
            roomsLayer.updateLocalCellStates();
        }
    }

    @Override
    public void onPosition(IndoorLocationEngine engine, float x, float y, int floor) {
        if (!INCore.getInstance().getIsNavigationEnabled()) return;
        // The floor selector is notified even for fixes that the floor check below rejects.
        if (floorSelector != null)
            floorSelector.notifyPositionUpdated();
        // Fixes with floor -1 or an index beyond building.Floors are dropped here, before any
        // counters change.
        if (floor == -1 || building.Floors == null || building.Floors.size() <= 0 || building.Floors.size() <= floor) return;
        stepCounter++;
        if (userPosition == null)
            userPosition = new PointF(x, y);
        INFloor fl = building.Floors.get(floor);
        // A fresh graph point is built for each fix so that snapping can replace it without
        // touching the previous one.
        currentGraphPoint = new INGraphPoint();
        currentGraphPoint.Id = 0L;
        currentGraphPoint.X = x;
        currentGraphPoint.Y = y;
        currentGraphPoint.Floor = fl;
        currentGraphPoint.FloorId = fl.Id;
        // With snapping enabled, the route-only finder wins when ready, pulling the user onto the
        // active route; otherwise the whole graph is used. Each needs its adjacency data.
        if (building.SnapUserToGraph == 1) {
            if (pointRouteFinder != null && pointRouteFinder.ready) {
                if (pointRouteFinder.adjacency != null)
                    currentGraphPoint = pointRouteFinder.projectOntoGraph(currentGraphPoint);
            }
            else if (graphRouteFinder != null && graphRouteFinder.ready) {
                if (graphRouteFinder.adjacency != null)
                    currentGraphPoint = graphRouteFinder.projectOntoGraph(currentGraphPoint);
            }
        }
        floorPicker.highlightFloor(floor);
        floorSelector.setCurrentFloorIndex(floor);
        // Markers are redrawn only when the snapped point moved or the floor is not yet ready, so
        // repeated identical fixes do no map work.
        if (userPosition.x != currentGraphPoint.X || userPosition.y != currentGraphPoint.Y || floorReady == false) {
            userPosition.x = currentGraphPoint.X;
            userPosition.y = currentGraphPoint.Y;
            roomsLayer.setRoutePoint(currentGraphPoint, graphRouteFinder);
            if (globeMapLayer != null) {
                IndoorMapOverlay overlay = globeMapLayer;
                PointF position = userPosition;
                // A negative coordinate hides the 3D marker; otherwise it is placed first and made
                // visible, or simply moved if already visible.
                if (!(position.x < 0.0F) && !(position.y < 0.0F)) {
                    if (!overlay.userPointOverlay.rootObject.isVisible()) {
                        UserPointOverlay userPointOverlay = overlay.userPointOverlay;
                        Vector3 vector = new Vector3(position.x, position.y, 0.0);
                        userPointOverlay.rootObject.setPosition(vector);
                        overlay.userPointOverlay.rootObject.setVisible(true);
                    }
                    else
                        overlay.userPointOverlay.rootObject.setPosition(new Vector3(position.x, position.y, 0.0));
                }
                else
                    overlay.userPointOverlay.rootObject.setVisible(false);
            }
        }
        // The floor is copied into a local for the lambda, and the queued onFloorReady selects
        // that floor and sets floorReady.
        if (!floorReady) {
            INFloor flToShow = fl;
            INDispatch.getInstance().executeOn(0, () -> onFloorReady(flToShow));
        }
        INRoom fRoom = null;
        INRoom tRoom = null;
        fRoom = roomMarker.startRoom;
        tRoom = roomMarker.finishRoom;
        // With both route rooms chosen, re-routes to the finish room. Otherwise, with more than
        // two route points, it re-routes to the next-to-last point; for a five-point route that is
        // the point at index 3.
        if (pointRouteFinder != null && pointRouteFinder.ready && routePoints != null) {
            if (fRoom != null && tRoom != null)
                pointRouteFinder.routeFromPointToRoom(currentGraphPoint, tRoom, this::onRouteInfoReady);
            else if (routePoints.size() > 2)
                pointRouteFinder.routeBetweenPoints(currentGraphPoint, routePoints.get(routePoints.size() - 2), this::onRouteInfoReadyFromPoint);

        }
        if (roomRouteFinder != null && roomRouteFinder.ready) {
            // The counter is reset when it exceeds 4 and then incremented, so lookups run on the
            // first fix and then on every fifth: counts 1, 2, 3, 4, 5 and the next fix runs again.
            if (routeUpdateCounter > 4) {
                routeUpdateCounter = 0;
                if (currentGraphPoint != null)
                    roomRouteFinder.nearestRooms(currentGraphPoint, building, this::onNearestRoomsReady);
            }
            routeUpdateCounter++;
        }
        // Reset when above 1 and incremented after, so a track point goes out on the first fix and
        // then every second fix.
        if (trackCounter > 1) {
            trackCounter = 0;
            INTrackPoint trackPoint = new INTrackPoint();
            String tag = null;
            // The track tag is the fingerprint's pseudo-unique id when present, otherwise the
            // Android id; currentApplication must be set on the service.
            INFingerprint fingerprint = INCore.getInstance().getService().currentApplication.Fingerprint;
            if (fingerprint != null && fingerprint.getPseudoUniqueID() != null)
                tag = fingerprint.getPseudoUniqueID();
            else
                tag = INUtils.getAndroidId(context);
            trackPoint.Tag = tag;
            // Track points carry the raw engine coordinates, not the snapped ones.
            trackPoint.X = x;
            trackPoint.Y = y;

            trackPoint.FloorId = fl.Id;
            trackPoint.CreatedAt = 0L;
            trackPoint.UpdatedAt = 0L;
            trackPoint.ApplicationId = building.ApplicationId;
            trackPoint.Deleted = 0;
            trackPoint.Floor = fl;
            INCore.getInstance().getService().sendTrackPoint(trackPoint, INMapView::ignoreResult);
        }
        trackCounter++;
        // The AR view follows the snapped position and asks the service for map AR points near it.
        if (arController != null) {
            arController.updateUserPosition(currentGraphPoint);
            INCore.getInstance().getService().requestGraphPointUpdate(building, currentGraphPoint, this::onMapArPointsLoaded);
        }
    }

    private static void ignoreResult(Object o) {

    }

    /**
     * Runs on the dispatcher after the first fix: shows the user's floor, centres on the user,
     * reveals sharing and marks the floor as ready so later fixes skip this step.
     */
    private void onFloorReady(INFloor fl) {
        selectFloor(fl);
        roomsLayer.moveToPoint(userPosition, null);
        if (shareButton != null)
            shareButton.setVisibility(View.VISIBLE);
        floorReady = true;
    }

    @SuppressWarnings("unchecked")
    private void onRouteInfoReady(Object o) {
        // Both re-route callbacks receive the new list of route points and hand it to updateRoute.
        ArrayList<INGraphPoint> values = (ArrayList<INGraphPoint>) o;
        updateRoute(values);
    }

    @SuppressWarnings("unchecked")
    private void onRouteInfoReadyFromPoint(Object o) {
        ArrayList<INGraphPoint> values = (ArrayList<INGraphPoint>) o;
        updateRoute(values);
    }

    /**
     * The result itself is not read; room labels are refreshed from building.Rooms only while the
     * route marker is visible.
     */
    private void onNearestRoomsReady(Object o) {
        if (roomMarker.getVisibility() == VISIBLE)
            roomMarker.refreshRooms(building.Rooms);
    }

    /**
     * AR points near the user are handed to the controller, which reports the changed set back to
     * onMapArPointsChanged.
     */
    private void onMapArPointsLoaded(Object o) {
        ArrayList list = (ArrayList) o;
        if (arController != null)
            arController.updateMapARPointsAndARAssets(list, this::onMapArPointsChanged);
    }

    /**
     * Highlights each 2D AR marker whose point is in the returned list, matched by reference, and
     * un-highlights the rest.
     */
    @SuppressWarnings("unchecked")
    private void onMapArPointsChanged(Object o) {
        ArrayList<INMapARPoint> points = (ArrayList<INMapARPoint>) o;
        if (roomsLayer != null) {
            BuildingMapView mapView = roomsLayer;
            for (int i = 0; i < mapView.floorViews.size(); i++) {
                FloorView floorView = mapView.floorViews.get(i);
                if (floorView.routeLayer != null) {
                    ARPointFloorLayout layer = floorView.routeLayer;
                    for (int j = 0; j < layer.getChildCount(); j++) {
                        ARPointView pointView = (ARPointView) layer.getChildAt(j);
                        pointView.setShapeSelected(false);
                        for (INMapARPoint point : points) {
                            if (point == pointView.point && point != null) {
                                pointView.setShapeSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    //endregion
    //region Compass

    @Override
    public void onRangeRaw(IndoorLocationEngine engine, ArrayList<INRawBeacon> beacons, ArrayList<INRawDevice> devices) {
        if (scannerPicker != null && scannerPicker.getVisibility() == View.VISIBLE) {
            scannerPicker.setBeacons(beacons);
            scannerPicker.setDevices(devices);
        }
        if (roomsLayer.getVisibility() == View.VISIBLE) {
            BuildingMapView mapView = roomsLayer;
            for (int i = 0; i < mapView.floorViews.size(); i++) {
                FloorView floorView = mapView.floorViews.get(i);
                if (floorView.beaconLayer != null) {
                    BeaconLayer layer = floorView.beaconLayer;
                    int childCount = layer.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        BeaconMarkerView marker = (BeaconMarkerView) layer.getChildAt(j);
                        // The beacon's State indexes its marker's colour array.
                        marker.outerShape.setFillColor(marker.colors[marker.beaconPoint.State]);
                        if (marker.innerShape != null) {
                            // a beacon in state 1 shows its measured distance as a circle
                            if (marker.beaconPoint.State == 1) {
                                Path path = new Path();
                                // The ring radius is the average of the beacon's distance samples,
                                // used as is without Mscale scaling, unlike the cell rings.
                                path.addCircle(0.0F, 0.0F, marker.beaconPoint.Distances.average(), Path.Direction.CW);
                                marker.innerShape.setPath(path, null, null);
                                marker.innerShape.setStrokeColor(marker.colors[marker.beaconPoint.State], 1.0F);
                            }
                            else
                                marker.innerShape.setPath(null, null, null);
                        }
                    }
                }
            }
            // Device markers are refreshed after the beacon markers.
            roomsLayer.updateDeviceStates();
        }
    }

    @Override
    public void onHeading(IndoorLocationEngine engine, float degrees) {
        if (INCore.getInstance().getConfiguration().isTool()) {
            String heading = String.valueOf((int) degrees) + "\u00B0";
            headingView.setText(heading);

        }
    }

    @Override
    public void onBearing(IndoorLocationEngine engine, float degrees) {
        float angle = degrees + building.MapNorth;
        if (roomsLayer != null) {
            BuildingMapView mapView = roomsLayer;
            for (int i = 0; i < mapView.floorViews.size(); i++) {
                if (mapView.currentPoint != null && mapView.building2.getFloorIndexByFloorId(mapView.currentPoint.FloorId) == i)
                    mapView.floorViews.get(i).rotateUser(angle);
            }
        }
        if (globeMapLayer != null) {
            UserPointOverlay userPointOverlay = globeMapLayer.userPointOverlay;
            // In 3D the stored angle goes into the marker's x rotation component.
            userPointOverlay.rotation = angle;
            userPointOverlay.rootObject.setRotation(new Vector3(userPointOverlay.rotation, 0.0, 0.0));
        }
    }

    public boolean getIsPathfinderReady() {
        return pathfinderReady;
    }

    @Override
    public void onDisplacement(IndoorLocationEngine engine, PointF displacement) {

    }

    @Override
    public void onMagnetic(IndoorLocationEngine engine, MagneticReading reading) {

    }

    //endregion
    //region Direction Search

    private void onRouteClick(View sender) {
        if (roomMarker.getVisibility() == GONE)
            roomMarker.setVisibility(VISIBLE);
        else
            roomMarker.setVisibility(GONE);
    }

    /**
     * Fills the room picker with this room and shows it; does nothing before setBuilding has
     * created the picker.
     */
    public final void routeToRoom(INRoom room, boolean opened) {
        if (roomMarker == null) return;
        roomMarker.markRoom(room, opened);
        roomMarker.setVisibility(VISIBLE);
    }

    @Override
    public void onStartAndFinishRoom(RoomMarker roomMarker, INRoom startRoom, INRoom finishRoom) {
        if (graphRouteFinder == null || !graphRouteFinder.ready) return;
        clearRouteState();
        if (startRoom != null && startRoom.Id > 0L && finishRoom != null) {
            INFloor floor = startRoom.Floor;
            if (floor != null)
                selectFloor(floor);
            routePoints = null;
            pointRouteFinder = null;
            graphRouteFinder.routeBetweenRooms(startRoom, finishRoom, this::onRouteResultReady);
        }
        else if (startRoom != null && startRoom.Id < 0L && finishRoom != null && currentGraphPoint != null)
            graphRouteFinder.routeFromPointToRoom(currentGraphPoint, finishRoom, this::onRoutePointsReady);
    }

    @SuppressWarnings("unchecked")
    private void onRouteResultReady(Object o) {
        ArrayList<INGraphPoint> nnn = (ArrayList<INGraphPoint>) o;
        if (globeMapLayer != null)
            globeMapLayer.buildPathLayers(nnn);
        if (nnn != null) {
            applyRouteLayers(nnn);
            graphRouteFinder.routeDirections(nnn, this::onRouteDirectionsReady);
        }
    }

    @SuppressWarnings("unchecked")
    private void onRouteDirectionsReady(Object o) {
        ArrayList<INRouteInfo> routeInfos = (ArrayList<INRouteInfo>) o;
        if (routeInfos != null && routeInfos.size() > 0) {
            routeInfoView.setRoutesInfo(routeInfos);
            routeInfoView.setVisibility(VISIBLE);
            routeMetricsView.setInitialRouteInfos(routeInfos);
            routeMetricsView.setVisibility(GONE);
            roomMarker.setTopMargin(INUtils.dpToPx(45.0F));
            roomsLayer.drawRouteLabels(routeInfos);
        }
    }

    @SuppressWarnings("unchecked")
    private void onRoutePointsReady(Object o) {
        ArrayList<INGraphPoint> nnn = (ArrayList<INGraphPoint>) o;
        prepareRoutePoints(nnn);
    }

    /**
     * Stores the route from the user's position. A route of one point or none gets no finder;
     * otherwise a finder over just these points is prepared, and onPosition waits on its ready
     * flag before using it.
     */
    private void prepareRoutePoints(ArrayList<INGraphPoint> nnn) {
        routePoints = nnn;
        if (routePoints == null) return;
        if (routePoints.size() <= 1) return;
        pointRouteFinder = new RouteFinder(building, routePoints, true);
        pointRouteFinder.prepare(INMapView::onPointRouteFinderReady);
    }

    /**
     * Redraws the route and requests directions only when the route-only finder exists and is
     * ready and a route was found.
     */
    private void updateRoute(ArrayList<INGraphPoint> nnn) {
        if (pointRouteFinder == null) return;
        if (nnn == null) return;
        if (pointRouteFinder.ready == false) return;
        applyRouteLayers(nnn);
        pointRouteFinder.routeDirections(nnn, this::onCurrentRouteReady);
    }

    @SuppressWarnings("unchecked")
    private void onCurrentRouteReady(Object o) {
        ArrayList<INRouteInfo> routeInfos = (ArrayList<INRouteInfo>) o;
        if (routeInfos != null && routeInfos.size() > 0 && roomMarker != null) {
            routeInfoView.setRoutesInfo(routeInfos);
            routeInfoView.setVisibility(VISIBLE);
            if (initialRouteSent == false) {
                routeMetricsView.setInitialRouteInfos(routeInfos);
                initialRouteSent = true;
            }
            routeMetricsView.setCurrentRoutesInfo(routeInfos);
            routeMetricsView.setVisibility(VISIBLE);
            roomMarker.setTopMargin(INUtils.dpToPx(45.0F));
            roomsLayer.drawRouteLabels(routeInfos);
            if (arController != null)
                arController.updateRouteInfoPoints(routeInfos);
        }
    }

    /**
     * Hides the room picker and draws the path in 2D and 3D; the map is fitted to the route only
     * on its first drawing.
     */
    private void applyRouteLayers(ArrayList<INGraphPoint> nnn) {
        if (nnn == null) return;
        roomMarker.setVisibility(View.GONE);
        roomsLayer.drawRoutePath(nnn);
        if (globeMapLayer != null)
            globeMapLayer.buildPathLayers(nnn);
        if (!routeDrawn) {
            routeDrawn = true;
            roomsLayer.fitRouteToFloor(nnn);
        }
    }

    /**
     * Removes route drawings and re-arms the fit and initial-metrics behaviour for the next route.
     */
    private void clearRouteState() {
        roomsLayer.clearRouteLayers();
        routeDrawn = false;
        initialRouteSent = false;
    }

    @Override
    public void onClose(RouteInfoView routeInfoView) {
        resetRouteViews();
        clearRouteState();
    }

    /**
     * A null start room is ignored while navigation is disabled. Otherwise old route drawings are
     * cleared before the picker gets the new pair, which later reaches onStartAndFinishRoom.
     */
    public void setStartAndFinishRoom(INRoom startRoom, INRoom finishRoom) {
        if (roomMarker == null) return;
        if (startRoom == null && !INCore.getInstance().getIsNavigationEnabled()) return;
        clearRouteState();
        roomMarker.setStartAndFinishRoom(startRoom, finishRoom);
    }

    /**
     * Drops the live route and its finder, hides the info, metrics and room picker, and restores
     * the picker's top margin.
     */
    private void resetRouteViews() {
        pendingRoutePoints = null;
        pointRouteFinder = null;
        routePoints = null;
        routeInfoView.setVisibility(View.GONE);
        routeMetricsView.setVisibility(View.GONE);
        roomMarker.setTopMargin(INUtils.dpToPx(0.0F));
        roomMarker.setVisibility(View.GONE);
        roomMarker.clearMarkers();
        roomsLayer.graphPoints = null;
    }

    @Override
    public void onSelect(FrameLayout overlay, INRouteInfo routeInfo) {
        ArrayList<INGraphPoint> routePoints = routeInfo.NextRouteInfo.getRoute();
        INFloor floor = routePoints.get(routePoints.size() - 1).Floor;
        selectFloor(floor);
        routeInfoView.setCurrentRouteInfo(routeInfo.NextRouteInfo);
    }

    @Override
    public void onDrawRouteInfo(RouteInfoView v, INRouteInfo info) {

    }

    @Override
    public void onClearRouteInfo(RouteInfoView v, int index) {

    }

    //endregion
    //region Measuring

    private void onMeasuringClick(View view) {
        measurementMenu.setVisibility(VISIBLE);
        measurementMenu.setClickable(true);
    }

    @Override
    public void onCreateCellClick() {
        measurementMenu.setVisibility(GONE);
        Point point = getMeasurementPoint();
        if (point != null) {
            INFloor floor = building.Floors.get(currentFloorIndex);
            INLocalCell newCell = new INLocalCell();
            newCell.Id = null;
            newCell.FloorId = floor.Id;
            newCell.X = point.x;
            newCell.Y = point.y;
            newCell.CreatedAt = 0L;
            newCell.UpdatedAt = 0L;
            newCell.ApplicationId = building.ApplicationId;
            newCell.Deleted = 0;
            newCell.Floor = floor;
            newCell.BuildingId = building.Id;
            newCell.BeaconMeasurements = new ArrayList<>();
            newCell.WifiMeasurements = new ArrayList<>();
            INCore.getInstance().getNavigation().setBuilding(building);
            showMeasuringDialog(-1, newCell);
        }
    }

    @Override
    public void onDeleteCellClick() {
        measurementMenu.setVisibility(GONE);
        Point point = getMeasurementPoint();
        if (point != null) {
            INFloor floor = building.Floors.get(currentFloorIndex);
            for (int i = 0; i < floor.LocalCells.size(); i++) {
                INLocalCell cellToDelete = floor.LocalCells.get(i);
                float s = cellToDelete.Floor.Building.Mscale;
                float ss = s * 0.5f;
                RectF rect = new RectF(point.x - ss, point.y - ss, point.x + ss, point.y + ss);
                Point p = new Point((int) cellToDelete.X, (int) cellToDelete.Y);
                if (rect.contains(p.x, p.y)) {
                    INCore.getInstance().getService().deleteLocalCell(cellToDelete, this::onCellDeleted);
                    break;
                }
            }
        }
    }

    @Override
    public void onSyncCellsClick() {
        measurementMenu.setVisibility(GONE);
        if (syncProgress != null) {
            INCore.getInstance().getNavigation().stop();
            syncProgress.setProgress(0, 0);
            syncProgress.setVisibility(VISIBLE);
            INCore.getInstance().getService().loadLocalCellsForBuilding(building, this::onSyncProgress, this::onSyncFinished);
        }
    }

    @Override
    public void onScanClick() {
        measurementMenu.setVisibility(GONE);
        showLayer(ScannerPickerView.class);
        startNavigationIfPermitted();
    }

    @Override
    public void onCalibrateClick() {
        measurementMenu.setVisibility(GONE);
        showLayer(BeaconScannerPicker.class);
    }

    @Override
    public void onCancelClick() {
        measurementMenu.setVisibility(GONE);
    }

    /**
     * Both cell layers are redrawn after a deletion.
     */
    private void onCellDeleted(Object o) {
        roomsLayer.drawCells();
        roomsLayer.drawLocalCells();
    }

    private Point getMeasurementPoint() {
        // the map point under the centre of the crosshair
        Point point = roomsLayer.toGraphCoordinate(new Point((int) crosshairView.getX() + crosshairView.getWidth() / 2, (int) crosshairView.getY() + crosshairView.getHeight() / 2), roomsLayer.floorViews.get(roomsLayer.floorIndex));
        Rect rect = new Rect(0, 0, building.Mwidth, building.Mheight);
        if (rect.contains(point.x, point.y))
            return point;
        return null;
    }

    @SuppressWarnings("unchecked")
    private void onSyncProgress(Object o) {
        Pair<Float, Float> progress = (Pair<Float, Float>) o;
        String s = "Cells synchronization with progress = " + String.valueOf(progress.first);
        s += " ; measurements progress = " + String.valueOf(progress.second);
        if (syncProgress != null)
            syncProgress.setProgress(progress.first, progress.second);
    }

    /**
     * Hides the progress view and redraws both cell layers once syncing ends.
     */
    private void onSyncFinished(Object o) {
        if (syncProgress != null) {
            syncProgress.setProgress(0, 0);
            syncProgress.setVisibility(GONE);
        }
        if (roomsLayer != null) {
            roomsLayer.drawCells();
            roomsLayer.drawLocalCells();
        }
    }

    @Override
    public void onMeasurement(IndoorLocationEngine engine, int measurementNumber, INLocalCell cell, int angle, int measurementsRemain, int anglesRemain, int beaconsCount, int devicesCount) {
        String message = "measurementNumber = " + measurementNumber;
        message += "\nangleNumber = " + angle;
        message += "\nmeasurementsRemain = " + measurementsRemain;
        message += "\nanglesRemain = " + anglesRemain;
        message += "\nbeaconsCount = " + beaconsCount;
        message += "\ndevicesCount = " + devicesCount;
        if (progressDialog != null)
            progressDialog.setMessage(message);
        if (anglesRemain == 0 && measurementsRemain == 0) {
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
                INCore.getInstance().getService().saveLocalCell(cell, this::onMeasuringFinished);
                return;
            }
        }
        else if (measurementsRemain <= 0) {
            progressDialog.cancel();
            progressDialog = null;
            showMeasuringDialog(angle, cell);
        }
    }

    /**
     * Redraws the cells and stops the engine after a cell has been saved.
     */
    private void onMeasuringFinished(Object o) {
        roomsLayer.drawCells();
        roomsLayer.drawLocalCells();
        INCore.getInstance().getNavigation().stop();
    }

    /**
     * Asks whether to measure the next angle. Angles are steps of 90 degrees: with angle -1 the
     * title is the plain measuring text and the offer is 0, with angle 1 the title says 90 was
     * completed and the offer is 180.
     */
    private void showMeasuringDialog(int angle, INLocalCell cell) {
        String deg = context.getString(R.string.angle);
        // Capitalises only the first letter of the angle string for the title.
        String degree = deg.substring(0, 1).toUpperCase() + deg.substring(1);
        String title = angle == -1 ? context.getString(R.string.measuring) + "..."
                : degree + " " + String.valueOf(angle * 90) + " " + context.getString(R.string.completed) + "!";
        // held in an array so the confirm handler can clear it
        String[] message = {angle == -1 ? context.getString(R.string.begin_measurement_of_angle) + " 0?"
                : context.getString(R.string.begin_measurement_of_angle) + " " + String.valueOf((angle + 1) * 90) + "?"};
        // The engine is stopped while the dialog waits for an answer.
        INCore.getInstance().getNavigation().stop();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.INDialog);
        builder.setTitle(title);
        builder.setMessage(message[0]);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes, (dialogInterface, i) -> onMeasuringConfirmed(message, deg, angle, cell, dialogInterface, i));
        builder.setNegativeButton(R.string.no, INMapView::onMeasuringDeclined);
        progressDialog = builder.show();
    }

    /**
     * With GPS enabled, shows a cancellable measuring dialog titled with the angle to measure,
     * (angle + 1) times 90. The first angle also requests permission and sets up the engine; later
     * angles only switch the phase. Without GPS, a warning is shown instead.
     */
    private void onMeasuringConfirmed(String[] message, String deg, int angle, INLocalCell cell, DialogInterface dialogInterface, int which) {
        AlertDialog.Builder dialogBuilder;
        if (INCore.getInstance().getNavigation().isGpsEnabled()) {
            message[0] = "";
            dialogBuilder = new AlertDialog.Builder(context, R.style.INDialog);
            dialogBuilder.setTitle(context.getString(R.string.measuring) + " " + deg + " " + String.valueOf((angle + 1) * 90) + "...");
            dialogBuilder.setMessage(message[0]);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNegativeButton(R.string.cancel, INMapView::onCancelMeasuring);
            if (angle == -1)
                INCore.getInstance().getPermissionsManager(fragment).requestLocationPermission((o) -> onMeasuringPermissionResult(cell, o));
            else
                INCore.getInstance().getNavigation().setPhase(IndoorLocationEngine.Phase.MEASURING);
        }
        else {
            dialogBuilder = new AlertDialog.Builder(context, R.style.INDialog);
            dialogBuilder.setTitle(context.getString(R.string.permissions_request_title_gps));
            dialogBuilder.setMessage(context.getString(R.string.permissions_warning_message_gps));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNegativeButton(R.string.ok, INMapView::onGpsWarningOk);
        }
        progressDialog = dialogBuilder.show();
    }

    /**
     * On grant, the engine gets the cell, the building and a measurement index of 0 before
     * entering the measuring phase; denial restarts measuring.
     */
    private void onMeasuringPermissionResult(INLocalCell cell, Object o) {
        boolean granted = (boolean) o;
        if (granted) {
            IndoorLocationEngine navigation = INCore.getInstance().getNavigation();
            INBuilding building = this.building;
            navigation.currentCell = cell;
            navigation.building = building;
            navigation.measurementIndex = 0;
            navigation.setPhase(IndoorLocationEngine.Phase.MEASURING);
        }
        else
            INCore.getInstance().getNavigation().restartMeasuring();
    }

    /**
     * Cancelling, dismissing the GPS warning and declining all restart the measuring flow in the
     * engine.
     */
    private static void onCancelMeasuring(DialogInterface d, int x) {
        INCore.getInstance().getNavigation().restartMeasuring();
    }

    private static void onGpsWarningOk(DialogInterface d, int x) {
        INCore.getInstance().getNavigation().restartMeasuring();
    }

    private static void onMeasuringDeclined(DialogInterface d, int x) {
        INCore.getInstance().getNavigation().restartMeasuring();
    }

    //endregion
    //region Media Points

    private void focusMediaPoint(INMediaPoint m) {
        if (m != null) {
            INFloor floor = building.getFloorByFloorId(m.FloorId);
            selectFloor(floor);
        }
        roomsLayer.selectMediaPoint(m);
    }

    /**
     * Links every media marker to the tour point of the same media point, matched by reference, or
     * unlinks all when tourPoints is null. Re-applying the current selection redraws each marker;
     * every floor view needs a media layer.
     */
    private void updateTourPointsState(ArrayList<INTourPoint> tourPoints) {
        BuildingMapView mapView = roomsLayer;
        for (int i = 0; i < mapView.floorViews.size(); i++) {
            MediaPointFloorLayout layer = mapView.floorViews.get(i).mediaLayer;
            for (int j = 0; j < layer.getChildCount(); j++) {
                MediaPointView pointView = (MediaPointView) layer.getChildAt(j);
                pointView.tourPoint = null;
                if (tourPoints != null) {
                    for (INTourPoint tourPoint : tourPoints) {
                        if (tourPoint.MediaPoint == pointView.mediaPoint) {
                            pointView.tourPoint = tourPoint;
                            break;
                        }
                    }
                }
                pointView.setShapeSelected(pointView.selected);
            }
        }
    }

    /**
     * The map and the media sheet, when it exists, both follow the same selection, and null clears
     * both.
     */
    private void selectMediaPoint(INMediaPoint m) {
        roomsLayer.selectMediaPoint(m);
        if (mediaPointInfoView != null)
            mediaPointInfoView.setMediaPoint(m);
    }

    /**
     * With no tours or the tour sheet hidden, a media point is selected as a standalone item.
     * Otherwise the tap is matched against the open tour's points by id, and each match is shown in
     * the sheet.
     */
    @Override
    public void onSelect(FrameLayout overlay, INMediaPoint mediaPoint) {
        if (tourBottomSheet == null || tourBottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            roomInfoView.setRoom(null);
            if (delegate != null)
                delegate.onMediaPointSelected(this, mediaPoint);
            selectMediaPoint(mediaPoint);
            return;
        }
        INTour tour = tourBottomSheet.getTour();
        // Tour points are compared by media point Id with equals, so each tour point needs a media
        // point; every match is shown, with no break.
        for (int i = 0; i < tour.TourPoints.size(); i++) {
            INTourPoint tourPoint = tour.TourPoints.get(i);
            if (tourPoint.MediaPoint.Id.equals(mediaPoint.Id))
                tourBottomSheet.showTourPoint(tourPoint, i);
        }
    }

    @Override
    public void onClose(MediaPointInfoView mediaPointInfoView) {
        if (delegate != null)
            delegate.onMediaPointViewClosed(this);
        selectMediaPoint((INMediaPoint) null);
    }

    //endregion
    //region Events

    @Override
    public void onEventSelected(INObject obj) {
        if (obj instanceof INBuildingEvent)
            eventView.setBuildingEvent((INBuildingEvent) obj);
        else if (obj instanceof INOwnerEvent)
            eventView.setOwnerEvent((INOwnerEvent) obj);
        else
            eventView.setRoomEvent((INRoomEvent) obj);
    }

    public void setBuildingEvents(ArrayList<INBuildingEvent> buildingEvents) {
        eventsView.setBuildingEvents(buildingEvents);
    }

    public void setOwnerEvents(ArrayList<INOwnerEvent> ownerEvents) {
        eventsView.setOwnersEvents(ownerEvents);
    }

    public void setRoomEvents(ArrayList<INRoomEvent> roomEvents) {
        eventsView.setRoomEvents(roomEvents);
    }

    //endregion
    //region Tours

    public void onFocusOnTour(TourBottomSheet tourBottomSheet, INTour tour) {

    }

    @Override
    public void showOwnerBuildingsInGlobeMap(ArrayList<INBuilding> buildings) {

    }

    /**
     * Only takes effect if set before the tour layer is drawn, since the tour branch of drawLayer
     * reads it then.
     */
    public void setShouldShowTours(boolean shouldShow) {
        shouldShowTours = shouldShow;
    }

    /**
     * Opens a tour as if it had been picked from the tour picker.
     */
    public void showTour(INTour tour) {
        onTourSelected(tourPicker, tour);
    }

    /**
     * Fills the picker with the building's tours before showing it.
     */
    private void showToursView() {
        tourPicker.setTours(building.Tours);
        tourPicker.setVisibility(View.VISIBLE);
        if (delegate != null)
            delegate.onToursViewOpened(this);
    }

    @Override
    public void onTourSelected(TourPickerView tourPickerView, INTour tour) {
        if (mediaPointInfoView.getState() != BottomSheetBehavior.STATE_HIDDEN)
            mediaPointInfoView.setState(BottomSheetBehavior.STATE_HIDDEN);
        INFloor floor = tour.TourPoints.get(0).MediaPoint.Floor;
        selectFloor(floor);
        tourPicker.setVisibility(GONE);
        updateTourPointsState(tour.TourPoints);
        tourBottomSheet.showTour(tour);
        if (tour.TourPoints != null)
            tour.TourPoints.size();
        delegate.onTourSelected(tour);
    }

    @Override
    public void onClose(TourPickerView v) {
        if (delegate != null)
            delegate.onTourPickerViewClosed(this);
    }

    @Override
    public void onClose(TourBottomSheet tourBottomSheet) {
        resetRouteViews();
        clearRouteState();
        updateTourPointsState(null);
        if (delegate != null)
            delegate.onToursViewClosed(this);
    }

    @Override
    public void onFocusOnTourPoint(TourBottomSheet tourBottomSheet, INTourPoint tourPoint) {
        if (tourPoint == null)
            focusMediaPoint((INMediaPoint) null);
        else
            focusMediaPoint(tourPoint.MediaPoint);
    }

    //endregion
    //region Tap(click) listeners

    @Override
    public void onClick(View view) {

    }

    //endregion
    //region Voice Search

    private void onMicrophoneClick(View sender) {
        if (voiceSearchInProgress)
            return;
        voiceSearchInProgress = true;
        INCore.getInstance().getPermissionsManager(fragment).requestMicrophonePermission(this::onMicrophonePermissionResult);
    }

    /**
     * On grant, the service streams microphone amplitude and then reports matching owners; denial
     * queues the cancellation through INDispatch.
     */
    private void onMicrophonePermissionResult(Object p) {
        boolean granted = (boolean) p;
        if (granted)
            INCore.getInstance().getService().syncBuildingData(building, this::onVoiceAmplitude, this::onVoiceSearchResult);
        else
            INDispatch.getInstance().executeOn(0, this::onVoiceSearchCancelled);
    }

    /**
     * Each amplitude update hides the route picker and shows the level in the voice view.
     */
    private void onVoiceAmplitude(Object amplitude) {
        if (roomMarker != null)
            roomMarker.setVisibility(View.GONE);
        if (voiceSearchView != null) {
            voiceSearchView.setVisibility(VISIBLE);
            voiceSearchView.setAmplitude((Float) amplitude);
        }
    }

    @SuppressWarnings("unchecked")
    private void onVoiceSearchResult(Object o) {
        ArrayList owners = (ArrayList) o;
        if (owners != null && building != null && building.Floors != null) {
            INFloor targetFloor = null;
            INRoom targetRoom = null;
            for (int i = 0; i < owners.size(); i++) {
                for (int j = 0; j < building.Floors.size(); j++) {
                    INFloor floor = building.Floors.get(j);
                    for (int k = 0; k < floor.Rooms.size(); k++) {
                        INRoom room = floor.Rooms.get(k);
                        if (room.Owner != null) {
                            INOwner owner = (INOwner) owners.get(i);
                            if (room.Owner.Id.equals(owner.Id)) {
                                targetFloor = floor;
                                targetRoom = room;
                                break;
                            }
                        }
                    }
                    if (targetRoom != null)
                        break;
                }
                if (targetRoom != null)
                    break;
            }
            if (targetRoom != null && targetFloor != null) {
                selectFloor(targetFloor);
                ArrayList<INRoom> list = new ArrayList<>();
                list.add(targetRoom);
                selectRooms(list);
            }
        }
        // The voice view closes and a new search is allowed whether or not a room was found.
        voiceSearchView.setVisibility(GONE);
        voiceSearchInProgress = false;
    }

    private void onVoiceSearchCancelled() {
        voiceSearchView.setVisibility(GONE);
        voiceSearchInProgress = false;
    }

    //endregion
    //region Panorama and infomats

    @Override
    public void onSelect(FrameLayout overlay, INPanoramaPoint panoramaPoint) {
        // Any panorama tap clears the room panel; a point without an asset does nothing more.
        roomInfoView.setRoom(null);
        if (panoramaPoint.PanoramaAsset == null)
            return;
        panoramaView.setPanoramaAsset(panoramaPoint.PanoramaAsset);
        showLayer(PanoramaViewer.class);
        if (delegate != null)
            delegate.onPanoramaPointSelected(this, panoramaPoint);
    }

    @Override
    public void onClose(PanoramaViewer panoramaView) {
        showLayer(BuildingMapView.class);
    }

    @Override
    public void onSelect(FrameLayout overlay, INInfomatPoint infomatPoint) {
        roomInfoView.setRoom(null);
        if (INCore.getInstance().getConfiguration().isTool() && infomatPoint != null && infomatPoint.Infomat != null
                && INCore.getInstance().getCurrentActivity() != null)
            INCore.getInstance().getPermissionsManager(fragment).requestCameraPermission((o) -> onInfomatPermissionResult(infomatPoint, o));
    }

    /**
     * On grant, shows the infomat panel and makes its binding callback bind this point with the
     * entered code.
     */
    private void onInfomatPermissionResult(INInfomatPoint infomatPoint, Object o) {
        boolean granted = (boolean) o;
        if (granted) {
            showLayer(InfomatView.class);
            infomatView.bindListener = (code) -> bindInfomat(infomatPoint, code);
            infomatView.setVisibility(View.VISIBLE);
            infomatView.setItems(InfomatDefaults.defaults());
        }
    }

    /**
     * A null code is ignored; otherwise the code is matched against the point's infomat by the
     * service.
     */
    private void bindInfomat(INInfomatPoint infomatPoint, Object o) {
        if (o == null) return;
        String bindingCode = (String) o;
        INCore.getInstance().getService().matchInfomat(infomatPoint.Infomat, bindingCode, this::onInfomatBound);
    }

    /**
     * A non-null result counts as success. Either way the map layer returns and infomats are
     * reloaded so the layer shows the new binding state.
     */
    private void onInfomatBound(Object o) {
        showLayer(BuildingMapView.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.INDialog);
        builder.setTitle(o != null ? "Success!" : "Error!");
        builder.setMessage(o != null ? "Infomat binding complete with success." : "Error in infomat binding.");
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, INMapView::onNoOpDialog);
        builder.show();
        INCore.getInstance().getService().loadInfomats(building, this::onInfomatLayerRefreshed);
    }

    /**
     * Redraws only the infomat layer. drawLayer reaches checkLayersReady, which stops at the
     * cleared flags; the flags are cleared again and mapReady is restored, because resetLayerFlags
     * also clears it and navigation would otherwise be refused.
     */
    private void onInfomatLayerRefreshed(Object o) {
        boolean wasReady = mapReady;
        drawLayer(INInfomatPoint.class);
        resetLayerFlags();
        mapReady = wasReady;
    }

    private static void onNoOpDialog(DialogInterface d, int x) {

    }

    @Override
    public void onClose(InfomatView infomatPanel) {
        showLayer(BuildingMapView.class);
    }

    //endregion
    //region Scanning

    @Override
    public void onClose(ScannerPickerView scannerPickerView) {
        showLayer(BuildingMapView.class);
    }

    @Override
    public void onScanResults(ScannerPickerView scannerPickerView, ArrayList beacons, ArrayList devices) {
        if (syncProgress == null) return;
        if (beacons == null && devices == null) return;
        syncProgress.setProgress(0, 0);
        syncProgress.setVisibility(VISIBLE);
        System.currentTimeMillis();
        if (beacons != null) {
            int count = beacons.size();
            for (int i = 0; i < count; i++) {
                INRawBeacon beacon = (INRawBeacon) beacons.get(i);
                beacon.BuildingId = building.Id;
                beacon.ApplicationId = building.ApplicationId;
                beacon.CreatedAt = 0L;
                beacon.UpdatedAt = 0L;
                beacon.Deleted = 0;
            }
        }
        if (devices != null) {
            int count = devices.size();
            for (int i = 0; i < count; i++) {
                INRawDevice device = (INRawDevice) devices.get(i);
                device.BuildingId = building.Id;
                device.ApplicationId = building.ApplicationId;
                device.CreatedAt = 0L;
                device.UpdatedAt = 0L;
                device.Deleted = 0;
            }
        }
        INCore.getInstance().getService().postRawBeaconsAndDevices(beacons, devices,
                this::onRawProgress,
                (o) -> onScanDone(scannerPickerView, o));
    }

    @SuppressWarnings("unchecked")
    private void onRawProgress(Object o) {
        Pair<Float, Float> progress = (Pair<Float, Float>) o;
        String s = "Post raw beacons progress = " + String.valueOf(progress.first);
        s += " ; raw devices progress = " + String.valueOf(progress.second);
        syncProgress.setProgress(progress.first, progress.second);
    }

    /**
     * Hides the progress view and closes the scanner, which returns to the 2D map.
     */
    private void onScanDone(ScannerPickerView scannerPickerView, Object o) {
        syncProgress.setProgress(0, 0);
        syncProgress.setVisibility(GONE);
        onClose(scannerPickerView);
    }

    //endregion
    //region Image slider

    @Override
    public void onClose(ImageSliderView imageSliderView) {
        // Closing the full-screen slider re-expands the room panel; opening it hides the panel.
        roomInfoView.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onFullScreen(ImageSliderView imageSliderView, Object nString, int position) {
        imageSlider.show(nString, position);
        roomInfoView.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    //endregion
    //region Globe

    public void onOpen(IndoorsMapView globeMapView) {
        // The IndoorsMapView callbacks behave the same as the INGlobeView ones below.
        if (delegate != null)
            delegate.onGlobeViewOpened();
    }

    public void onClose(IndoorsMapView globeMapView) {
        showLayer(BuildingMapView.class);
    }

    public void onBuildingSelected(IndoorsMapView globeMapView, INBuilding pickedBuilding) {
        // The globe is torn down through showLayer first, then the picked building replaces the
        // current one and the delegate is told.
        onClose(globeMapView);
        setBuilding(pickedBuilding);
        if (delegate != null)
            delegate.onBuildingChanged(this, pickedBuilding);
    }

    @Override
    public void onOpen(INGlobeView globeView) {
        if (delegate != null)
            delegate.onGlobeViewOpened();
    }

    @Override
    public void onClose(INGlobeView globeView) {
        showLayer(BuildingMapView.class);
    }

    @Override
    public void onBuildingSelected(INGlobeView globeMapView, INBuilding pickedBuilding) {
        onClose(globeMapView);
        setBuilding(pickedBuilding);
        if (delegate != null)
            delegate.onBuildingChanged(this, pickedBuilding);
    }

    //endregion
    //region Beacons picker

    @Override
    public void onClose(BeaconScannerPicker calibrationPanel) {
        showLayer(BuildingMapView.class);
    }

    //endregion
    //region Back navigation

    final boolean onBackPressed() {
        if (tourPicker != null && tourPicker.getVisibility() == VISIBLE) {
            tourPicker.setVisibility(GONE);
            return true;
        }
        if (imageSlider != null && imageSlider.getVisibility() == VISIBLE) {
            imageSlider.setVisibility(GONE);
            onClose(imageSlider);
            return true;
        }
        if (roomInfoView != null && roomInfoView.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            roomInfoView.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        if (roomInfoView != null && roomInfoView.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            roomInfoView.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }
        if (tourBottomSheet != null && tourBottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            tourBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        if (tourBottomSheet != null && tourBottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            tourBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }
        if (mediaPointInfoView != null && mediaPointInfoView.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mediaPointInfoView.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        if (mediaPointInfoView != null && mediaPointInfoView.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mediaPointInfoView.setState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        }
        if (infomatView != null && infomatView.getVisibility() == VISIBLE) {
            // The infomat and panorama panels return to whichever map matches the current view
            // mode.
            showLayer(viewMode == AppConstants.MODE_3D ? IndoorMapOverlay.class : BuildingMapView.class);
            return true;
        }
        if (panoramaView != null && !panoramaView.getHidden()) {
            if (globeMapLayer != null)
                globeMapLayer.setHidden(false);
            showLayer(viewMode == AppConstants.MODE_3D ? IndoorMapOverlay.class : BuildingMapView.class);
            return true;
        }
        if (eventView != null && eventView.getVisibility() == VISIBLE) {
            eventView.setVisibility(GONE);
            eventsView.setVisibility(VISIBLE);
            return true;
        }
        if (globeView != null) {
            onClose(globeView);
            return true;
        }
        if (arController != null)
            arController.stop();
        return false;
    }

    //endregion
    //region Beacon info

    @Override
    public void onReachabilityUpdated(INService service, boolean hasNetwork) {
        // Reachability may arrive off the UI flow, so the change is queued through INDispatch.
        INDispatch.getInstance().executeOn(0, () -> onReachabilityChanged(hasNetwork));
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space in the layout when the network is
     * present.
     */
    private void onReachabilityChanged(boolean hasNetwork) {
        if (connectivityView != null)
            connectivityView.setVisibility(hasNetwork ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onSelect(FrameLayout frameLayout, LocationRequest receivedLocationRequest) {
        // Routes from the user's position to a requested point. It needs a ready whole-graph
        // finder and a current position, and it clears any existing route and room pair first.
        if (building == null) return;
        if (graphRouteFinder == null || !graphRouteFinder.ready) return;
        clearRouteState();
        setStartAndFinishRoom(null, null);
        if (currentGraphPoint == null)
            return;
        INGraphPoint fPoint = new INGraphPoint();
        fPoint.Id = 0L;
        fPoint.X = receivedLocationRequest.x;
        fPoint.Y = receivedLocationRequest.y;
        // The target point's floor is looked up from the request's floor id.
        INFloor fl = building.getFloorByFloorId(receivedLocationRequest.floorId);
        fPoint.Floor = fl;
        fPoint.FloorId = receivedLocationRequest.floorId;
        graphRouteFinder.routeBetweenPoints(currentGraphPoint, fPoint, this::onRouteToLocationReady);
    }

    @SuppressWarnings("unchecked")
    private void onRouteToLocationReady(Object o) {
        ArrayList<INGraphPoint> nnn = (ArrayList<INGraphPoint>) o;
        if (nnn != null)
            prepareRoutePoints(nnn);
    }

    @Override
    public void onSelect(FrameLayout overlay, INBeaconPoint beaconPoint) {
        beaconInfoView = new RssiChartView(context, this);
        beaconInfoView.setChartData(beaconPoint.Histogram, beaconPoint.HistogramRef);
    }

    @Override
    public void onSelect(FrameLayout overlay, INDevicePoint devicePoint) {
        beaconInfoView = new RssiChartView(context, this);
        beaconInfoView.setChartData(devicePoint.Histogram, devicePoint.HistogramRef);
    }

    @Override
    public void onClose(RssiChartView rssiChartView) {
        if (beaconInfoView != null) {
            removeView(beaconInfoView);
            beaconInfoView = null;
        }
    }

    //endregion
    //region AR

    private void onArClick(View button) {
        // Starts the AR view when a controller exists.
        if (arController != null)
            arController.start();
    }

    @Override
    public void onSelect(FrameLayout overlay, INMapARPoint p, int dragGesture) {
        if (drawingLayer)
            return;
    }

    /**
     * Leaving AR returns to the 2D map when it exists.
     */
    public void onClose(INARController arController) {
        if (roomsLayer != null)
            showLayer(BuildingMapView.class);
    }

    @Override
    public void onLocation(IndoorLocationEngine engine, Location location) {
        if (arController != null) {
            if (location == null || lastLocation == location) {
                INCore.getInstance().getService().loadCachedGeoARPoints(this::onGeoArPointsUpdated);
                return;
            }
            lastLocation = location;
            INCore.getInstance().getService().loadGeoARPointsAround(lastLocation.getLatitude(), lastLocation.getLongitude(), this::onGeoLocationReceived);
        }
    }

    /**
     * After the geo query completes, the cached points are loaded and passed on to the AR
     * controller.
     */
    private void onGeoLocationReceived(Object o) {
        INCore.getInstance().getService().loadCachedGeoARPoints(this::onGeoArPointsReady);
    }

    private void onGeoArPointsReady(Object o) {
        if (arController == null) return;
        arController.updateGeoARPointsAndARAssets((ArrayList) o, INMapView::onGeoArAssetsUpdated);
    }

    private void onGeoArPointsUpdated(Object o) {
        if (arController == null) return;
        arController.updateGeoARPointsAndARAssets((ArrayList) o, INMapView::onGeoArAssetsReady);
    }

    private static void onGeoArAssetsReady(Object o) {

    }

    private static void onGeoArAssetsUpdated(Object o) {

    }

    //endregion
    //region Callbacks

    private static void onPointRouteFinderReady(Object o) {

    }

    //endregion
}
