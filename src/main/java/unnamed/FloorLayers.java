/*
 * Owns the Mapbox sources and layers that draw one building floor and keeps them in step with the
 * floor model. Each refresh method rebuilds a feature list from the floor or a given list, turns
 * each item's local X/Y into a map point with INConverter and the room or point scale, and pushes
 * the list to its GeoJsonSource. Each select method only changes a boolean "selected" property on
 * features already built, then pushes them again. applyLayerMode switches which layers are shown.
 * The source, layer and scale fields must be assigned before any of these methods reads them.
 */
package unnamed;

import android.graphics.PointF;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INTourPoint;

/**
 * One instance serves one floor; a select call has an effect only after the matching refresh call
 * has built its feature list, because the package-private lists start out null.
 */
public final class FloorLayers {

    /**
     * Full mode shows every layer but uses the thin foreground in place of the full one. Partial
     * mode shows only the floor background and full foreground, and hides rooms, markers, route
     * and shared user. Hidden mode hides everything. Any value other than the three LayerMode
     * constants leaves every layer as it was.
     */
    final void applyLayerMode(int mode) {
        switch (mode) {
            case LayerMode.MODE_FULL:
                floorBackgroundLayer.setProperties(PropertyFactory.visibility("visible"));
                floorForegroundLayer.setProperties(PropertyFactory.visibility("none"));
                floorForegroundThinLayer.setProperties(PropertyFactory.visibility("visible"));
                roomLayer.setProperties(PropertyFactory.visibility("visible"));
                polygonLayer.setProperties(PropertyFactory.visibility("visible"));
                roomFillLayer.setProperties(PropertyFactory.visibility("visible"));
                ownerLayer.setProperties(PropertyFactory.visibility("visible"));
                iconLayer.setProperties(PropertyFactory.visibility("visible"));
                mediaPointLayer.setProperties(PropertyFactory.visibility("visible"));
                tourPointLayer.setProperties(PropertyFactory.visibility("visible"));
                panoramaLayer.setProperties(PropertyFactory.visibility("visible"));
                infomatLayer.setProperties(PropertyFactory.visibility("visible"));
                arLayer.setProperties(PropertyFactory.visibility("visible"));
                routeLineBackgroundLayer.setProperties(PropertyFactory.visibility("visible"));
                routeLineLayer.setProperties(PropertyFactory.visibility("visible"));
                routeInfoLayer.setProperties(PropertyFactory.visibility("visible"));
                finishPointLayer.setProperties(PropertyFactory.visibility("visible"));
                sharedUserLayer.setProperties(PropertyFactory.visibility("visible"));
                break;
            case LayerMode.MODE_PARTIAL:
                floorBackgroundLayer.setProperties(PropertyFactory.visibility("visible"));
                floorForegroundLayer.setProperties(PropertyFactory.visibility("visible"));
                floorForegroundThinLayer.setProperties(PropertyFactory.visibility("none"));
                roomLayer.setProperties(PropertyFactory.visibility("none"));
                polygonLayer.setProperties(PropertyFactory.visibility("none"));
                roomFillLayer.setProperties(PropertyFactory.visibility("none"));
                ownerLayer.setProperties(PropertyFactory.visibility("none"));
                iconLayer.setProperties(PropertyFactory.visibility("none"));
                mediaPointLayer.setProperties(PropertyFactory.visibility("none"));
                tourPointLayer.setProperties(PropertyFactory.visibility("none"));
                panoramaLayer.setProperties(PropertyFactory.visibility("none"));
                infomatLayer.setProperties(PropertyFactory.visibility("none"));
                arLayer.setProperties(PropertyFactory.visibility("none"));
                routeLineBackgroundLayer.setProperties(PropertyFactory.visibility("none"));
                routeLineLayer.setProperties(PropertyFactory.visibility("none"));
                routeInfoLayer.setProperties(PropertyFactory.visibility("none"));
                finishPointLayer.setProperties(PropertyFactory.visibility("none"));
                sharedUserLayer.setProperties(PropertyFactory.visibility("none"));
                break;
            case LayerMode.MODE_HIDDEN:
                floorBackgroundLayer.setProperties(PropertyFactory.visibility("none"));
                floorForegroundLayer.setProperties(PropertyFactory.visibility("none"));
                floorForegroundThinLayer.setProperties(PropertyFactory.visibility("none"));
                roomLayer.setProperties(PropertyFactory.visibility("none"));
                polygonLayer.setProperties(PropertyFactory.visibility("none"));
                roomFillLayer.setProperties(PropertyFactory.visibility("none"));
                ownerLayer.setProperties(PropertyFactory.visibility("none"));
                iconLayer.setProperties(PropertyFactory.visibility("none"));
                mediaPointLayer.setProperties(PropertyFactory.visibility("none"));
                tourPointLayer.setProperties(PropertyFactory.visibility("none"));
                panoramaLayer.setProperties(PropertyFactory.visibility("none"));
                infomatLayer.setProperties(PropertyFactory.visibility("none"));
                arLayer.setProperties(PropertyFactory.visibility("none"));
                routeLineBackgroundLayer.setProperties(PropertyFactory.visibility("none"));
                routeLineLayer.setProperties(PropertyFactory.visibility("none"));
                routeInfoLayer.setProperties(PropertyFactory.visibility("none"));
                finishPointLayer.setProperties(PropertyFactory.visibility("none"));
                sharedUserLayer.setProperties(PropertyFactory.visibility("none"));
                break;
        }
    }

    public GeoJsonSource floorBackgroundSource;
    public FillExtrusionLayer floorBackgroundLayer;
    public String floorBackgroundThinLayerId;
    public String floorBackgroundLayerId;
    public Polygon backgroundPolygon;

    public GeoJsonSource floorForegroundSource;
    public FillExtrusionLayer floorForegroundLayer;
    public GeoJsonSource floorForegroundThinSource;
    public FillExtrusionLayer floorForegroundThinLayer;
    public String floorForegroundLayerId;
    public String floorForegroundThinLayerId;
    public Polygon foregroundPolygon;

    public GeoJsonSource roomSource;
    public FillExtrusionLayer roomLayer;
    public GeoJsonSource roomFeatureSource;
    public FillExtrusionLayer roomFillLayer;
    public String roomsLayerId;
    /**
     * The caller must fill this before updateRooms; each feature needs a numeric string "id",
     * because Long.valueOf throws NumberFormatException on a missing or non-numeric value and
     * stops the loop.
     */
    public List<Feature> roomFeatures;

    public GeoJsonSource polygonSource;
    public FillExtrusionLayer polygonLayer;
    public String polygonsLayerId;
    public List<Feature> polygonFeatures;

    public GeoJsonSource ownerSource;
    public SymbolLayer ownerLayer;
    public String ownersLayerId;
    List<Feature> ownerFeatures;

    public GeoJsonSource iconSource;
    public SymbolLayer iconLayer;
    public String iconsLayerId;
    List<Feature> iconFeatures;

    public GeoJsonSource mediaPointSource;
    public SymbolLayer mediaPointLayer;
    public String mediaPointsLayerId;
    /**
     * Stays null until refreshMediaPoints runs, and selectMediaPoint returns early while it is
     * null; the other point lists follow the same rule with their own refresh and select methods.
     */
    List<Feature> mediaPointFeatures;

    public GeoJsonSource tourPointSource;
    public SymbolLayer tourPointLayer;
    public String tourPointsLayerId;
    List<Feature> tourPointFeatures;

    public GeoJsonSource panoramaSource;
    public SymbolLayer panoramaLayer;
    public String panoramaPointsLayerId;
    List<Feature> panoramaFeatures;

    public GeoJsonSource infomatSource;
    public SymbolLayer infomatLayer;
    public String infomatPointsLayerId;
    List<Feature> infomatFeatures;

    public GeoJsonSource arSource;
    List<Feature> arMarkerFeatures;
    public SymbolLayer arLayer;
    public String arPointsLayerId;

    public GeoJsonSource routeLineSource;
    public LineLayer routeLineLayer;
    public LineLayer routeLineBackgroundLayer;
    public String routeLineLayerId;
    public String routeLineBackgroundLayerId;
    public List<Point> routePoints;

    public GeoJsonSource finishPointSource;
    public SymbolLayer finishPointLayer;
    public String finishPointLayerId;
    List<Feature> finishFeatures;

    public GeoJsonSource routeInfoSource;
    public SymbolLayer routeInfoLayer;
    public String routeInfoPointsLayerId;
    public List<Feature> routeInfoFeatures;

    public GeoJsonSource sharedUserSource;
    public SymbolLayer sharedUserLayer;
    public String sharedUserLayerId;
    List<Feature> sharedUserFeatures;

    /**
     * roomScale places owner features at room centers, and pointScale places every point marker
     * and the shared user; both reach INConverter as its scale argument and stay 0 until assigned.
     */
    public float roomScale;
    public float pointScale;

    public float baseHeight;
    public float height;
    public float floorThickness;
    public Style style;
    public MapboxMap map;
    public INBuilding building;
    public INFloor floor;

    /**
     * Sets the boolean "selected" property and replaces any earlier value under that key; a
     * feature whose properties object is null is skipped.
     */
    private static void setSelected(Feature feature, boolean isSelected) {
        if (feature.properties() != null) {
            feature.properties().addProperty("selected", isSelected);
        }
    }

    /**
     * Marks each room feature selected exactly when some room in the list has the same id, then
     * pushes all room features to roomFeatureSource. For example, features "5" and "7" with a list
     * holding only room 7 give 5 false and 7 true. A null or empty list clears every mark, and
     * each feature scans the whole list, so the cost is features times rooms.
     */
    public final void updateRooms(List<INRoom> rooms) {
        INRoom room;
        Feature feature;
        for (int i = 0; i < roomFeatures.size(); i++) {
            feature = roomFeatures.get(i);
            long roomId = Long.valueOf(feature.getStringProperty("id"));
            room = null;
            if (rooms != null) {
                for (int j = 0; j < rooms.size(); j++) {
                    INRoom iterator = rooms.get(j);
                    if (iterator.Id == roomId) {
                        room = iterator;
                        break;
                    }
                }
            }
            setSelected(feature, room != null);
        }
        roomFeatureSource.setGeoJson(FeatureCollection.fromFeatures(roomFeatures));
    }

    /**
     * Selects at most one room; null becomes an empty list, which makes updateRooms clear every
     * room mark.
     */
    final void highlightRoom(INRoom selectedRoom) {
        List<INRoom> rooms = new ArrayList<>();
        if (selectedRoom != null) {
            rooms.add(selectedRoom);
        }
        updateRooms(rooms);
    }

    /**
     * Builds one feature per room that has an owner, placed at the room center (Cx, Cy) converted
     * with roomScale; rooms without an owner add nothing. The id is the owner's id, not the
     * room's, so two rooms with the same owner give two features with the same id. The list is
     * rebuilt from scratch, so earlier features are dropped.
     */
    final void refreshOwners() {

        ownerFeatures = new ArrayList<>();

        INRoom room;

        for (int i = 0; i < floor.Rooms.size(); i++) {
            room = floor.Rooms.get(i);
            if (room.Owner == null) {
                continue;
            }
            PointF localCenterPoint = new PointF(room.Cx, room.Cy);
            Point point = INConverter.convertLocalPointFToGlobalPoint(building, localCenterPoint, roomScale);
            Feature feature = Feature.fromGeometry(point);
            feature.addStringProperty("id", room.Owner.Id.toString());
            ownerFeatures.add(feature);
        }

        ownerSource.setGeoJson(FeatureCollection.fromFeatures(ownerFeatures));
    }

    /**
     * Places one feature per icon whose description has an icon type, using pointScale; each
     * IconDescription must be non-null, since only its IconType is checked. The id is "icon-type-"
     * plus the type's id, so icons of one type share an id: two icons of type 4 both get
     * "icon-type-4".
     */
    final void refreshIcons() {

        iconFeatures = new ArrayList<>();

        INIcon icon;

        for (int i = 0; i < floor.Icons.size(); i++) {
            icon = floor.Icons.get(i);
            if (icon.IconDescription.IconType == null) {
                continue;
            }
            PointF localCenterPoint = new PointF(icon.X, icon.Y);
            Point point = INConverter.convertLocalPointFToGlobalPoint(building, localCenterPoint, pointScale);
            Feature feature = Feature.fromGeometry(point);
            feature.addStringProperty("id", "icon-type-" + icon.IconDescription.IconType.Id.toString());
            iconFeatures.add(feature);
        }

        iconSource.setGeoJson(FeatureCollection.fromFeatures(iconFeatures));
    }

    /**
     * Rebuilds the features from every media point of the floor, each at its X/Y converted with
     * pointScale and carrying its id as a string that selectMediaPoint later parses back to a
     * long. Earlier selected marks are lost because new features replace the old list.
     */
    public final void refreshMediaPoints() {

        mediaPointFeatures = new ArrayList<>();

        INMediaPoint mp;

        for (int i = 0; i < floor.MediaPoints.size(); i++) {
            mp = floor.MediaPoints.get(i);
            PointF localCenterPoint = new PointF(mp.X, mp.Y);
            Point point = INConverter.convertLocalPointFToGlobalPoint(building, localCenterPoint, pointScale);
            Feature feature = Feature.fromGeometry(point);
            feature.addStringProperty("id", mp.Id.toString());
            mediaPointFeatures.add(feature);
        }

        mediaPointSource.setGeoJson(FeatureCollection.fromFeatures(mediaPointFeatures));
    }

    /**
     * Does nothing until refreshMediaPoints has built the list; after that it marks only the
     * feature whose parsed id equals the given point's Id, and null clears every mark. For
     * example, features "3" and "8" with point 8 give 3 false and 8 true.
     */
    public final void selectMediaPoint(INMediaPoint selectedMediaPoint) {
        if (mediaPointFeatures == null) {
            return;
        }

        Feature feature;
        INMediaPoint mediaPoint;
        long mediaPointId;
        for (int i = 0; i < mediaPointFeatures.size(); i++) {
            feature = mediaPointFeatures.get(i);
            mediaPointId = Long.valueOf(feature.getStringProperty("id"));
            mediaPoint = selectedMediaPoint;
            setSelected(feature, mediaPoint != null && mediaPoint.Id == mediaPointId);
        }

        mediaPointSource.setGeoJson(FeatureCollection.fromFeatures(mediaPointFeatures));
    }

    /**
     * Builds features from the given tour points, not from the floor, and keeps only those whose
     * media point's Floor is this very floor object; the check compares references, so an equal
     * but separate floor object is skipped. Each feature sits at its media point's position and
     * carries two image names built from the tour point id: id 12 gives "tour-point-selected-12"
     * and "tour-point-not-selected-12". The list must not be null.
     */
    public final void refreshTourPoints(List<INTourPoint> selectedTourPoints) {

        tourPointFeatures = new ArrayList<>();

        INTourPoint sp;

        for (int i = 0; i < selectedTourPoints.size(); i++) {
            sp = selectedTourPoints.get(i);
            if (sp.MediaPoint.Floor == floor) {
                PointF localCenterPoint = new PointF(sp.MediaPoint.X, sp.MediaPoint.Y);
                Point point = INConverter.convertLocalPointFToGlobalPoint(building, localCenterPoint, pointScale);
                Feature feature = Feature.fromGeometry(point);
                feature.addStringProperty("id", sp.Id.toString());
                feature.addStringProperty("tour-point-selected", "tour-point-selected-" + sp.Id.toString());
                feature.addStringProperty("tour-point-not-selected", "tour-point-not-selected-" + sp.Id.toString());
                tourPointFeatures.add(feature);
            }
        }

        tourPointSource.setGeoJson(FeatureCollection.fromFeatures(tourPointFeatures));
    }

    /**
     * Works like selectMediaPoint: no effect before refreshTourPoints, then only the feature with
     * the given tour point's id is marked, and null clears all marks.
     */
    public final void selectTourPoint(INTourPoint selectedTourPoint) {
        if (tourPointFeatures == null) {
            return;
        }

        Feature feature;
        INTourPoint tourPoint;
        long tourPointId;
        for (int i = 0; i < tourPointFeatures.size(); i++) {
            feature = tourPointFeatures.get(i);
            tourPointId = Long.valueOf(feature.getStringProperty("id"));
            tourPoint = selectedTourPoint;
            setSelected(feature, tourPoint != null && tourPoint.Id == tourPointId);
        }

        tourPointSource.setGeoJson(FeatureCollection.fromFeatures(tourPointFeatures));
    }

    /**
     * Rebuilds panorama features from the floor's panorama points using pointScale; ids are stored
     * as strings for selectPanoramaPoint to parse.
     */
    public final void refreshPanoramaPoints() {

        panoramaFeatures = new ArrayList<>();

        INPanoramaPoint pp;

        for (int i = 0; i < floor.PanoramaPoints.size(); i++) {
            pp = floor.PanoramaPoints.get(i);
            PointF localCenterPoint = new PointF(pp.X, pp.Y);
            Point point = INConverter.convertLocalPointFToGlobalPoint(building, localCenterPoint, pointScale);
            Feature feature = Feature.fromGeometry(point);
            feature.addStringProperty("id", pp.Id.toString());
            panoramaFeatures.add(feature);
        }

        panoramaSource.setGeoJson(FeatureCollection.fromFeatures(panoramaFeatures));
    }

    /**
     * No effect before refreshPanoramaPoints; marks only the matching id, and null clears all
     * marks.
     */
    final void selectPanoramaPoint(INPanoramaPoint selectedPanoramaPoint) {
        if (panoramaFeatures == null) {
            return;
        }

        Feature feature;
        INPanoramaPoint panoramaPoint;
        long panoramaPointId;
        for (int i = 0; i < panoramaFeatures.size(); i++) {
            feature = panoramaFeatures.get(i);
            panoramaPointId = Long.valueOf(feature.getStringProperty("id"));
            panoramaPoint = selectedPanoramaPoint;
            setSelected(feature, panoramaPoint != null && panoramaPoint.Id == panoramaPointId);
        }

        panoramaSource.setGeoJson(FeatureCollection.fromFeatures(panoramaFeatures));
    }

    /**
     * Rebuilds infomat features from the floor's infomat points using pointScale, with string ids
     * for selectInfomatPoint to parse.
     */
    public final void refreshInfomatPoints() {

        infomatFeatures = new ArrayList<>();

        INInfomatPoint ip;

        for (int i = 0; i < floor.InfomatPoints.size(); i++) {
            ip = floor.InfomatPoints.get(i);
            PointF localCenterPoint = new PointF(ip.X, ip.Y);
            Point point = INConverter.convertLocalPointFToGlobalPoint(building, localCenterPoint, pointScale);
            Feature feature = Feature.fromGeometry(point);
            feature.addStringProperty("id", ip.Id.toString());
            infomatFeatures.add(feature);
        }

        infomatSource.setGeoJson(FeatureCollection.fromFeatures(infomatFeatures));
    }

    /**
     * No effect before refreshInfomatPoints; marks only the matching id, and null clears all
     * marks.
     */
    final void selectInfomatPoint(INInfomatPoint selectedInfomatPoint) {
        if (infomatFeatures == null) {
            return;
        }

        Feature feature;
        INInfomatPoint infomatPoint;
        long infomatPointId;
        for (int i = 0; i < infomatFeatures.size(); i++) {
            feature = infomatFeatures.get(i);
            infomatPointId = Long.valueOf(feature.getStringProperty("id"));
            infomatPoint = selectedInfomatPoint;
            setSelected(feature, infomatPoint != null && infomatPoint.Id == infomatPointId);
        }

        infomatSource.setGeoJson(FeatureCollection.fromFeatures(infomatFeatures));
    }

    /**
     * Rebuilds AR marker features from the floor's map AR points using pointScale, with string ids
     * for selectArPoints to parse.
     */
    public final void refreshArPoints() {

        arMarkerFeatures = new ArrayList<>();

        INMapARPoint ap;

        for (int i = 0; i < floor.MapARPoints.size(); i++) {
            ap = floor.MapARPoints.get(i);
            PointF localCenterPoint = new PointF(ap.X, ap.Y);
            Point point = INConverter.convertLocalPointFToGlobalPoint(building, localCenterPoint, pointScale);
            Feature feature = Feature.fromGeometry(point);
            feature.addStringProperty("id", ap.Id.toString());
            arMarkerFeatures.add(feature);
        }

        arSource.setGeoJson(FeatureCollection.fromFeatures(arMarkerFeatures));
    }

    /**
     * Unlike the single-point selectors, this marks every AR feature whose id appears in the given
     * list; a null or empty list clears all marks, and nothing happens before refreshArPoints.
     */
    public final void selectArPoints(ArrayList<INMapARPoint> selectedArPoints) {
        if (arMarkerFeatures == null) {
            return;
        }

        Feature feature;
        INMapARPoint arPoint;
        long arPointId;
        for (int i = 0; i < arMarkerFeatures.size(); i++) {
            feature = arMarkerFeatures.get(i);
            arPointId = Long.valueOf(feature.getStringProperty("id"));
            arPoint = null;
            if (selectedArPoints != null) {
                for (int j = 0; j < selectedArPoints.size(); j++) {
                    INMapARPoint iterator = selectedArPoints.get(j);
                    if (iterator.Id == arPointId) {
                        arPoint = iterator;
                        break;
                    }
                }
            }
            setSelected(feature, arPoint != null);
        }

        arSource.setGeoJson(FeatureCollection.fromFeatures(arMarkerFeatures));
    }

    /**
     * Always replaces the shared-user features. They are rebuilt only when iconScale is positive,
     * userInfo is present and its floor id matches this floor's id by int value; otherwise the
     * source receives an empty collection and the marker is cleared. When shown, three features
     * share one point, converted with pointScale and not iconScale: a card, a close button and a
     * route button, told apart by "type".
     */
    final void refreshSharedUser(LocationRequest userInfo, float iconScale) {
        sharedUserFeatures = new ArrayList<>();
        if (iconScale > 0f && userInfo != null && userInfo.floorId.intValue() == floor.Id.intValue()) {
            PointF localCenterPoint = new PointF(userInfo.x.floatValue(), userInfo.y.floatValue());
            Point point = INConverter.convertLocalPointFToGlobalPoint(building, localCenterPoint, pointScale);
            Feature cardFeature = Feature.fromGeometry(point);
            Feature closeFeature = Feature.fromGeometry(point);
            Feature routeFeature = Feature.fromGeometry(point);
            // With a profile, ids and image names carry the user's id, so user 9 gives
            // "shared-user-card-9"; without a profile the id is "0" and the names have no suffix.
            if (userInfo.profile != null) {
                String userId = userInfo.profile.Id.toString();
                cardFeature.addStringProperty("id", userId);
                cardFeature.addStringProperty("image", "shared-user-card-" + userId);
                closeFeature.addStringProperty("id", userId);
                closeFeature.addStringProperty("image", "shared-user-close-" + userId);
                routeFeature.addStringProperty("id", userId);
                routeFeature.addStringProperty("image", "shared-user-route-" + userId);
            } else {
                cardFeature.addStringProperty("id", "0");
                cardFeature.addStringProperty("image", "shared-user-card");
                closeFeature.addStringProperty("id", "0");
                closeFeature.addStringProperty("image", "shared-user-close");
                routeFeature.addStringProperty("id", "0");
                routeFeature.addStringProperty("image", "shared-user-route");
            }
            cardFeature.addStringProperty("type", "card");
            JsonArray cardFeatureOffsetArray = new JsonArray();
            cardFeatureOffsetArray.add(0.0f);
            cardFeatureOffsetArray.add(0.0f);
            cardFeature.addProperty("offset", cardFeatureOffsetArray);
            closeFeature.addStringProperty("type", "close_button");
            JsonArray closeFeatureOffsetArray = new JsonArray();
            // Both buttons get an x offset of half the icon scale plus 7, and differ only in y;
            // iconScale 60 gives x 37, with y -40 for close and -15 for route.
            closeFeatureOffsetArray.add(iconScale * 0.5f + 7.0f);
            closeFeatureOffsetArray.add(-40);
            closeFeature.addProperty("offset", closeFeatureOffsetArray);
            routeFeature.addStringProperty("type", "route_button");
            JsonArray  routeFeatureOffsetArray = new JsonArray();
            routeFeatureOffsetArray.add(iconScale * 0.5f + 7.0f);
            routeFeatureOffsetArray.add(-15);
            routeFeature.addProperty("offset", routeFeatureOffsetArray);
            sharedUserFeatures.add(cardFeature);
            sharedUserFeatures.add(closeFeature);
            sharedUserFeatures.add(routeFeature);
        }
        sharedUserSource.setGeoJson(FeatureCollection.fromFeatures(sharedUserFeatures));
    }

    /**
     * Stores the collaborators and derives each layer id by appending floor.Id to a fixed prefix,
     * so floor 42 gives "rooms-42" and "route-line-42", and floors with different ids get
     * different ids. No sources or layers are created here, and both scales stay 0 until set.
     */
    public FloorLayers(Style style, MapboxMap map, INBuilding building, INFloor floor) {

        this.style = style;
        this.map = map;
        this.building = building;
        this.floor = floor;

        floorBackgroundThinLayerId = "floor-background-thin-" + this.floor.Id;
        floorBackgroundLayerId = "floor-background-" + this.floor.Id;
        floorForegroundLayerId = "floor-foreground-" + this.floor.Id;
        floorForegroundThinLayerId = "floor-foreground-thin-" + this.floor.Id;
        roomsLayerId = "rooms-" + this.floor.Id;
        polygonsLayerId = "polygons-" + floor.Id;
        ownersLayerId = "owners-" + floor.Id;
        iconsLayerId = "icons-" + floor.Id;
        mediaPointsLayerId = "mediapoints-" + floor.Id;
        tourPointsLayerId = "tourpoints-" + floor.Id;
        panoramaPointsLayerId = "panoramapoints-" + floor.Id;
        infomatPointsLayerId = "infomatpoints-" + floor.Id;
        arPointsLayerId = "maparpoints-" + floor.Id;

        routeLineLayerId = "route-line-" + floor.Id;
        routeLineBackgroundLayerId = "route-line-background-" + floor.Id;
        finishPointLayerId = "finish-point-" + floor.Id;
        routeInfoPointsLayerId = "routeinfo-points-" + floor.Id;

        sharedUserLayerId = "shared-user-" + floor.Id;
    }
}
