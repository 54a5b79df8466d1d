/*
 * Hosts a Mapbox map inside a FrameLayout and drives an indoor-navigation view on top of it. The
 * constructor starts loading the map. onMapReady sets the style and registers this object as
 * listener, and onStyleLoaded then creates the MapLayerManager and SymbolManager, places one
 * marker per building and moves the camera. Each camera move ends in updateSelectedBuilding, which
 * treats the building whose coordinate falls inside the on-screen selection box as selected and
 * reports it to the SelectionListener. Callers then build per-floor layers with buildFloorLayers
 * and fill them through the add*, draw* and location methods, which all read layerManager and
 * style and so must run after the style has loaded. Taps are resolved by the layer manager into
 * model objects and handed to the delegate by type.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.turf.TurfJoins;
import com.mapbox.turf.TurfMeta;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRouteDirection;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * The class answers map, camera, gesture, style and symbol-click callbacks itself, so every
 * listener registered in onMapReady and onStyleLoaded is this same object. Lint's
 * missing-permission check is silenced for the whole class, so location permission must already be
 * granted before enableLocation activates the location component.
 */
@SuppressLint("MissingPermission")
public class IndoorsMapView extends FrameLayout implements
        MapView.OnCameraDidChangeListener,
        MapboxMap.OnMapClickListener,
        MapboxMap.OnMapLongClickListener,
        MapboxMap.OnMoveListener,
        OnMapReadyCallback,
        Style.OnStyleLoaded, OnSymbolClickListener {
    /**
     * On-screen rectangle that decides selection: a building counts as selected when its
     * coordinate, projected to screen, lies inside this view's bounds.
     */
    private View selectionBox;
    /**
     * Index order matters: building i gets marker id "building-marker-i", and onAnnotationClick
     * parses that index back out of the icon name, so the list must not be reordered once markers
     * exist.
     */
    private List<INBuilding> buildings;
    /**
     * Set only by updateSelectedBuilding and cleared there when zoom drops below 15.5.
     * buildFloorLayers, moveCameraToGraphPoint and enableLocation all read it, and the first two
     * need it non-null.
     */
    private INBuilding selectedBuilding;
    /**
     * Building to fly to directly instead of fitting all buildings. It is cleared as soon as
     * updateSelectedBuilding selects a building from the box.
     */
    private INBuilding currentBuilding;
    /**
     * Rebuilt on every addBuildingMarkers call and holds the marker ids in building order.
     */
    private ArrayList<String> markerIds;
    /**
     * Null until onStyleLoaded. Tap and selection handlers return early unless it is non-null and
     * fully loaded.
     */
    public com.mapbox.mapboxsdk.maps.Style style;
    /**
     * Null until onMapReady. setCurrentBuilding checks it, but most other public methods assume it
     * is already set.
     */
    public com.mapbox.mapboxsdk.maps.MapboxMap mapboxMap;
    /**
     * Created in onStyleLoaded and owns the per-floor sources and layers. enableLocation and
     * cleanup check it for null, while the other layer methods do not.
     */
    public MapLayerManager layerManager;
    private Context context;
    /**
     * May be null; every callback site checks it before calling.
     */
    private SelectionListener delegate;
    public MapView mapView;
    /**
     * Compared by reference with the target graph point's floor to decide whether the location
     * puck is shown.
     */
    private INFloor currentFloor;
    /**
     * Target point set by setTargetGraphPoint. refreshLocationOnFloor reads it without a null
     * check, while moveCameraToGraphPoint does check.
     */
    private INGraphPoint graphPoint;
    /**
     * Object hit by the last long click. The next onMapClick reports it instead of hit-testing its
     * own tap, then clears it.
     */
    private Object pendingSelection;
    /**
     * Created in onStyleLoaded before addBuildingMarkers runs, because addBuildingMarker creates
     * symbols on it.
     */
    private SymbolManager symbolManager;

    /**
     * Inflates the map layout into this view and attaches itself to parent, filling it in both
     * directions, so parent must be non-null. Map setup continues asynchronously in onMapReady.
     */
    public IndoorsMapView(Context context, FrameLayout parent) {
        super(context);
        this.context = context;
        inflate(this.context, R.layout.view_global_map, this);
        parent.addView(this, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mapView = findViewById(R.id.mapView);
        // Passing null starts the map without restoring any saved camera or view state.
        mapView.onCreate(null);
        // Ready callback arrives later on this object; until then mapboxMap stays null.
        mapView.getMapAsync(this);

        selectionBox = findViewById(R.id.selection_box);
    }

    /**
     * Only stores the list. Markers are drawn from it in addBuildingMarkers, which runs from
     * onStyleLoaded, so a list set after the style has loaded gets no markers from this class.
     */
    public void setBuildings(List<INBuilding> buildings) {
        this.buildings = buildings;
    }

    /**
     * When the map is not ready yet, the building is only stored. addBuildingMarkers then picks it
     * up and flies there instead of fitting all buildings.
     */
    public void setCurrentBuilding(INBuilding currentBuilding) {
        this.currentBuilding = currentBuilding;

        // Without this check a call before onMapReady would reach easeCamera on a null map.
        if (mapboxMap != null && currentBuilding != null) {
            setBuildingCameraPosition(this.currentBuilding);
        }
    }

    public void setDelegate(SelectionListener delegate) {
        this.delegate = delegate;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        // Style loads asynchronously and calls onStyleLoaded on this object; layers, markers and
        // layerManager only exist after that.
        this.mapboxMap.setStyle("https://map.vendor.example/styles/default/style.json", this);

        mapboxMap.getUiSettings().setCompassEnabled(false);
        mapboxMap.getUiSettings().setLogoEnabled(false);
        mapboxMap.getUiSettings().setAttributionEnabled(false);
        // Click, long-click and move-end feed tap handling and building selection. Camera-change
        // and the other move callbacks are registered too but do nothing.
        mapboxMap.addOnMapClickListener(this);
        mapboxMap.addOnMapLongClickListener(this);
        mapboxMap.addOnMoveListener(this);
        mapView.addOnCameraDidChangeListener(this);
    }

    /**
     * Runs once per style load. It creates a marker for each building, collects their coordinates
     * into bounds, and then either flies to currentBuilding or plays the two-stage intro. An empty
     * or null list does nothing, not even a camera move.
     */
    private void addBuildingMarkers() {
        // Reset on every call so ids always match the current list's indexes.
        markerIds = new ArrayList<String>();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        if ((buildings != null) && (buildings.size() > 0)) {
            // The first building is included once before the loop and again inside it, so with a
            // single building the builder holds two identical points rather than one.
            INBuilding building1 = buildings.get(0);
            LatLng latLng1 = new LatLng(building1.Lat, building1.Lon);
            boundsBuilder.include(new LatLng(latLng1.getLatitude(), latLng1.getLongitude()));

            for (int i = 0; i < buildings.size(); i++) {
                final INBuilding building = buildings.get(i);
                final LatLng latLng = new LatLng(building.Lat, building.Lon);
                // For index 3 this gives "building-marker-3". The same string becomes the symbol's
                // icon image name and the style image key, which ties marker, bitmap and click
                // handling together.
                String markerId = "building-marker-".concat(String.valueOf(i));
                markerIds.add(markerId);

                // The logo loads asynchronously and the symbol is only created in its callback.
                // Markers can therefore appear in any order, and after the camera has started
                // moving. Each lambda keeps its own building, markerId and latLng from this
                // iteration.
                INCore.getInstance().getService().loadImageNamed(building.Logo, (object) -> {
                    addBuildingMarker(building, markerId, latLng, object);
                });

                boundsBuilder.include(latLng);
            }

            // A preset building wins: the camera goes straight to it, and the return also skips
            // the selection box click listener below.
            if (currentBuilding != null) {
                setBuildingCameraPosition(currentBuilding);
                return;
            }

            setInitialCameraPosition(boundsBuilder.build());

            // Setting a listener makes the box clickable, so touches landing on it are taken by
            // the box; the listener itself does nothing.
            selectionBox.setOnClickListener((View view) -> {
                /* ignore */
            });
        }
    }

    /**
     * Icon creation happens in two steps. The symbol is created at once, naming markerId as its
     * image, while the bitmap arrives later through loadLogo. The symbol shows no icon until
     * setMarkerImage has added that image to the style.
     */
    private void addBuildingMarker(INBuilding building, String markerId, LatLng latLng, Object object) {
        if (mapboxMap == null) return;
        // Square 24 dp bounds handed to the marker view; the icon offset below is derived from
        // this size.
        Rect rect = new Rect(0, 0, INUtils.dpToPx(24.0f), INUtils.dpToPx(24.0f));
        BuildingMarkerView buildingMarkerView = new BuildingMarkerView(context, building, rect);

        buildingMarkerView.loadLogo((object2) -> {
            setMarkerImage(markerId, object2);
        });
        // The -12 dp vertical offset lifts the icon by half of the 24 dp rect, so its lower edge
        // rather than its centre sits at the building coordinate.
        symbolManager.create(new SymbolOptions()
                .withLatLng(latLng)
                .withIconOffset(new Float[] {0f, (float) INUtils.dpToPx(-12.0f)})
                .withIconImage(markerId));
    }

    /**
     * A null result from the logo loader is skipped, leaving the symbol without an image.
     * Otherwise the bitmap is registered under markerId, the name the symbol already uses.
     */
    private void setMarkerImage(String markerId, Object object) {
        if (mapboxMap == null) return;
        Bitmap bitmap = (Bitmap) object;
        if (bitmap == null) return;
        style.addImageAsync(markerId, bitmap);
    }

    /**
     * Intro animation in two stages. First it eases over 1000 ms to zoom 1 above the bounds centre
     * with a 20° tilt. When that finishes, it eases over 3000 ms either to fit all buildings or to
     * zoom 17 on a single one. If the first stage is cancelled, the second never starts and no
     * selection check runs.
     */
    private void setInitialCameraPosition(LatLngBounds bounds) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(bounds.getCenter())
                .zoom(1)
                .bearing(0)
                .tilt(20)
                .build());

        mapboxMap.easeCamera(cameraUpdate, 1000, new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                // Stops the sequence if the map or the building list is missing when the first
                // animation ends.
                if (mapboxMap == null || buildings == null) {
                    return;
                }

                CameraUpdate newPositionUpdate;
                // if more than one building, then set camera bounds
                if (buildings.size() > 1) {
                    // 400 px padding is kept on each side of the bounds of all building
                    // coordinates.
                    newPositionUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 400);
                } else {
                    // With one building the bounds collapse to its point, so a fixed zoom of 17 is
                    // used instead of a bounds fit.
                    newPositionUpdate = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 17.0);
                }

                // Cancel and finish both re-run selection, so a user gesture that interrupts the
                // ease still updates the selected building.
                mapboxMap.easeCamera(newPositionUpdate, 3000, new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        updateSelectedBuilding();
                    }

                    @Override
                    public void onFinish() {
                        updateSelectedBuilding();
                    }
                });
            }
        });
    }

    /**
     * Eases over 3000 ms to zoom 17 with a 40° tilt over the building. 17 is above the 15.5
     * cut-off in updateSelectedBuilding, so the selection check runs instead of clearing the
     * selection. Both outcomes of the ease lead to that check.
     */
    private void setBuildingCameraPosition(INBuilding building) {
        LatLng latLng = new LatLng(building.Lat, building.Lon);
        CameraUpdate newPositionUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(latLng)
                .zoom(17)
                .bearing(0)
                .tilt(40)
                .build());

        mapboxMap.easeCamera(newPositionUpdate, 3000, new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
                updateSelectedBuilding();
            }

            @Override
            public void onFinish() {
                updateSelectedBuilding();
            }
        });
    }

    /**
     * Builds the stacked 3D model of selectedBuilding. For each floor it creates a FloorLayers
     * holding many sources and layers, all added hidden, and appends it to
     * layerManager.floorLayers in floor order. It needs a loaded style and a non-null
     * selectedBuilding, since Floors is read from it directly. For the first floor it also hides
     * base-map 3D buildings that overlap the outline.
     */
    public final void buildFloorLayers() {
        // Previous manager state is cleared before new layers are added with the same id scheme.
        cleanup();
        layerManager.building = selectedBuilding;
        MapLayerManager manager = layerManager;
        // A building with no floors gets no new layers after the cleanup.
        if (manager.building.Floors != null && manager.building.Floors.size() > 0) {
            manager.clearLayers();
            for (int i = 0; i < manager.building.Floors.size(); i++) {
                INFloor floor = manager.building.Floors.get(i);
                // One FloorLayers per floor, so index i in floorLayers matches index i in Floors.
                FloorLayers floorLayer = new FloorLayers(manager.style, manager.map, manager.building, floor);
                // SVG path strings in the building's local coordinates are parsed to points and
                // converted to longitude/latitude by the building's own conversion before becoming
                // polygons.
                floorLayer.backgroundPolygon = Polygon.fromLngLats(INConverter.convertLocalPointsToGlobalPoints(
                        floorLayer.building, INParser.pointsFromSVGString(floorLayer.floor.SvgBackground)));
                floorLayer.foregroundPolygon = Polygon.fromLngLats(INConverter.convertLocalPointsToGlobalPoints(
                        floorLayer.building, INParser.pointsFromSVGString(floorLayer.floor.SvgForeground)));
                // Every floor uses base 0, so the layers of different floors occupy the same
                // vertical range. Example with Height 4: slab 0–0.2, translucent volume 0.2–4,
                // foreground 0.2–3.8, thin cap 3.8–3.81, polygons 0.2–3.5, rooms 0.2–3.1.
                floorLayer.baseHeight = 0.0f;
                floorLayer.height = floorLayer.floor.Height;
                floorLayer.floorThickness = 0.2f;

                // hide the base map's 3D buildings that overlap the first floor's outline
                if (i == 0) {
                    // Runs once per build, for the first floor only. Its background outline is the
                    // shape tested against the base map's buildings.
                    IndoorsMapView owner = manager.layerHost;
                    Polygon outline = floorLayer.backgroundPolygon;
                    // Query rectangle in mapView pixels: it reaches 200 px beyond the left and top
                    // edges and 400 px beyond the right and bottom edges. Only base-map buildings
                    // rendered in the current view can be found, so the camera position at call
                    // time matters.
                    RectF area = new RectF(-200.0f, -200.0f,
                            owner.mapView.getWidth() + 400, owner.mapView.getHeight() + 400);
                    List<Feature> renderedFeatures = FeatureCollection.fromFeatures(
                            owner.mapboxMap.queryRenderedFeatures(area, "building")).features();
                    List<Feature> overlappingFeatures = new ArrayList<>();
                    for (int j = 0; j < renderedFeatures.size(); j++) {
                        Feature feature = renderedFeatures.get(j);
                        Geometry geometry = feature.geometry();
                        List<Point> points = null;
                        // For polygons the closing point that repeats the first one is dropped.
                        // Geometry types other than the four handled here leave points null and
                        // are skipped.
                        if (geometry instanceof Polygon) {
                            points = TurfMeta.coordAll((Polygon) geometry, true);
                        } else if (geometry instanceof MultiPolygon) {
                            points = TurfMeta.coordAll((MultiPolygon) geometry, true);
                        } else if (geometry instanceof LineString) {
                            points = TurfMeta.coordAll((LineString) geometry);
                        } else if (geometry instanceof MultiLineString) {
                            points = TurfMeta.coordAll((MultiLineString) geometry);
                        }
                        if (points != null) {
                            for (int k = 0; k < points.size(); k++) {
                                // A feature counts as overlapping as soon as any one of its
                                // vertices lies inside the outline. The inner loop then stops, so
                                // each feature is added at most once.
                                if (TurfJoins.inside(points.get(k), outline)) {
                                    overlappingFeatures.add(feature);
                                    break;
                                }
                            }
                        }
                    }
                    FeatureCollection collection = FeatureCollection.fromFeatures(overlappingFeatures);
                    StringBuilder exclusions = new StringBuilder();
                    List<Feature> hiddenFeatures = collection.features();
                    for (int j = 0; j < hiddenFeatures.size(); j++) {
                        String id = hiddenFeatures.get(j).id();
                        // Features without an id cannot be excluded by the filter and stay
                        // visible.
                        if (id != null) {
                            // Each id must parse as a long integer, or Long.valueOf throws and the
                            // floor build stops here. For ids "12" and "40" the filter becomes
                            // ["all",["!has","hide_3d"],["!=","$id",12],["!=","$id",40]].
                            exclusions.append(String.format(Locale.ENGLISH, ",[\"!=\",\"$id\",%d]", Long.valueOf(id)));
                        }
                    }
                    // Replaces the whole filter on the base map's "building" layer, which must
                    // exist and be a fill-extrusion layer. With no overlapping ids the filter
                    // reduces to ["all",["!has","hide_3d"]], the same one resetBuildingFilter
                    // restores.
                    Expression filter = Expression.raw(String.format(Locale.ENGLISH,
                            "[\"all\",[\"!has\",\"hide_3d\"]%s]", exclusions.toString()));
                    ((FillExtrusionLayer) owner.style.getLayer("building")).setFilter(filter);
                }

                // Each source reuses its layer id as source id, and style ids must be unique.
                // These ids must therefore not already be present in the style when this runs.
                floorLayer.floorBackgroundSource = new GeoJsonSource(floorLayer.floorBackgroundLayerId, floorLayer.backgroundPolygon);
                floorLayer.style.addSource(floorLayer.floorBackgroundSource);
                floorLayer.floorBackgroundLayer = new FillExtrusionLayer(floorLayer.floorBackgroundLayerId,
                        floorLayer.floorBackgroundSource.getId());
                // Floor slab: a 0.2 m extrusion of the background outline in the building's floor
                // background colour. Like every layer here it starts hidden.
                floorLayer.floorBackgroundLayer.setProperties(PropertyFactory.visibility("none"),
                        PropertyFactory.fillExtrusionBase(floorLayer.baseHeight),
                        PropertyFactory.fillExtrusionVerticalGradient(true),
                        PropertyFactory.fillExtrusionHeight(floorLayer.baseHeight + floorLayer.floorThickness),
                        PropertyFactory.fillExtrusionVerticalGradient(true),
                        PropertyFactory.fillExtrusionColor(INUtils.getColor(floorLayer.building.FloorBackgroundColor)));
                floorLayer.style.addLayer(floorLayer.floorBackgroundLayer);

                // Second source over the same background outline, drawn as a 40 % opaque volume
                // from the slab top up to the full floor height.
                floorLayer.roomSource = new GeoJsonSource(floorLayer.floorBackgroundThinLayerId, floorLayer.backgroundPolygon);
                floorLayer.style.addSource(floorLayer.roomSource);
                floorLayer.roomLayer = new FillExtrusionLayer(floorLayer.floorBackgroundThinLayerId, floorLayer.roomSource.getId());
                floorLayer.roomLayer.setProperties(PropertyFactory.visibility("none"),
                        PropertyFactory.fillExtrusionBase(floorLayer.baseHeight + floorLayer.floorThickness),
                        PropertyFactory.fillExtrusionHeight(floorLayer.height),
                        PropertyFactory.fillExtrusionOpacity(0.4f),
                        PropertyFactory.fillExtrusionVerticalGradient(true),
                        PropertyFactory.fillExtrusionColor(INUtils.getColor(floorLayer.building.FloorBackgroundColor)));
                floorLayer.style.addLayer(floorLayer.roomLayer);

                // Foreground outline extruded from the slab top up to 0.2 m below the floor
                // height.
                floorLayer.floorForegroundSource = new GeoJsonSource(floorLayer.floorForegroundLayerId, floorLayer.foregroundPolygon);
                floorLayer.style.addSource(floorLayer.floorForegroundSource);
                floorLayer.floorForegroundLayer = new FillExtrusionLayer(floorLayer.floorForegroundLayerId,
                        floorLayer.floorForegroundSource.getId());
                floorLayer.floorForegroundLayer.setProperties(PropertyFactory.visibility("none"),
                        PropertyFactory.fillExtrusionBase(floorLayer.baseHeight + floorLayer.floorThickness),
                        PropertyFactory.fillExtrusionHeight(floorLayer.height - floorLayer.floorThickness),
                        PropertyFactory.fillExtrusionVerticalGradient(true),
                        PropertyFactory.fillExtrusionColor(INUtils.getColor(floorLayer.building.FloorForegroundColor)));
                floorLayer.style.addLayer(floorLayer.floorForegroundLayer);

                // Cap only 0.01 m thick, placed right at the top of the foreground extrusion.
                // Colour -1 is opaque white as an ARGB int.
                floorLayer.floorForegroundThinSource = new GeoJsonSource(floorLayer.floorForegroundThinLayerId,
                        floorLayer.foregroundPolygon);
                floorLayer.style.addSource(floorLayer.floorForegroundThinSource);
                floorLayer.floorForegroundThinLayer = new FillExtrusionLayer(floorLayer.floorForegroundThinLayerId,
                        floorLayer.floorForegroundThinSource.getId());
                floorLayer.floorForegroundThinLayer.setProperties(PropertyFactory.visibility("none"),
                        PropertyFactory.fillExtrusionBase(floorLayer.baseHeight + floorLayer.height - floorLayer.floorThickness),
                        PropertyFactory.fillExtrusionHeight(
                                floorLayer.baseHeight + floorLayer.height - floorLayer.floorThickness + 0.01f),
                        PropertyFactory.fillExtrusionVerticalGradient(true),
                        PropertyFactory.fillExtrusionVerticalGradient(true),
                        PropertyFactory.fillExtrusionColor(-1));
                floorLayer.style.addLayer(floorLayer.floorForegroundThinLayer);

                // Created empty; addPolygonLayers fills it later.
                floorLayer.polygonSource = new GeoJsonSource(floorLayer.polygonsLayerId);
                floorLayer.style.addSource(floorLayer.polygonSource);
                floorLayer.polygonLayer = new FillExtrusionLayer(floorLayer.polygonsLayerId,
                        floorLayer.polygonSource.getId());
                floorLayer.polygonLayer.setProperties(PropertyFactory.visibility("none"),
                        PropertyFactory.fillExtrusionBase(floorLayer.baseHeight + floorLayer.floorThickness),
                        PropertyFactory.fillExtrusionHeight(floorLayer.height - 0.5f),
                        PropertyFactory.fillExtrusionVerticalGradient(true),
                        PropertyFactory.fillExtrusionColor(INUtils.getColor(floorLayer.building.FloorBackgroundColor)));
                floorLayer.style.addLayer(floorLayer.polygonLayer);

                // Created empty with roomsLayerId as source id; the fill layer below names that
                // same id as its source. addRoomLayers fills it later.
                floorLayer.roomFeatureSource = new GeoJsonSource(floorLayer.roomsLayerId);
                floorLayer.style.addSource(floorLayer.roomFeatureSource);
                floorLayer.roomFillLayer = new FillExtrusionLayer(floorLayer.roomsLayerId, floorLayer.roomsLayerId);
                INUtils.getColorOpacity(floorLayer.building.RoomUnSelectedColor);
                // Colour is chosen per room from its "selected" property read as a string. "true"
                // gives the selected colour; any other value, including a missing property, gives
                // the unselected colour.
                floorLayer.roomFillLayer.setProperties(PropertyFactory.visibility("none"),
                        PropertyFactory.fillExtrusionBase(floorLayer.baseHeight + floorLayer.floorThickness),
                        PropertyFactory.fillExtrusionHeight(floorLayer.height - 0.9f),
                        PropertyFactory.fillExtrusionVerticalGradient(true),
                        PropertyFactory.fillExtrusionOpacity(0.5f),
                        PropertyFactory.fillExtrusionColor(Expression.match(
                                Expression.toString(Expression.get("selected")),
                                Expression.color(INUtils.getColorWithoutAlpha(floorLayer.building.RoomUnSelectedColor)),
                                Expression.stop("true",
                                        Expression.color(INUtils.getColorWithoutAlpha(floorLayer.building.RoomSelectedColor))))));
                floorLayer.style.addLayer(floorLayer.roomFillLayer);

                // Two line layers read one source: a 12 px white line added first and a 10 px
                // path-coloured line added on top. The white line therefore shows as a 1 px edge
                // on each side of the route.
                floorLayer.routeLineSource = new GeoJsonSource(floorLayer.routeLineLayerId);
                floorLayer.style.addSource(floorLayer.routeLineSource);
                floorLayer.routeLineBackgroundLayer = new LineLayer(floorLayer.routeLineBackgroundLayerId, floorLayer.routeLineLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.lineWidth(12.0f), PropertyFactory.lineColor(-1),
                                PropertyFactory.lineCap("round"), PropertyFactory.lineJoin("round"));
                floorLayer.style.addLayer(floorLayer.routeLineBackgroundLayer);
                floorLayer.routeLineLayer = new LineLayer(floorLayer.routeLineLayerId, floorLayer.routeLineLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.lineWidth(10.0f),
                                PropertyFactory.lineColor(INUtils.getColor(floorLayer.building.PathLineColor)),
                                PropertyFactory.lineCap("round"), PropertyFactory.lineJoin("round"));
                floorLayer.style.addLayer(floorLayer.routeLineLayer);

                // Icon name comes from each feature's "id" property, so a style image must be
                // registered under that exact string. Unlike the other layers here this one is not
                // set hidden.
                floorLayer.ownerSource = new GeoJsonSource(floorLayer.ownersLayerId);
                floorLayer.style.addSource(floorLayer.ownerSource);
                floorLayer.ownerLayer = new SymbolLayer(floorLayer.ownersLayerId, floorLayer.ownersLayerId)
                        .withProperties(PropertyFactory.iconImage(Expression.string(Expression.get(Expression.literal("id")))),
                                PropertyFactory.iconSize(0.6f), PropertyFactory.iconAllowOverlap(true),
                                PropertyFactory.iconPadding(-10.0f));
                floorLayer.style.addLayer(floorLayer.ownerLayer);

                // Icon name comes from each feature's "id" string, drawn at full size with overlap
                // allowed.
                floorLayer.iconSource = new GeoJsonSource(floorLayer.iconsLayerId);
                floorLayer.style.addSource(floorLayer.iconSource);
                floorLayer.iconLayer = new SymbolLayer(floorLayer.iconsLayerId, floorLayer.iconsLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.iconImage(Expression.string(Expression.get(Expression.literal("id")))),
                                PropertyFactory.iconSize(1.0f), PropertyFactory.iconAllowOverlap(true));
                floorLayer.style.addLayer(floorLayer.iconLayer);

                // Icons switch on the "selected" property between the two media images registered
                // by addMediaPointIcons.
                floorLayer.mediaPointSource = new GeoJsonSource(floorLayer.mediaPointsLayerId);
                floorLayer.style.addSource(floorLayer.mediaPointSource);
                floorLayer.mediaPointLayer = new SymbolLayer(floorLayer.mediaPointsLayerId, floorLayer.mediaPointsLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.iconImage(Expression.match(Expression.toString(Expression.get("selected")),
                                        Expression.literal("media-point-not-selected"),
                                        Expression.stop("true", Expression.literal("media-point-selected")))),
                                PropertyFactory.iconSize(1.0f), PropertyFactory.iconAllowOverlap(true));
                floorLayer.style.addLayer(floorLayer.mediaPointLayer);

                floorLayer.tourPointSource = new GeoJsonSource(floorLayer.tourPointsLayerId);
                floorLayer.style.addSource(floorLayer.tourPointSource);
                floorLayer.tourPointLayer = new SymbolLayer(floorLayer.tourPointsLayerId, floorLayer.tourPointsLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.iconImage(Expression.match(Expression.toString(Expression.get("selected")),
                                        Expression.get("tour-point-not-selected"),
                                        Expression.stop("true", Expression.get("tour-point-selected")))),
                                PropertyFactory.iconSize(1.0f), PropertyFactory.iconAllowOverlap(true));
                floorLayer.style.addLayer(floorLayer.tourPointLayer);

                // Panorama icons switch on "selected" between the two images registered by
                // addPanoramaIcons.
                floorLayer.panoramaSource = new GeoJsonSource(floorLayer.panoramaPointsLayerId);
                floorLayer.style.addSource(floorLayer.panoramaSource);
                floorLayer.panoramaLayer = new SymbolLayer(floorLayer.panoramaPointsLayerId,
                        floorLayer.panoramaPointsLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.iconImage(Expression.match(Expression.toString(Expression.get("selected")),
                                        Expression.literal("panorama-point-not-selected"),
                                        Expression.stop("true", Expression.literal("panorama-point-selected")))),
                                PropertyFactory.iconSize(1.0f), PropertyFactory.iconAllowOverlap(true));
                floorLayer.style.addLayer(floorLayer.panoramaLayer);

                // Infomat icons switch on "selected" between the two images registered by
                // addInfomatIcons.
                floorLayer.infomatSource = new GeoJsonSource(floorLayer.infomatPointsLayerId);
                floorLayer.style.addSource(floorLayer.infomatSource);
                floorLayer.infomatLayer = new SymbolLayer(floorLayer.infomatPointsLayerId,
                        floorLayer.infomatPointsLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.iconImage(Expression.match(Expression.toString(Expression.get("selected")),
                                        Expression.literal("infomat-point-not-selected"),
                                        Expression.stop("true", Expression.literal("infomat-point-selected")))),
                                PropertyFactory.iconSize(1.0f), PropertyFactory.iconAllowOverlap(true));
                floorLayer.style.addLayer(floorLayer.infomatLayer);

                // AR point icons switch on "selected" between the two images registered by
                // addMapARIcons, shown at 0.6 scale.
                floorLayer.arSource = new GeoJsonSource(floorLayer.arPointsLayerId);
                floorLayer.style.addSource(floorLayer.arSource);
                floorLayer.arLayer = new SymbolLayer(floorLayer.arPointsLayerId, floorLayer.arPointsLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.iconImage(Expression.match(Expression.toString(Expression.get("selected")),
                                        Expression.literal("map-ar-point-not-selected"),
                                        Expression.stop("true", Expression.literal("map-ar-point-selected")))),
                                PropertyFactory.iconSize(0.6f), PropertyFactory.iconAllowOverlap(true));
                floorLayer.style.addLayer(floorLayer.arLayer);

                // Bottom anchor places the lower edge of the "finish-point" image on the route's
                // final coordinate.
                floorLayer.finishPointSource = new GeoJsonSource(floorLayer.finishPointLayerId);
                floorLayer.style.addSource(floorLayer.finishPointSource);
                floorLayer.finishPointLayer = new SymbolLayer(floorLayer.finishPointLayerId, floorLayer.finishPointLayerId)
                        .withProperties(PropertyFactory.visibility("none"), PropertyFactory.iconImage("finish-point"),
                                PropertyFactory.iconSize(0.5f), PropertyFactory.iconAllowOverlap(true),
                                PropertyFactory.iconAnchor("bottom"));
                floorLayer.style.addLayer(floorLayer.finishPointLayer);

                // Icon name comes from each feature's "id". The image is anchored at its bottom
                // and shifted 30 px to the right of the point.
                floorLayer.routeInfoSource = new GeoJsonSource(floorLayer.routeInfoPointsLayerId);
                floorLayer.style.addSource(floorLayer.routeInfoSource);
                floorLayer.routeInfoLayer = new SymbolLayer(floorLayer.routeInfoPointsLayerId, floorLayer.routeInfoPointsLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.iconImage(Expression.string(Expression.get(Expression.literal("id")))),
                                PropertyFactory.iconSize(1.2f), PropertyFactory.iconAllowOverlap(true),
                                PropertyFactory.iconAnchor("bottom"),
                                PropertyFactory.iconOffset(Expression.literal(new float[]{30.0f, 0.0f})));
                floorLayer.style.addLayer(floorLayer.routeInfoLayer);

                // Both the image name and the offset are read per feature, from its "image" and
                // "offset" properties.
                floorLayer.sharedUserSource = new GeoJsonSource(floorLayer.sharedUserLayerId);
                floorLayer.style.addSource(floorLayer.sharedUserSource);
                floorLayer.sharedUserLayer = new SymbolLayer(floorLayer.sharedUserLayerId, floorLayer.sharedUserLayerId)
                        .withProperties(PropertyFactory.visibility("none"),
                                PropertyFactory.iconImage(Expression.string(Expression.get(Expression.literal("image")))),
                                PropertyFactory.iconSize(1.0f), PropertyFactory.iconAllowOverlap(true),
                                PropertyFactory.iconAnchor("bottom"), PropertyFactory.iconOffset(Expression.get("offset")));
                floorLayer.style.addLayer(floorLayer.sharedUserLayer);

                // The floor is appended only after all its sources and layers are in the style.
                manager.floorLayers.add(floorLayer);
            }
        }
    }

    /**
     * The stored floor is what refreshLocationOnFloor compares against; the layer switch itself is
     * done by the manager.
     */
    public final void setCurrentFloor(INFloor floor) {
        currentFloor = floor;
        layerManager.selectFloor(currentFloor);
    }

    /**
     * For every built floor it turns each room's SVG into a map feature tagged with the room id
     * and replaces the floor's room source with them. It also keeps a local-space Path, bounds and
     * Region on each room. buildFloorLayers must have run first, because roomFeatureSource is
     * created there.
     */
    public final void addRoomLayers() {
        MapLayerManager manager = layerManager;
        for (int i = 0; i < manager.floorLayers.size(); i++) {
            FloorLayers floorLayer = manager.floorLayers.get(i);
            floorLayer.roomFeatures = new ArrayList<>();
            for (int j = 0; j < floorLayer.floor.Rooms.size(); j++) {
                INRoom room = floorLayer.floor.Rooms.get(j);
                Feature feature = Feature.fromGeometry(Polygon.fromLngLats(INConverter.convertLocalPointsToGlobalPoints(
                        floorLayer.building, INParser.pointsFromSVGString(room.Svg))));
                // Only "id" is set, so the fill colour expression finds no "selected" property and
                // draws the unselected colour.
                feature.addStringProperty("id", room.Id.toString());
                floorLayer.roomFeatures.add(feature);
                // Path, bounds and Region stay in the SVG's local coordinates and are not
                // converted to longitude/latitude.
                room.SvgBezierPath = INParser.bezierPathWithSVGString(room.Svg);
                RectF bounds = new RectF();
                room.SvgBezierPath.computeBounds(bounds, true);
                room.Bounds = bounds;
                room.Region = new Region();
                // Clip rectangle comes from the float bounds cast to int, which truncates. Bounds
                // 10.7 to 50.2 give a clip of 10 to 50, so path parts beyond the truncated right
                // or bottom edge are left out of the Region.
                room.Region.setPath(room.SvgBezierPath,
                        new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            }
            // Replaces the whole source content, so rooms from an earlier call disappear.
            floorLayer.roomFeatureSource.setGeoJson(FeatureCollection.fromFeatures(floorLayer.roomFeatures));
        }
    }

    /**
     * Same conversion as for rooms, applied to each floor's polygons: an "id"-tagged feature per
     * polygon, then the whole polygon source is replaced.
     */
    public final void addPolygonLayers() {
        MapLayerManager manager = layerManager;
        for (int i = 0; i < manager.floorLayers.size(); i++) {
            FloorLayers floorLayer = manager.floorLayers.get(i);
            floorLayer.polygonFeatures = new ArrayList<>();
            for (int j = 0; j < floorLayer.floor.Polygons.size(); j++) {
                INPolygon polygon = floorLayer.floor.Polygons.get(j);
                Feature feature = Feature.fromGeometry(Polygon.fromLngLats(INConverter.convertLocalPointsToGlobalPoints(
                        floorLayer.building, INParser.pointsFromSVGString(polygon.Svg))));
                feature.addStringProperty("id", polygon.Id.toString());
                floorLayer.polygonFeatures.add(feature);
            }
            floorLayer.polygonSource.setGeoJson(FeatureCollection.fromFeatures(floorLayer.polygonFeatures));
        }
    }

    /**
     * Registers two 25 dp play-marker bitmaps under the names the media layer's expression
     * expects, then has every floor refresh its media points. Selected and not-selected swap the
     * tint and white colours between the first two arguments. Color.parseColor throws on a
     * malformed tint string.
     */
    public final void addMediaPointIcons() {
        MapLayerManager manager = layerManager;
        Rect rect = new Rect(0, 0, INUtils.dpToPx(25.0f), INUtils.dpToPx(25.0f));
        Context applicationContext = INCore.getInstance().getConfiguration().getApplicationContext();
        PlayMarkerView notSelectedIcon = new PlayMarkerView(applicationContext,
                Color.parseColor(manager.building.MapInterfaceTintColor), -1,
                Color.parseColor(manager.building.MapInterfaceTintColor), rect);
        manager.style.addImageAsync("media-point-not-selected", notSelectedIcon.getBitmap());
        PlayMarkerView selectedIcon = new PlayMarkerView(applicationContext, -1,
                Color.parseColor(manager.building.MapInterfaceTintColor),
                Color.parseColor(manager.building.MapInterfaceTintColor), rect);
        manager.style.addImageAsync("media-point-selected", selectedIcon.getBitmap());
        for (int i = 0; i < manager.floorLayers.size(); i++) {
            manager.floorLayers.get(i).refreshMediaPoints();
        }
    }

    /**
     * Each floor receives the point, so a floor can update its own selection state whether or not
     * the point is on it.
     */
    public final void highlightMediaPoint(INMediaPoint mediaPoint) {
        MapLayerManager manager = layerManager;
        for (int i = 0; i < manager.floorLayers.size(); i++) {
            manager.floorLayers.get(i).selectMediaPoint(mediaPoint);
        }
    }

    /**
     * Builds a numbered pair of bitmaps for each tour point, registers all of them in one call,
     * then has every floor refresh with the list. Earlier tour images are cleared from poiBitmaps
     * first. For a point with Number 3 and Id 7, "3" is drawn into images keyed
     * "tour-point-not-selected-7" and "tour-point-selected-7". An empty list only clears and
     * refreshes.
     */
    public final void addTourPointIcons(List<INTourPoint> tourPoints) {
        layerManager.clearPoiBitmaps();
        MapLayerManager manager = layerManager;
        Rect rect = new Rect(0, 0, INUtils.dpToPx(25.0f), INUtils.dpToPx(25.0f));
        for (int i = 0; i < tourPoints.size(); i++) {
            INTourPoint tourPoint = tourPoints.get(i);
            Context applicationContext = INCore.getInstance().getConfiguration().getApplicationContext();
            TextMarkerView notSelectedIcon = new TextMarkerView(applicationContext,
                    Color.parseColor(manager.building.MapInterfaceTintColor), -1,
                    Color.parseColor(manager.building.MapInterfaceTintColor), String.valueOf(tourPoint.Number), rect);
            manager.poiBitmaps.put("tour-point-not-selected-" + tourPoint.Id.toString(), notSelectedIcon.getBitmap());
            TextMarkerView selectedIcon = new TextMarkerView(applicationContext, -1,
                    Color.parseColor(manager.building.MapInterfaceTintColor),
                    Color.parseColor(manager.building.MapInterfaceTintColor), String.valueOf(tourPoint.Number), rect);
            manager.poiBitmaps.put("tour-point-selected-" + tourPoint.Id.toString(), selectedIcon.getBitmap());
        }
        // The whole map is registered in one batch rather than one image at a time.
        manager.style.addImagesAsync(manager.poiBitmaps);
        for (int i = 0; i < manager.floorLayers.size(); i++) {
            manager.floorLayers.get(i).refreshTourPoints(tourPoints);
        }
    }

    /**
     * Same pattern as media points: a not-selected and a selected 25 dp icon, then a per-floor
     * refresh of panorama points.
     */
    public final void addPanoramaIcons() {
        MapLayerManager manager = layerManager;
        Rect rect = new Rect(0, 0, INUtils.dpToPx(25.0f), INUtils.dpToPx(25.0f));
        Context applicationContext = INCore.getInstance().getConfiguration().getApplicationContext();
        IconMarkerView notSelectedIcon = new IconMarkerView(applicationContext,
                Color.parseColor(manager.building.MapInterfaceTintColor), -1,
                Color.parseColor(manager.building.MapInterfaceTintColor), rect);
        manager.style.addImageAsync("panorama-point-not-selected", notSelectedIcon.getBitmap());
        IconMarkerView selectedIcon = new IconMarkerView(applicationContext, -1,
                Color.parseColor(manager.building.MapInterfaceTintColor),
                Color.parseColor(manager.building.MapInterfaceTintColor), rect);
        manager.style.addImageAsync("panorama-point-selected", selectedIcon.getBitmap());
        for (int i = 0; i < manager.floorLayers.size(); i++) {
            manager.floorLayers.get(i).refreshPanoramaPoints();
        }
    }

    /**
     * Same pattern for infomat points, using alert-marker bitmaps under the names the infomat
     * layer switches between.
     */
    public final void addInfomatIcons() {
        MapLayerManager manager = layerManager;
        Rect rect = new Rect(0, 0, INUtils.dpToPx(25.0f), INUtils.dpToPx(25.0f));
        Context applicationContext = INCore.getInstance().getConfiguration().getApplicationContext();
        AlertMarkerView notSelectedIcon = new AlertMarkerView(applicationContext,
                Color.parseColor(manager.building.MapInterfaceTintColor), -1,
                Color.parseColor(manager.building.MapInterfaceTintColor), rect);
        manager.style.addImageAsync("infomat-point-not-selected", notSelectedIcon.getBitmap());
        AlertMarkerView selectedIcon = new AlertMarkerView(applicationContext, -1,
                Color.parseColor(manager.building.MapInterfaceTintColor),
                Color.parseColor(manager.building.MapInterfaceTintColor), rect);
        manager.style.addImageAsync("infomat-point-selected", selectedIcon.getBitmap());
        for (int i = 0; i < manager.floorLayers.size(); i++) {
            manager.floorLayers.get(i).refreshInfomatPoints();
        }
    }

    /**
     * Same pattern for AR points, using label-marker bitmaps under the names the AR layer switches
     * between.
     */
    public final void addMapARIcons() {
        MapLayerManager manager = layerManager;
        Rect rect = new Rect(0, 0, INUtils.dpToPx(25.0f), INUtils.dpToPx(25.0f));
        Context applicationContext = INCore.getInstance().getConfiguration().getApplicationContext();
        LabelMarkerView notSelectedIcon = new LabelMarkerView(applicationContext,
                Color.parseColor(manager.building.MapInterfaceTintColor), -1,
                Color.parseColor(manager.building.MapInterfaceTintColor), rect);
        manager.style.addImageAsync("map-ar-point-not-selected", notSelectedIcon.getBitmap());
        LabelMarkerView selectedIcon = new LabelMarkerView(applicationContext, -1,
                Color.parseColor(manager.building.MapInterfaceTintColor),
                Color.parseColor(manager.building.MapInterfaceTintColor), rect);
        manager.style.addImageAsync("map-ar-point-selected", selectedIcon.getBitmap());
        for (int i = 0; i < manager.floorLayers.size(); i++) {
            manager.floorLayers.get(i).refreshArPoints();
        }
    }

    /**
     * Stores the target and hands the puck update to INDispatch instead of running it in this
     * call.
     */
    public final void setTargetGraphPoint(INGraphPoint graphPoint) {
        this.graphPoint = graphPoint;

        INDispatch.getInstance().executeOn(0, () -> refreshLocationOnFloor());
    }

    /**
     * Shows the location puck only while the selected floor is the same object as the target
     * point's floor, and hides it otherwise. graphPoint must have been set before this runs.
     */
    private void refreshLocationOnFloor() {
        // Nothing is shown or hidden before enableLocation has activated the location component.
        if (!mapboxMap.getLocationComponent().isLocationComponentActivated()) {
            return;
        }
        if (currentFloor == graphPoint.Floor) {
            try {
                if (!mapboxMap.getLocationComponent().isLocationComponentEnabled()) {
                    mapboxMap.getLocationComponent().setLocationComponentEnabled(true);
                }

                // Looks up a declared no-argument "setLastLocation" on LocationComponent by
                // reflection and invokes it. If the method is missing or the call throws, the
                // catch below turns the component off.
                Method locationMethod = LocationComponent.class.getDeclaredMethod("setLastLocation");
                locationMethod.setAccessible(true);
                locationMethod.invoke(mapboxMap.getLocationComponent());
            } catch (Exception ex) {
                ex.getMessage();

                if (mapboxMap.getLocationComponent().isLocationComponentEnabled()) {
                    mapboxMap.getLocationComponent().setLocationComponentEnabled(false);
                }
            }
        } else {
            mapboxMap.getLocationComponent().setLocationComponentEnabled(false);
        }
    }

    /**
     * Eases over 1000 ms to a flat, north-up view at zoom 18 on the target point, converted with
     * height 0 through selectedBuilding. The block gets null on finish or cancel. If no target is
     * set, nothing moves and the block is never called.
     */
    public final void moveCameraToGraphPoint(INCompletionBlock block) {
        if (graphPoint != null) {
            PointF pointF = new PointF(graphPoint.X, graphPoint.Y);
            Point point = INConverter.convertLocalPointFToGlobalPoint(selectedBuilding, pointF, 0.0);
            LatLng latLng = new LatLng(point.latitude(), point.longitude());

            CameraUpdate newPositionUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(18)
                    .bearing(0)
                    .tilt(0)
                    .build());

            mapboxMap.easeCamera(newPositionUpdate, 1000, new MapboxMap.CancelableCallback() {
                @Override
                public void onCancel() {
                    if (block != null) block.onComplete(null);
                }

                @Override
                public void onFinish() {
                    if (block != null) block.onComplete(null);
                }
            });
        }
    }

    /**
     * Splits one route into per-floor polylines. Each floor keeps, in order, the points whose
     * Floor is that floor, lifted to the floor height, and the floor holding the last point also
     * gets the finish marker. Example: A and B on floor 1, C on floor 2 gives a line A–B on floor
     * 1 and a one-point line plus finish at C on floor 2. With fewer than two points the line
     * sources keep their old data, but routePoints and the finish markers are emptied.
     */
    public final void drawRoutePath(ArrayList<INGraphPoint> graphPoints) {
        MapLayerManager manager = layerManager;
        for (int i = 0; i < manager.floorLayers.size(); i++) {
            FloorLayers floorLayer = manager.floorLayers.get(i);
            floorLayer.routePoints = new ArrayList<>();
            floorLayer.finishFeatures = new ArrayList<>();
            if (graphPoints.size() > 1) {
                for (int j = 0; j < graphPoints.size(); j++) {
                    INGraphPoint routePoint = graphPoints.get(j);
                    if (routePoint.Floor == floorLayer.floor) {
                        PointF pointF = new PointF(routePoint.X, routePoint.Y);
                        Point point = INConverter.convertLocalPointFToGlobalPoint(floorLayer.building, pointF,
                                floorLayer.height);
                        floorLayer.routePoints.add(point);
                        // the last point of the route marks the finish
                        if (j == graphPoints.size() - 1) {
                            Feature feature = Feature.fromGeometry(point);
                            floorLayer.finishFeatures.add(feature);
                        }
                    }
                }
                floorLayer.routeLineSource.setGeoJson(FeatureCollection.fromFeatures(
                        new Feature[]{Feature.fromGeometry(LineString.fromLngLats(floorLayer.routePoints))}));
            }
            // Set on every floor, so a finish marker left from an earlier route is removed.
            floorLayer.finishPointSource.setGeoJson(FeatureCollection.fromFeatures(floorLayer.finishFeatures));
        }
    }

    /**
     * Works only on the current floor and only once a route has been drawn there. The camera fits
     * the route with 100 px padding, or centres on the point when there is only one.
     */
    public final void fitRouteBounds() {
        MapLayerManager manager = layerManager;
        if (manager.selectedFloorLayer != null) {
            FloorLayers floorLayer = manager.selectedFloorLayer;
            // routePoints stays null until drawRoutePath has run, and is empty on floors the route
            // does not touch.
            if (floorLayer.routePoints != null && floorLayer.routePoints.size() > 0) {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                for (int i = 0; i < floorLayer.routePoints.size(); i++) {
                    Point point = floorLayer.routePoints.get(i);
                    LatLng latLng = new LatLng(point.latitude(), point.longitude());
                    boundsBuilder.include(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
                }
                CameraUpdate update = floorLayer.routePoints.size() > 1
                        ? CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100)
                        : CameraUpdateFactory.newLatLng(new LatLng(floorLayer.routePoints.get(0).latitude(),
                                floorLayer.routePoints.get(0).longitude()));
                floorLayer.map.easeCamera(update, 1000, new NoOpCameraCallback(floorLayer));
            }
        }
    }

    /**
     * Builds a floor-change marker for each route segment that goes up or down and has a following
     * segment. The marker is keyed by the second point of that segment, all markers are registered
     * at once, and the manager updates the route points. Images from an earlier call are cleared
     * first.
     */
    public final void addRouteInfoIcons(List<INRouteInfo> arState) {
        MapLayerManager manager = layerManager;
        manager.clearRouteInfoImages();
        Context applicationContext = INCore.getInstance().getConfiguration().getApplicationContext();
        for (int i = 0; i < arState.size(); i++) {
            INRouteInfo info = arState.get(i);
            // only floor changes up or down get a route info icon
            if (info.getRoute().size() > 1
                    && (info.getDirection() == INRouteDirection.UP || info.getDirection() == INRouteDirection.DOWN)
                    && info.NextRouteInfo != null) {
                // Index 1 is reachable because the condition above requires more than one point in
                // the segment.
                INGraphPoint point = info.getRoute().get(1);
                FloorMarkerView icon = new FloorMarkerView(applicationContext,
                        Color.parseColor(manager.building.MapInterfaceTintColor), info);
                manager.routeInfoImages.put("route-info-graph-point-" + point.Id.toString(),
                        ViewHelper.toBitmapInBounds(icon, icon.bounds));
            }
        }
        manager.style.addImagesAsync(manager.routeInfoImages);
        layerManager.updateRouteGraphPoints(arState);
    }

    @Override
    public void onCameraDidChange(boolean animated) {
    }

    @Override
    public void onMoveBegin(@NonNull MoveGestureDetector detector) {
    }

    @Override
    public void onMove(@NonNull MoveGestureDetector detector) {
    }

    /**
     * Only the end of a drag re-evaluates the selection; the other move and camera callbacks do
     * nothing.
     */
    @Override
    public void onMoveEnd(MoveGestureDetector detector) {
        updateSelectedBuilding();
    }

    /**
     * Picks the building shown in the selection box. Below zoom 15.5 it restores the base-map
     * building filter, clears the selection and reports null, on every such call even if nothing
     * was selected. At 15.5 or above, the first building in list order whose projected coordinate
     * lies in the box is taken. If none does, selection and callbacks stay as they were.
     */
    final void updateSelectedBuilding() {
        if ((style == null) || (!style.isFullyLoaded())) {
            return;
        }

        if (mapboxMap.getCameraPosition().zoom < 15.5) {
            resetBuildingFilter();
            selectedBuilding = null;

            if (delegate != null) {
                delegate.onSelect(this, selectedBuilding);
            }

            return;
        }

        // getTop and getLeft are relative to each view's parent, so the difference places the box
        // in mapView pixels, matching toScreenLocation, when both share a parent. Example: box at
        // left 100, top 300 and mapView at 0,0 give a rect from (100,300).
        int top = selectionBox.getTop() - mapView.getTop();
        int left = selectionBox.getLeft() - mapView.getLeft();
        RectF rect = new RectF(left, top, left + selectionBox.getWidth(), top + selectionBox.getHeight());

        for (int i = 0; buildings != null && i < buildings.size(); i++) {
            INBuilding building = buildings.get(i);
            LatLng latLng = new LatLng(building.Lat, building.Lon);
            PointF screenLocation = mapboxMap.getProjection().toScreenLocation(latLng);

            if (rect.contains(screenLocation.x, screenLocation.y)) {
                // Reports only a change of building, or the building preset through
                // setCurrentBuilding, so an intro that lands on an already-selected preset still
                // notifies once. Clearing currentBuilding stops that second case from repeating.
                if (selectedBuilding != building || (currentBuilding != null && currentBuilding == building)) {
                    selectedBuilding = building;
                    currentBuilding = null;
                    if (delegate == null) {
                        return;
                    }

                    delegate.onSelect(this, building);
                }

                return;
            }
        }
    }

    /**
     * Long press works only when the delegate reports the pathfinder as ready and the style is
     * fully loaded. Whatever is hit is kept in pendingSelection, but only a room is reported here,
     * as a long-click selection with false. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onMapLongClick(@NonNull LatLng point) {
        if ((delegate == null) || (!delegate.isPathfinderReady())) {
            return false;
        }

        if ((style == null) || (!style.isFullyLoaded())) {
            return false;
        }

        // The map supplies a LatLng; it is projected back to screen pixels because the hit test
        // works on screen points.
        PointF pointF = mapboxMap.getProjection().toScreenLocation(point);

        pendingSelection = layerManager.findTappedObject(pointF);

        if (pendingSelection instanceof INRoom) {
            INRoom room = (INRoom) pendingSelection;
            if (delegate != null) delegate.onSelectByLongClick(this, room, false);
        }

        return false;
    }

    /**
     * Resolves the tap into a model object and reports it to the delegate by type. Nothing hit
     * leads to onDeselect, while a hit of an unhandled type reports nothing at all. Returning
     * false leaves the event unconsumed.
     */
    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        if ((style == null) || (!style.isFullyLoaded())) {
            return false;
        }

        PointF pointF = mapboxMap.getProjection().toScreenLocation(point);
        // A long click's object takes priority over this tap's own hit test and is used only once.
        Object tappedObject = pendingSelection != null ? pendingSelection : layerManager.findTappedObject(pointF);
        pendingSelection = null;

        if (tappedObject != null) {
            if (tappedObject instanceof INRoom) {
                // Rooms are reported as a one-element list, unlike the other types, which are
                // passed singly.
                ArrayList<INRoom> rooms = new ArrayList<>();
                rooms.add((INRoom) tappedObject);
                if (delegate != null) delegate.onSelect(this, rooms);
            } else if (tappedObject instanceof INMediaPoint) {
                INMediaPoint mediaPoint = (INMediaPoint) tappedObject;
                if (delegate != null) delegate.onSelect(this, mediaPoint);
            } else if (tappedObject instanceof INPanoramaPoint) {
                INPanoramaPoint panoramaPoint = (INPanoramaPoint) tappedObject;
                if (delegate != null) delegate.onSelect(this, panoramaPoint);
            } else if (tappedObject instanceof INInfomatPoint) {
                INInfomatPoint infomatPoint = (INInfomatPoint) tappedObject;
                if (delegate != null) delegate.onSelect(this, infomatPoint);
            } else if (tappedObject instanceof INFloor) {
                INFloor floor = (INFloor) tappedObject;
                if (delegate != null) delegate.onSelect(this, floor);
            } else if (tappedObject instanceof INMapARPoint) {
                INMapARPoint mapARPoint = (INMapARPoint) tappedObject;
                if (delegate != null) delegate.onSelect(this, mapARPoint);
            } else if (tappedObject instanceof LocationRequest) {
                LocationRequest sharedUser = (LocationRequest) tappedObject;
                if (delegate != null) delegate.onSelect(this, sharedUser);
            }
        } else {
            if (delegate != null) delegate.onDeselect(this);
        }

        return false;
    }

    /**
     * Drops the per-id exclusions added by buildFloorLayers, keeping only the "hide_3d" rule, and
     * makes the base-map building layer visible again.
     */
    private void resetBuildingFilter() {
        FillExtrusionLayer buildingLayer = (FillExtrusionLayer) style.getLayer("building");
        Expression expression = Expression.raw("[\"all\",[\"!has\",\"hide_3d\"]]");
        buildingLayer.setFilter(expression);

        if (buildingLayer != null) {
            buildingLayer.setProperties(PropertyFactory.visibility("visible"));
        }
    }

    /**
     * Second stage of startup. It dims the style light to 0.2, then creates the layer manager and
     * symbol manager for this style and places the building markers. The symbol manager has to
     * exist before addBuildingMarkers, whose callbacks create symbols on it.
     */
    @Override
    public void onStyleLoaded(@NonNull Style style) {
        this.style = style;
        this.style.getLight().setIntensity(0.2f);

        layerManager = new MapLayerManager(this.style, mapboxMap, this);

        symbolManager = new SymbolManager(mapView, mapboxMap, this.style);
        // Overlap is allowed for icons and text, so building markers are never hidden by collision
        // with each other.
        symbolManager.setIconAllowOverlap(true);
        symbolManager.setTextAllowOverlap(true);
        symbolManager.addClickListener(this);

        addBuildingMarkers();

        style.getUrl();
    }

    /**
     * Turns a tapped building marker back into its building. The number is parsed from the icon
     * name, so "building-marker-2" gives buildings.get(2), and the camera flies there over 1000 ms
     * at zoom 17, bearing 180 and tilt 30. Only a finished flight re-runs selection. A name that
     * does not parse, or an index outside the list, is caught and printed, and the camera does not
     * move.
     */
    @Override
    public void onAnnotationClick(Symbol symbol) {
        try {
            String id = symbol.getIconImage().replace("building-marker-", "");
            int position = Integer.parseInt(id);

            INBuilding building = buildings.get(position);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(building.Lat, building.Lon))
                    .zoom(17).bearing(180).tilt(30).build();

            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, new MapboxMap.CancelableCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onFinish() {
                    updateSelectedBuilding();
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
    }

    /**
     * Activates and turns on the location puck, drawn below the manager's label layer. Position
     * comes from the navigation engine when navigationActivated is true, otherwise from the
     * platform's best engine. Nothing happens before the style has loaded and layerManager exists.
     * Once activated, refreshLocationOnFloor can show or hide the puck per floor.
     */
    public final void enableLocation(boolean navigationActivated) {
        if (layerManager != null) {
            String layerId = layerManager.getLabelLayerId();

            // Stale state is disabled and its timeout is 0. The puck tint comes from the selected
            // building's UserPointColor, or a fixed default when there is none; Color.parseColor
            // throws on a malformed string.
            LocationComponentOptions options = LocationComponentOptions.builder(this.context)
                    .layerBelow(layerId)
                    .minZoomIconScale(1.1f)
                    .maxZoomIconScale(1.5f)
                    .enableStaleState(false)
                    .staleStateTimeout(0)
                    .foregroundTintColor(selectedBuilding != null && selectedBuilding.UserPointColor != null ?
                            Color.parseColor(selectedBuilding.UserPointColor) : Color.parseColor("#0371B8"))
                    .build();

            // Asks for updates every 500 ms with a minimum displacement of 0, so position changes
            // of any size are delivered.
            LocationEngineRequest request = new LocationEngineRequest.Builder(500)
                    .setDisplacement(0.0f)
                    .build();

            LocationEngine locationEngine = navigationActivated ?
                    INCore.getInstance().getNavigation() :
                    LocationEngineProvider.getBestLocationEngine(this.context);

            LocationComponentActivationOptions activationOptions = LocationComponentActivationOptions.
                    builder(context, style).locationEngineRequest(request).
                    locationEngine(locationEngine).locationComponentOptions(options).build();

            mapboxMap.getLocationComponent().activateLocationComponent(activationOptions);
            // Animation is capped at 60 frames per second.
            mapboxMap.getLocationComponent().setMaxAnimationFps(60);
            mapboxMap.getLocationComponent().setLocationComponentEnabled(true);
        }
    }

    /**
     * Only switches the puck off; the component stays activated, so a later refreshLocationOnFloor
     * can switch it back on when the floors match.
     */
    public final void disableLocation() {
        if (mapboxMap.getLocationComponent().isLocationComponentActivated()) {
            mapboxMap.getLocationComponent().setLocationComponentEnabled(false);
        }
    }

    /**
     * Snapshot arrives asynchronously; the block receives the cropped bitmap, not the raw capture.
     */
    public final void takeSnapshot(INCompletionBlock block) {
        mapboxMap.snapshot((bitmap) -> {
            completeWithCroppedBitmap(block, bitmap);
        });
    }

    /**
     * Static because it uses no view state; a null block still crops the bitmap and then drops it.
     */
    private static void completeWithCroppedBitmap(INCompletionBlock block, Bitmap original) {
        Bitmap bitmap = INUtils.cropBitmap(original);
        if (block != null) block.onComplete(bitmap);
    }

    /**
     * Before the style has loaded there is no manager and this does nothing.
     */
    public final void cleanup() {
        if (layerManager != null) {
            layerManager.cleanup();
        }
    }
}
