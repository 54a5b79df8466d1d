/*
 * Draws a building's indoor map as a stack of per-floor views, fills each floor's layers from the
 * floor models, and turns taps, zoom and rotation into updates on those layers. reloadFloors has
 * to run first. It builds one FloorView per building floor, in the same order as building2.Floors,
 * and creates every layer inside it. The draw* methods then fill those layers on every floor, and
 * showCurrentFloor attaches only the FloorView at floorIndex. Scale and rotation changes from the
 * base class arrive through onScaleChanged and onRotationChanged and reach each layer's children.
 * A tap is resolved to a model object and reported to selectListener, which is the parent
 * INMapView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.map.views.INMapView;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRouteDirection;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Acts as its own transform listener and its own overlay, so the listener callbacks always receive
 * this view as the overlay argument.
 */
public class BuildingMapView extends IndoorMapView implements ScaleRotationListener {
    /**
     * Building model that supplies floors, colours and path styling; the constructor also passes
     * it to the base class, and cleanup sets it to null.
     */
    public INBuilding building2;
    /**
     * Floor that fitRouteToFloor fits the route to; reloadFloors sets it to the first floor and
     * setFloor replaces it.
     */
    private INFloor currentFloor;
    /**
     * Last route point given to setRoutePoint; setRouteNodeScale uses its floor to decide which
     * floor's user marker is rescaled.
     */
    public INGraphPoint currentPoint;
    /**
     * Index into both building2.Floors and floorViews; the two lists line up because reloadFloors
     * builds floorViews by walking Floors in order.
     */
    public int floorIndex;
    /**
     * One FloorView per building floor, all built up front; at most one of them is a child of this
     * view at any time.
     */
    public ArrayList<FloorView> floorViews;
    /**
     * Chooses whether handleTap hit-tests only the shown floor or every floor in turn; the
     * constructor sets CURRENT_FLOOR.
     */
    private int touchMode2;
    /**
     * Receiver of select, deselect and tap callbacks; the constructor takes it from the parent map
     * view and cleanup sets it to null.
     */
    private MapTapListener selectListener;
    private Context context;
    private INMapView mapView;
    public ArrayList<INGraphPoint> graphPoints;
    /**
     * Object found by the last long press; the next tap in CURRENT_FLOOR mode reports it instead
     * of hit-testing again, then clears it.
     */
    private Object pendingSelection;
    private LabelLayer layerA;
    private LabelLayer layerB;

    /**
     * Wires tap and long-tap handling, registers this view under the parent map view and applies
     * the building background colour; floors are not built until reloadFloors is called.
     */
    public BuildingMapView(Context context, INBuilding building, INMapView parent) {
        super(context, building);

        this.context = context;
        this.building2 = building;

        this.mapView = parent;

        this.floorViews = new ArrayList<FloorView>();

        this.selectListener = this.mapView;

        // A short tap goes through handleTap and a long tap through selectPointOnTap, which can
        // arm pendingSelection for the following tap.
        this.clickListener = (point) -> { handleTap(point); };
        this.longClickListener = (point) -> { selectPointOnTap(point); };
        this.transformListener = this;
        this.overlay = this;
        this.touchMode2 = AppConstants.CURRENT_FLOOR;

        this.graphPoints = new ArrayList<>();

        // Color.parseColor throws on a colour string it cannot parse, and any exception here is
        // swallowed, so the view keeps its default background in that case.
        try {
            this.setBackgroundColor(Color.parseColor(building.MapBackgroundColor));
        }
        catch (Exception ex) {}

        // Lets floor layers and markers draw outside this view's bounds, which can happen once the
        // map is panned or zoomed.
        this.setClipChildren(false);
        // Inserting at index 0 puts the map beneath the parent's other children, because
        // lower-index children are drawn first.
        this.mapView.addView(this, 0);
        layerA = new LabelLayer(this.context,  this.building2, "A");
        layerB = new LabelLayer(this.context,  this.building2, "B");
    }




    /**
     * Detaches whatever floor is shown, then attaches the FloorView at floorIndex at the origin
     * and loads its image. It returns early when there are no floor views or no floor list.
     */
    private void showCurrentFloor(){
        this.clearFloorViews();

        if(this.floorViews == null || this.floorViews.size() == 0){
            return;
        }

        if(this.building2.Floors == null)
            return;

        // floorIndex must be a valid index into floorViews here, or get throws.
        FloorView floorView = this.floorViews.get(this.floorIndex);
        this.addView(floorView);
        floorView.setX(0);
        floorView.setY(0);
        floorView.loadFloorImage();
        // Reapplies the current zoom to the newly attached floor so its markers, labels and route
        // match the scale the map already has.
        this.onScaleChanged(this.scale);
    }

    /**
     * Removes every child of this view and calls releaseImage on every FloorView, whether or not
     * it was attached, so a floor image is loaded again only by showCurrentFloor.
     */
    private void clearFloorViews() {
        this.removeAllViews();

        if (this.floorViews != null) {
            for (int i = 0; i < this.floorViews.size(); ++i) {
                FloorView floorView = this.floorViews.get(i);
                floorView.releaseImage();
            }
        }
    }

    /**
     * Discards the old floor views and builds a fresh FloorView with all its layers for each floor
     * in building2.Floors, then shows the first floor. The draw* methods must be called again
     * afterwards, because the new layers start empty.
     */
    public final void reloadFloors() {
        this.clearFloorViews();

        if (this.building2.Floors == null)
            return;

        // Always returns to the first floor; an empty Floors list makes get(0) throw.
        this.floorIndex = 0;
        this.currentFloor = this.building2.Floors.get(this.floorIndex);

        if (this.floorViews == null)
            this.floorViews = new ArrayList<FloorView>();
        else {
            // Each old FloorView has its image released, its children removed and every layer
            // reference nulled before the list is cleared, so a dropped view keeps no hold on the
            // context, the models or its layers.
            for (int i = 0; i < this.floorViews.size(); ++i) {
                FloorView flview = this.floorViews.get(i);

                flview.releaseImage();
                flview.removeAllViews();
                flview.context = null;
                flview.building = null;
                flview.floor = null;
                flview.mapBackgroundView = null;
                flview.pathView = null;
                flview.selectionView = null;

                flview.pathLayer = null;
                flview.roomLayer = null;
                flview.buildingFloorLayer = null;
                flview.sectionLayer = null;
                flview.beaconLayer = null;
                flview.routeLayer = null;
                flview.mediaLayer = null;
                flview.panoramaLayer = null;
                flview.infomatLayer = null;
                flview.userLocationView = null;
                flview.locationMarkerView = null;
                flview.destinationView = null;
            }

            this.floorViews.clear();
        }

        // The order of addView calls below sets the drawing order from bottom to top: optional
        // background placeholder, floor background shape, polygons, rooms, floor foreground shape,
        // icons, tool-only layers, AR points, media, panoramas, infomats, route and destination
        // view, and the user location marker last.
        for (int i = 0; i < this.building2.Floors.size(); ++i) {
            INFloor floor = this.building2.Floors.get(i);
            FloorView floorView = new FloorView(this.context, this.building2, floor);
            this.floorViews.add(floorView);

            floorView.removeAllViews();

            // When ImagePreserve is positive, an empty shape view is added as the bottom child; it
            // is created with no path.
            if (floorView.floor.ImagePreserve > 0) {
                floorView.mapBackgroundView = new ShapeView2(floorView.context, null, null, null);
                floorView.addView(floorView.mapBackgroundView);
            }

            // Visible greater than zero gates both the background shape and the foreground shape,
            // and each is parsed from the floor's own SVG string with the building's floor
            // colours.
            if (floorView.floor.Visible > 0) {
                floorView.pathView = new ShapeView2(floorView.context,
                        INParser.bezierPathWithSVGString(floorView.floor.SvgBackground),
                        floorView.building.FloorBackgroundColor, null);

                floorView.addView(floorView.pathView);
            }

            floorView.pathLayer = new PathLayer(floorView.context, floorView.building, floorView.floor);
            floorView.addView(floorView.pathLayer);

            floorView.roomLayer = new RoomLayer(floorView.context, floorView.building, floorView.floor);
            floorView.addView(floorView.roomLayer);

            // The foreground shape sits above the room layer, so it is drawn over the room fills.
            if (floorView.floor.Visible > 0) {
                floorView.selectionView = new ShapeView2(floorView.context,
                        INParser.bezierPathWithSVGString(floorView.floor.SvgForeground),
                        floorView.building.FloorForegroundColor, null);

                floorView.addView(floorView.selectionView);
            }

            floorView.buildingFloorLayer = new BuildingFloorLayer(floorView.context, floorView.building, floorView.floor);
            floorView.addView(floorView.buildingFloorLayer);

            // The section, local-cell, beacon, beacon-label, device and graph layers exist only
            // when the configuration reports tool mode; otherwise these fields stay null, and the
            // draw and update methods for them check for null.
            if (INCore.getInstance().getConfiguration().isTool()) {
                floorView.sectionLayer = new FloorLayout(floorView.context, floorView.floor);
                floorView.addView(floorView.sectionLayer);

                floorView.pointLayer = new LocalCellFloorLayout(floorView.context, floorView.floor);
                floorView.addView(floorView.pointLayer);

                floorView.beaconLayer = new BeaconLayer(floorView.context, floorView.floor);
                floorView.addView(floorView.beaconLayer);

                floorView.imageLayer = new BeaconLabelLayer(floorView.context, floorView.floor);
                floorView.addView(floorView.imageLayer);

                floorView.devicePointLayer = new DevicePointLayer(floorView.context, floorView.floor);
                floorView.addView(floorView.devicePointLayer);

                floorView.graphLayer = new FloorContainer(floorView.context, floorView.floor);
                floorView.addView(floorView.graphLayer);
            }

            floorView.routeLayer = new ARPointFloorLayout(floorView.context, floorView.floor);
            floorView.addView(floorView.routeLayer);

            floorView.mediaLayer = new MediaPointFloorLayout(floorView.context, floorView.floor);
            floorView.addView(floorView.mediaLayer);

            floorView.panoramaLayer = new PanoramaLayer(floorView.context, floorView.floor);
            floorView.addView(floorView.panoramaLayer);

            floorView.infomatLayer = new InfomatFloorLayout(floorView.context, floorView.floor);
            floorView.addView(floorView.infomatLayer);

            // The destination view holds the route path, the destination pin and the floor-change
            // callout that drawRoutePath and drawRouteLabels create.
            floorView.destinationView = new DestinationView(floorView.context, floorView.building, floorView.floor);
            floorView.addView(floorView.destinationView);

            floorView.userLocationView = new UserLocationMarker(floorView.context, floorView.building);
            floorView.addView(floorView.userLocationView);
        }

        // Attaches floor 0, which was just chosen above, and then tells the base class to show
        // that same floor with redrawFloor set to false.
        this.showCurrentFloor();
        super.showFloor(this.building2.Floors.get(this.floorIndex), false);
    }

    /**
     * Switches the shown floor by looking up the floor's index from its Id; the floor is expected
     * to belong to building2 so that the index matches floorViews.
     */
    public final void setFloor(INFloor floor) {
        this.floorIndex = building2.getFloorIndexByFloorId(floor.Id);
        this.currentFloor = floor;
        this.showCurrentFloor();
    }

    /**
     * Rebuilds each floor's polygon layer from floor.Polygons. Each polygon's SVG string is parsed
     * into a path, its exact bounds are stored on the view, and the path is filled with the
     * PolygonView's own colour.
     */
    public final void drawPolygons() {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            PathLayer pathLayer = flview.pathLayer;
            pathLayer.removeAllViews();

            for (int j = 0; j < pathLayer.floor.Polygons.size(); ++j) {
                INPolygon polygon = pathLayer.floor.Polygons.get(j);

                PolygonView polygonView = new PolygonView(pathLayer.context, pathLayer.building, polygon);
                polygonView.path = INParser.bezierPathWithSVGString(polygonView.polygon.Svg);
                polygonView.bounds = new RectF();
                polygonView.path.computeBounds(polygonView.bounds, true);
                polygonView.shapeView.setPath(polygonView.path, null, null);
                polygonView.shapeView.setFillColor(polygonView.color);
                pathLayer.addView(polygonView);
            }
        }
    }

    /**
     * Rebuilds each floor's room layer with one RoomView per floor.Rooms entry, added in list
     * order and filled with its unselected colour; drawRoomLabels relies on child j being the view
     * for room j.
     */
    public final void drawRooms() {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            RoomLayer roomLayer = flview.roomLayer;
            roomLayer.removeAllViews();

            for (int j = 0; j < roomLayer.floor.Rooms.size(); ++j) {
                INRoom room = roomLayer.floor.Rooms.get(j);

                RoomView roomView = new RoomView(roomLayer.context, roomLayer.building, room);
                roomView.shapeView.setPath(roomView.room.SvgBezierPath, null, null);
                roomView.shapeView.setFillColor(roomView.unselectedColor);
                roomLayer.addView(roomView);
            }
        }
    }

    /**
     * Highlights the given rooms on whichever floors hold them and zooms to those on the floor of
     * the first room. The list must not be empty, because the first room is read before the loop.
     * Each floor gets only the rooms whose FloorId matches its own Id, and floors with no match
     * are left alone.
     */
    public final void selectRooms(ArrayList<INRoom> rooms) {
        INRoom mainRoom = rooms.get(0); // первая комната массива задаёт этаж, который нужно фокусировать
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            INFloor floor = flview.getFloor();

            ArrayList<INRoom> toSelect = new ArrayList<INRoom>();
            ArrayList<RectF> focusRects = new ArrayList<>();
            boolean needFocus = mainRoom.FloorId == floor.Id;

            for (int j = 0; j < rooms.size(); ++j) {
                if (floor.Id == rooms.get(j).FloorId) {
                    toSelect.add(rooms.get(j));

                    if (needFocus) {
                        // Each focus rectangle is a 110-unit square centred on the room centre;
                        // for a room with Cx=300 and Cy=200 it spans (245,145) to (355,255).
                        RectF rect = new RectF(
                                rooms.get(j).Cx - 55,
                                rooms.get(j).Cy - 55,
                                rooms.get(j).Cx + 55,
                                rooms.get(j).Cy + 55
                        );
                        focusRects.add(rect);
                    }
                }
            }

            if (toSelect.size() > 0) {
                flview.selectRooms(toSelect);

                if (needFocus) {
                    this.fitToRects(focusRects);
                }
            }
        }

        // The listener receives the full input list, including rooms on floors other than the
        // focused one.
        if (this.selectListener != null) {
            this.selectListener.onSelect(this.overlay, rooms);
        }
    }

    /**
     * Lays each owned room's owner name over the room as a filled text outline. It needs drawRooms
     * to have run first, because labels are set on the existing RoomView children, and rooms with
     * no Owner get no label.
     */
    public final void drawRoomLabels() {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            RoomLayer roomLayer = flview.roomLayer;

            for (int j = 0; j < roomLayer.floor.Rooms.size(); ++j) {
                INRoom room = roomLayer.floor.Rooms.get(j);
                RoomView roomView = (RoomView) roomLayer.getChildAt(j);

                if (roomView != null && roomView.room.Owner != null) {
                    Paint paint = new Paint();
                    Path labelPath = new Path();
                    Matrix matrix = new Matrix();
                    RectF bounds = new RectF();

                    float x = roomView.room.Cx;
                    float y = roomView.room.Cy;
                    float width = roomView.room.Width;
                    float height = roomView.room.Height;

                    RectF labelRect = new RectF(
                            x - width / 2,
                            y - height / 2,
                            x + width / 2,
                            y + height / 2
                    );

                    // The text outline is produced with a default Paint at the origin; only its
                    // bounds are used next, so the starting font size does not affect the final
                    // size.
                    paint.getTextPath(roomView.room.Owner.Name, 0, roomView.room.Owner.Name.length(), 0.f, 0.f, labelPath);
                    labelPath.computeBounds(bounds, true);
                    matrix.reset();
                    // CENTER scaling keeps the text's aspect ratio and centres it in the room box.
                    // For example, 60x10 text bounds in a 120x40 room are scaled by min(2, 4) = 2,
                    // giving 120x20 centred on (Cx, Cy).
                    matrix.setRectToRect(bounds, labelRect, Matrix.ScaleToFit.CENTER);
                    labelPath.transform(matrix, null);
                    matrix.reset();
                    // The rotation is applied after fitting and turns the label by Rotation
                    // degrees about the room centre, so it follows the room's orientation.
                    matrix.setRotate(roomView.room.Rotation, roomView.room.Cx, roomView.room.Cy);
                    labelPath.transform(matrix, null);

                    roomView.labelView.setPath(labelPath, null, null);
                }
            }
        }
    }

    /**
     * Rebuilds each floor's icon layer from floor.Icons and skips any icon without a description
     * or icon type. Each icon is positioned through layout margins so that its centre lands on the
     * icon's X and Y.
     */
    public final void drawIcons() {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            BuildingFloorLayer buildingFloorLayer = flview.buildingFloorLayer;
            buildingFloorLayer.removeAllViews();

            for (int j = 0; j < buildingFloorLayer.floor.Icons.size(); ++j) {
                INIcon icon = buildingFloorLayer.floor.Icons.get(j);

                if (icon.IconDescription == null || icon.IconDescription.IconType == null)
                    continue;

                buildingFloorLayer.setClipChildren(false);

                IconView iconView = new IconView(buildingFloorLayer.context, icon);

                Rect bounds = iconView.backgroundView.bounds.getBounds();
                int height = bounds.height();
                int width = bounds.width();

                FrameLayout.LayoutParams autoLayout = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins offset the top-left by half the icon's size. An icon at (100, 80)
                // with 20x30 bounds gets margins of 90 and 65.
                autoLayout.setMargins((int) icon.X - width / 2, (int) icon.Y - height / 2, 0, 0);
                iconView.setLayoutParams(autoLayout);
                // The pivot is the icon centre shifted by the layer's translation, so the rotation
                // set later in onRotationChanged turns the icon about that point.
                iconView.setPivotX(buildingFloorLayer.getTranslationX() + width / 2);
                iconView.setPivotY(buildingFloorLayer.getTranslationY() + height / 2);
                buildingFloorLayer.addView(iconView);
            }
        }
    }

    /**
     * Rebuilds the beacon markers at each beacon's X and Y. Only floors built in tool mode have a
     * beacon layer, so other floors are skipped.
     */
    public final void drawBeacons() {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            if(flview.beaconLayer != null){
                BeaconLayer beaconLayer = flview.beaconLayer;
                beaconLayer.removeAllViews();
                ArrayList<INBeaconPoint> points = beaconLayer.floor.BeaconPoints;
                int pointCount = points.size();
                for (int j = 0; j < pointCount; ++j) {
                    INBeaconPoint point = points.get(j);
                    BeaconMarkerView markerView = new BeaconMarkerView(beaconLayer.context, point);
                    markerView.setX(point.X);
                    markerView.setY(point.Y);
                    // The pivot is the layer's translation, not the marker centre, so rotation
                    // turns the marker about that offset from its top-left corner.
                    markerView.setPivotX(beaconLayer.getTranslationX());
                    markerView.setPivotY(beaconLayer.getTranslationY());
                    beaconLayer.addView(markerView);
                }
            }
        }
    }


    /**
     * Rebuilds the cell markers from floor.Cells on floors that have a section layer, which exists
     * only in tool mode. Positioning and pivot follow the same scheme as the beacon markers.
     */
    public final void drawCells(){
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            if(flview.sectionLayer != null){
                FloorLayout sectionLayer = flview.sectionLayer;
                sectionLayer.removeAllViews();
                int cellCount = sectionLayer.floor.Cells.size();
                for (int j = 0; j < cellCount; ++j) {
                    INCell cell = sectionLayer.floor.Cells.get(j);
                    CellMarkerView markerView = new CellMarkerView(sectionLayer.context, cell);
                    markerView.setX(cell.X);
                    markerView.setY(cell.Y);
                    markerView.setPivotX(sectionLayer.getTranslationX());
                    markerView.setPivotY(sectionLayer.getTranslationY());
                    sectionLayer.addView(markerView);
                }
            }
        }
    }

    /**
     * Rebuilds the local-cell views from floor.LocalCells on floors that have a local-cell layer,
     * which exists only in tool mode.
     */
    public final void drawLocalCells(){
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            if(flview.pointLayer != null){
                LocalCellFloorLayout pointLayer = flview.pointLayer;
                pointLayer.removeAllViews();
                ArrayList<INLocalCell> localCells = pointLayer.floor.LocalCells;
                int cellCount = localCells.size();
                for (int j = 0; j < cellCount; ++j) {
                    INLocalCell localCell = localCells.get(j);
                    LocalCellView cellView = new LocalCellView(pointLayer.context, localCell);
                    cellView.setX(localCell.X);
                    cellView.setY(localCell.Y);
                    cellView.setPivotX(pointLayer.getTranslationX());
                    cellView.setPivotY(pointLayer.getTranslationY());
                    pointLayer.addView(cellView);
                }
            }
        }
    }

    /**
     * Recolours the existing local-cell views in place from their cell's current State, without
     * rebuilding them. State is used as an index into the view's colors array, so it must fall
     * within that array's range. Every child is cast to LocalCellView, which drawLocalCells
     * guarantees.
     */
    public final void updateLocalCellStates(){
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            if(flview.pointLayer != null){
                LocalCellFloorLayout lcLayer = flview.pointLayer;
                int childCount = lcLayer.getChildCount();
                for (int j = 0; j < childCount; ++j) {
                    LocalCellView cellView = (LocalCellView) lcLayer.getChildAt(j);
                    cellView.circleView.setFillColor(cellView.colors[cellView.localCell.State]);
                }
            }
        }
    }

    /**
     * Rebuilds one DevicePointView per floor.DevicePoints entry on floors that have a device
     * layer, which exists only in tool mode.
     */
    public final void drawDevices(){
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            if(flview.devicePointLayer != null){
                DevicePointLayer deviceLayer = flview.devicePointLayer;
                deviceLayer.removeAllViews();
                ArrayList<INDevicePoint> devicePoints = deviceLayer.floor.DevicePoints;
                int deviceCount = devicePoints.size();
                for (int j = 0; j < deviceCount; ++j) {
                    INDevicePoint devicePoint = devicePoints.get(j);
                    DevicePointView deviceView = new DevicePointView(deviceLayer.context, devicePoint);
                    deviceView.setX(devicePoint.X);
                    deviceView.setY(devicePoint.Y);
                    deviceView.setPivotX(deviceLayer.getTranslationX());
                    deviceView.setPivotY(deviceLayer.getTranslationY());
                    deviceLayer.addView(deviceView);
                }
            }
        }
    }

    /**
     * Refreshes the existing device views from each device's State. The fill colour comes from
     * colors[State]. For views that have a ring, State 1 draws a circle with a 1-unit stroke,
     * centred on the view origin, whose radius comes from the device's Distances, and any other
     * State clears the ring by giving it a null path.
     */
    public final void updateDeviceStates(){
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            if(flview.devicePointLayer != null){
                DevicePointLayer deviceLayer = flview.devicePointLayer;
                int childCount = deviceLayer.getChildCount();
                for (int j = 0; j < childCount; ++j) {
                    DevicePointView deviceView = (DevicePointView) deviceLayer.getChildAt(j);
                    deviceView.backgroundView.setFillColor(deviceView.colors[deviceView.devicePoint.State]);

                    if(deviceView.ringView != null){
                        if(deviceView.devicePoint.State == 1){
                            Path ringPath = new Path();
                            ringPath.addCircle(0, 0, deviceView.devicePoint.Distances.getRadius(), Path.Direction.CW);
                            deviceView.ringView.setPath(ringPath, null, null);
                            deviceView.ringView.setStrokeColor(deviceView.colors[deviceView.devicePoint.State], 1.f);
                        }
                        else{
                            deviceView.ringView.setPath(null, null, null);

                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every floor's AR point views, passing the layer's stored scale so new views match
     * the current zoom without waiting for the next scale change.
     */
    public final void drawMapARPoints() {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            ARPointFloorLayout floorLayout = flview.routeLayer;
            floorLayout.removeAllViews();

            ArrayList<INMapARPoint> arPoints = floorLayout.floor.MapARPoints;
            Iterator<INMapARPoint> iterator = arPoints.iterator();

            while (iterator.hasNext()) {
                INMapARPoint arPoint = iterator.next();
                ARPointView pointView = new ARPointView(floorLayout.context, arPoint, floorLayout.scale);
                floorLayout.addView(pointView);
            }
        }
    }

    /**
     * Stores the zoom on each floor's AR layer, so later calls to drawMapARPoints use it, and
     * pushes it to the views that already exist.
     */
    private void setMapARScale(Float s) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            ARPointFloorLayout floorLayout = flview.routeLayer;

            floorLayout.scale = s;

            for (int j = 0; j < floorLayout.getChildCount(); ++j) {
                ARPointView pointView = (ARPointView) floorLayout.getChildAt(j);
                pointView.updateScale(s);

            }
        }
    }

    /**
     * Rebuilds every floor's media point views at the layer's stored scale; points with a null
     * MediaAsset get no view.
     */
    public final void drawMediaPoints() {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            MediaPointFloorLayout floorLayout = flview.mediaLayer;
            floorLayout.removeAllViews();

            ArrayList<INMediaPoint> mediaPoints = floorLayout.floor.MediaPoints;
            Iterator<INMediaPoint> iterator = mediaPoints.iterator();

            while (iterator.hasNext()) {
                INMediaPoint mediaPoint = iterator.next();

                if (mediaPoint.MediaAsset != null) {
                    MediaPointView pointView = new MediaPointView(floorLayout.context, mediaPoint, floorLayout.scale);
                    floorLayout.addView(pointView);
                }
            }
        }
    }

    /**
     * Records the zoom on each floor's media layer and applies it to the media views already
     * there.
     */
    private void setMediaScale(Float s) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            MediaPointFloorLayout floorLayout = flview.mediaLayer;

            floorLayout.scale = s;

            for (int j = 0; j < floorLayout.getChildCount(); ++j) {
                MediaPointView pointView = (MediaPointView) floorLayout.getChildAt(j);
                pointView.updateScale(s);
            }
        }
    }

    /**
     * Animates the map to a 40x40 box centred on the point; for (500, 300) the box is (480,280) to
     * (520,320). The completion block may be null; when it is given, it is always called with
     * true, whatever value the animation reports.
     */
    public final void moveToPoint(PointF mp, final INCompletionBlock complete) {
        RectF rect = rectAround(mp);
        this.animateTo(rect, 0.09f, new INCompletionBlock() {
            @Override
            public void onComplete(Object value) {
                if(complete != null){
                    complete.onComplete(true);
                }
            }
        });
    }

    /**
     * Tells the media layer on every floor, not only the shown one, which media point is selected;
     * mp may be null and is passed on as it is.
     */
    public final void selectMediaPoint(INMediaPoint mp) {
        if (mp != null)
            this.rectAround(mp);

        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            flview.mediaLayer.setSelectedPoint(mp);
        }
    }

    /**
     * Builds a 40x40 box centred on an INMediaPoint's X and Y, or on a PointF's x and y. Any other
     * argument type fails the PointF cast with a ClassCastException.
     */
    private static RectF rectAround(Object point) {
        RectF resultRect;

        if (point instanceof INMediaPoint) {
            INMediaPoint mediaPoint = (INMediaPoint) point;
            resultRect = new RectF(
                mediaPoint.X - 20,
                mediaPoint.Y - 20,
                mediaPoint.X + 20,
                mediaPoint.Y + 20
            );
        }
        else {
            PointF p = (PointF) point;
            resultRect = new RectF(p.x - 20, p.y - 20, p.x + 20, p.y + 20);
        }

        return resultRect;
    }

    /**
     * Rebuilds every floor's panorama views, creating each one at the layer's stored scale.
     */
    public final void drawPanoramaPoints() {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            PanoramaLayer floorLayout = flview.panoramaLayer;
            floorLayout.removeAllViews();

            ArrayList<INPanoramaPoint> panoramaPoints = floorLayout.floor.PanoramaPoints;
            Iterator<INPanoramaPoint> iterator = panoramaPoints.iterator();

            while (iterator.hasNext()) {
                INPanoramaPoint panoramaPoint = iterator.next();
                PanoramaView pvieview = new PanoramaView(floorLayout.context, panoramaPoint, floorLayout.scale);
                floorLayout.addView(pvieview);
            }
        }
    }

    /**
     * Records the zoom on each floor's panorama layer and applies it to the existing panorama
     * views through setScale.
     */
    private void setPanoramaScale(float s) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            PanoramaLayer floorLayout = flview.panoramaLayer;
            floorLayout.scale = s;

            for (int j = 0; j < floorLayout.getChildCount(); ++j) {
                PanoramaView pointView = (PanoramaView) floorLayout.getChildAt(j);
                pointView.setScale(s);
            }
        }
    }

    /**
     * Rebuilds every floor's infomat point views, creating each one at the layer's stored scale.
     */
    public final void drawInfomatPoints() {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            InfomatFloorLayout floorLayout = flview.infomatLayer;
            floorLayout.removeAllViews();

            ArrayList<INInfomatPoint> infomatPoints = floorLayout.floor.InfomatPoints;
            Iterator<INInfomatPoint> iterator = infomatPoints.iterator();

            while (iterator.hasNext()) {
                INInfomatPoint infomatPoint = iterator.next();
                InfomatPointView infomatView = new InfomatPointView(floorLayout.context, infomatPoint, floorLayout.scale);
                floorLayout.addView(infomatView);
            }
        }
    }

    /**
     * Records the zoom on each floor's infomat layer and applies it to the existing infomat views.
     */
    private void setInfomatScale(float s) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            InfomatFloorLayout floorLayout = flview.infomatLayer;
            floorLayout.scale = s;

            for (int j = 0; j < floorLayout.getChildCount(); ++j) {
                InfomatPointView pointView = (InfomatPointView) floorLayout.getChildAt(j);
                pointView.updateScale(s);
            }
        }
    }

    /**
     * For each floor, finds the first route segment that starts on that floor, goes UP or DOWN and
     * has a following segment, and draws a callout at that segment's second point. The callout
     * holds a go-up or go-down label and the target floor's label. Segments with an empty route
     * are skipped. When no segment matches, routeInfo is set to null and the callout views already
     * on that floor are left as they are.
     */
    public final void drawRouteLabels(ArrayList<INRouteInfo> items) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            DestinationView destinationView = flview.destinationView;

            INRouteInfo routeInfo = null;

            for (int j = 0; j < items.size(); ++j) {
                INRouteInfo info = items.get(j);
                if (info.getRoute().size() <= 0) {
                    continue;
                }

                INGraphPoint startPoint = info.getRoute().get(0);

                // The floor match compares the start point's floor Id with the destination view's
                // floor Id through equals, so it compares values rather than object identity.
                if (startPoint.Floor.Id.equals(destinationView.floor.Id) &&
                    (info.getDirection() == INRouteDirection.UP ||
                    info.getDirection() == INRouteDirection.DOWN)) {

                    if (info.NextRouteInfo != null) {
                        routeInfo = info;
                        break;
                    }
                }
            }

            destinationView.routeInfo = routeInfo;

            if (destinationView.routeInfo != null) {
                if (destinationView.arrowView != null)
                    destinationView.removeView(destinationView.arrowView);

                if (destinationView.upLabelView != null)
                    destinationView.removeView(destinationView.upLabelView);

                if (destinationView.floorLabelView != null)
                    destinationView.removeView(destinationView.floorLabelView);

                // The callout is anchored on the segment's second point, so a matching segment
                // needs at least two points, or get(1) throws.
                INGraphPoint midPoint = destinationView.routeInfo.getRoute().get(1);

                // The callout box starts 15dp left of and 40dp above that point, so the shape sits
                // above and slightly left of it.
                destinationView.iconX = midPoint.X - INUtils.dpToPx(15.f);
                destinationView.iconY = midPoint.Y - INUtils.dpToPx(40.f);

                // Outline of the callout body; its computed bounds are used to scale it into
                // targetRect.
                String svgpath = "M10.472,-0.000 L81.154,-0.000 C81.154,-0.000 85.923,0.655 88.634,3.364 " +
                    "C91.346,6.075 92.000,10.841 92.000,10.841 L92.000,49.346 C92.000,49.346 91.579,53.879 " +
                    "89.008,56.449 C86.345,59.111 81.528,59.813 81.528,59.813 L34.033,59.813 L16.081,80.000 " +
                    "L16.081,59.813 L9.350,59.813 C9.350,59.813 5.758,58.840 3.366,56.449 C1.086,54.170 -0.000," +
                    "50.467 -0.000,50.467 L-0.000,9.346 C-0.000,9.346 1.017,5.421 3.740,2.991 C6.243,0.756 10.472,-0.000 10.472,-0.000 Z";
                Path path = new Path(INParser.bezierPathWithSVGString(svgpath));
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);

                // The target box is 60dp wide and 40dp tall; CENTER scaling keeps the outline's
                // proportions and centres it inside the box.
                RectF targetRect = new RectF(
                    destinationView.iconX,
                    destinationView.iconY,
                    destinationView.iconX + INUtils.dpToPx(60.f),
                    destinationView.iconY + INUtils.dpToPx(40.f)
                );

                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.setRectToRect(bounds, targetRect, Matrix.ScaleToFit.CENTER);
                path.transform(matrix, null);

                Paint paint = new Paint();
                paint.setStrokeWidth(INUtils.dpToPx(1.5f));
                paint.setStyle(Paint.Style.STROKE);
                // The outline stroke uses the building's user point colour, and Color.parseColor
                // throws if that string cannot be parsed.
                paint.setColor(Color.parseColor(destinationView.building.UserPointColor));

                destinationView.arrowView = new ShapeView2(destinationView.context, null, "#ffffff", null);
                destinationView.arrowView.setPath(path, null, paint);
                destinationView.arrowView.setShadowRadius(INUtils.dpToPx(2.f));
                destinationView.arrowView.setElevation(3.f);
                destinationView.addView(destinationView.arrowView);

                String label;
                ArrayList<INGraphPoint> nextRoute = destinationView.routeInfo.NextRouteInfo.getRoute();
                INGraphPoint endPoint = nextRoute.get(nextRoute.size() - 1);

                // The direction is taken from floor numbers, the callout floor against the last
                // point of the next segment; equal numbers produce the go-down text.
                if (midPoint.Floor.Number < endPoint.Floor.Number)
                    label = destinationView.context.getString(R.string.go_up);
                else
                    label = destinationView.context.getString(R.string.go_down);

                Path labelPath = INUtils.getTextPath(label, new RectF(0, 0, INUtils.dpToPx(41.5f), INUtils.dpToPx(15.f)));

                destinationView.upLabelView = new ShapeView2(destinationView.context, labelPath, "#3a66a5", "#3a66a5");
                // Both text lines are laid out in the same 41.5 by 15 dp box and placed 5.5dp
                // right of the callout's left edge, at 37dp and 28dp above the anchor point, so
                // the floor line sits 9dp below the direction line.
                destinationView.upLabelView.setX(midPoint.X - INUtils.dpToPx(5.5f));
                destinationView.upLabelView.setY(midPoint.Y - INUtils.dpToPx(37.f));
                destinationView.upLabelView.setElevation(3.f);
                destinationView.addView(destinationView.upLabelView);

                // The second line joins the localized "on" text, the target floor's Number2 and
                // the localized floor word, with single spaces between them.
                label = destinationView.context.getString(R.string.on) + " " + endPoint.Floor.Number2 + " " + destinationView.context.getString(R.string.floor);
                labelPath = INUtils.getTextPath(label, new RectF(0, 0, INUtils.dpToPx(41.5f), INUtils.dpToPx(15.f)));

                destinationView.floorLabelView = new ShapeView2(destinationView.context, labelPath, "#3a66a5", "#3a66a5");
                destinationView.floorLabelView.setX(midPoint.X - INUtils.dpToPx(5.5f));
                destinationView.floorLabelView.setY(midPoint.Y - INUtils.dpToPx(28.f));
                destinationView.floorLabelView.setElevation(3.f);
                destinationView.addView(destinationView.floorLabelView);

                // Applies the floor's current scale factor to the new labels straight away.
                destinationView.setLabelScale(destinationView.scaleFactor);
            }
        }
    }

    /**
     * Stores the route point and animates the user marker on the floor whose model object is the
     * point's Floor, found by reference comparison; every other floor's user position is reset.
     * floorViews and building2.Floors must line up by index for this to pick the right view.
     */
    public final void setRoutePoint(INGraphPoint point, RouteFinder routeFinder) {
        currentPoint = point;

        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            if (this.building2.Floors.get(i) == currentPoint.Floor) {
                flview.animateToPoint(currentPoint, routeFinder);
            }
            else {
                flview.resetUserPosition();
            }
        }
    }

    /**
     * Rescales the user marker only on the floor that holds currentPoint; when no route point has
     * been set, nothing changes.
     */
    private void setRouteNodeScale(float s) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            if (this.currentPoint != null &&
                    this.building2.getFloorIndexByFloorId(this.currentPoint.FloorId) == i) {
                FloorView flview = this.floorViews.get(i);
                flview.scaleUser(s);
            }
        }
    }

    /**
     * Passes the zoom to every floor's location marker, whether or not that floor is shown.
     */
    private void setRouteLabelScale(float s) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            flview.scaleLocationMarker(s);
        }
    }

    /**
     * Returns the base class's toScreenPoint result for the point relative to the given view.
     */
    public final Point toGraphCoordinate(Point p, View v) {
        return super.toScreenPoint(p, v);
    }

    /**
     * Final, package-private pass-through to the base implementation, so subclasses cannot change
     * how floors are shown.
     */
    @Override
    final void showFloor(INFloor floor, boolean redrawFloor) {
        super.showFloor(floor, redrawFloor);
    }

    /**
     * Final pass-through to the base class's fitting of the map to a set of rectangles, used by
     * selectRooms.
     */
    @Override
    final void fitToRects(ArrayList<RectF> rects) {
        super.fitToRects(rects);
    }


    /**
     * Redraws the route on every floor's destination view. Each floor gets a fresh shadow view and
     * path view, and the path holds only the steps whose two ends both lie on that floor. The
     * destination pin is added only on the floor that holds the route's last point, and afterwards
     * every floor's route pieces are rescaled to the current map zoom.
     */
    public final void drawRoutePath(ArrayList<INGraphPoint> points) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            DestinationView destinationView = flview.destinationView;

            if (destinationView.pathShadowView != null)
                destinationView.removeView(destinationView.pathShadowView);

            if (destinationView.pathView != null)
                destinationView.removeView(destinationView.pathView);

            destinationView.pathShadowView = new ShapeView2(destinationView.context, null, null, null);
            destinationView.addView(destinationView.pathShadowView);

            destinationView.pathView = new ShapeView2(destinationView.context, null, null, null);
            destinationView.addView(destinationView.pathView);

            // A null or empty point list leaves the path null, which is then handed to both shape
            // views.
            Path truePath = null;

            if (points != null && points.size() != 0) {
                truePath = new Path();
                INGraphPoint startPoint = points.get(0);

                PointF startCoord = new PointF(startPoint.X, startPoint.Y);
                truePath.moveTo(startCoord.x, startCoord.y);

                if (points.size() > 1) {

                    // Floors are compared by index, looked up through the building from Ids,
                    // rather than by floor object.
                    int currFloorIndex = destinationView.building.getFloorIndexByFloorId(destinationView.floor.Id);

                    for (int j = 1; j < points.size(); ++j) {

                        INGraphPoint prevPoint = points.get(j - 1);
                        INGraphPoint currPoint = points.get(j);

                        int prevPointFloorIndex = destinationView.building.getFloorIndexByFloorId(prevPoint.FloorId);
                        int currPointFloorIndex = destinationView.building.getFloorIndexByFloorId(currPoint.FloorId);
                        boolean sameFloors = prevPointFloorIndex == currPointFloorIndex;

                        // A step is drawn only when both ends are on this view's floor. With A and
                        // B on floor 0 and C and D on floor 1, floor 0 draws A to B and floor 1
                        // draws C to D; the B to C jump appears on neither.
                        if (prevPointFloorIndex == currFloorIndex && sameFloors) {
                            truePath.lineTo(currPoint.X, currPoint.Y);
                        }

                        // Moving to every point, drawn or not, lifts the pen, so the next drawn
                        // step starts from the right place even after points on other floors were
                        // skipped.
                        truePath.moveTo(currPoint.X, currPoint.Y);
                    }
                }
            }

            String borderColorString = destinationView.building.PathLineColor;
            ShapeView2 pathShadow = destinationView.pathShadowView;
            ShapeView2 path = destinationView.pathView;

            if (pathShadow != null) {
                Paint pathShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                pathShadowPaint.setStyle(Paint.Style.STROKE);
                pathShadowPaint.setStrokeJoin(Paint.Join.ROUND);
                pathShadowPaint.setStrokeCap(Paint.Cap.ROUND);
                // The white under-stroke gets a grey glow whose radius is PathLineThickness times
                // Mscale times 0.05; a thickness of 10 at Mscale 2 gives a radius of 1.
                pathShadowPaint.setColor(-1);
                pathShadowPaint.setShadowLayer(destinationView.building.PathLineThickness * destinationView.building.Mscale * 0.05f, 0, 0, 0xFF888888);

                pathShadow.setPath(truePath, null, pathShadowPaint);
            }

            if (path != null) {
                Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                pathPaint.setStyle(Paint.Style.STROKE);
                pathPaint.setStrokeJoin(Paint.Join.ROUND);
                pathPaint.setStrokeCap(Paint.Cap.ROUND);
                // The visible route line takes the building's PathLineColor, and Color.parseColor
                // throws if that string cannot be parsed.
                pathPaint.setColor(Color.parseColor(borderColorString));
                pathPaint.setShadowLayer(destinationView.building.PathLineThickness * destinationView.building.Mscale * 0.05f, 0, 0, 0xFF888888);

                path.setPath(truePath, null, pathPaint);
            }


            if (points != null && points.size() > 0) {

                float x, y;
                INGraphPoint endPoint = points.get(points.size() - 1);
                int endPointFloorIndex = destinationView.building.getFloorIndexByFloorId(endPoint.FloorId);
                int destinationFloorIndex = destinationView.building.getFloorIndexByFloorId(destinationView.floor.Id);

                // Only the floor that holds the route's end point gets the pin, and any earlier
                // pin and pin icon on it are removed first.
                if (endPointFloorIndex == destinationFloorIndex) {
                    if (destinationView.pinView != null)
                        destinationView.removeView(destinationView.pinView);

                    if (destinationView.pinIconView != null)
                        destinationView.removeView(destinationView.pinIconView);

                    // Pin outline, scaled through its bounds into a 35dp square.
                    Path pinPath = INParser.bezierPathWithSVGString("M4.1,0.9c-1.8,0-3.2,1.4-3.2,3.2c0,2.4,3.2,5.9,3.2,5.9s3.2-3.5,3.2-5.9C7.2,2.3,5.8,0.9,4.1,0.9z");
                    destinationView.pinView = new ShapeView2(destinationView.context, null, "#FFFFFF", null);
                    destinationView.pinView.setElevation(2);

                    RectF bounds = new RectF();
                    pinPath.computeBounds(bounds, true);
                    RectF targetRect = new RectF(0, 0, INUtils.dpToPx(35.f), INUtils.dpToPx(35.f));

                    Matrix matrix = new Matrix();
                    matrix.setRectToRect(bounds, targetRect, Matrix.ScaleToFit.CENTER);
                    pinPath.transform(matrix, null);

                    destinationView.pinView.setPath(pinPath, null, null);
                    destinationView.pinView.setShadowRadius(INUtils.dpToPx(1.f));

                    // Shifting left by half the 35dp box and up by its full height puts the pin's
                    // bottom centre on the end point.
                    x = endPoint.X - INUtils.dpToPx(17.5f);
                    y = endPoint.Y - INUtils.dpToPx(35.f);

                    destinationView.pinView.setTranslationX(x);
                    destinationView.pinView.setTranslationY(y);
                    destinationView.addView(destinationView.pinView);
                    destinationView.pinView.setElevation(2.f);

                    // Icon drawn inside the pin head, scaled through its bounds into a 32dp
                    // square.
                    String pinPathSVG = "M4.1,0.9c-1.8,0-3.2,1.4-3.2,3.2c0,2.4,3.2,5.9,3.2,5.9s3.2-3.5,3.2-5.9C7.2,2.3,5.8,0.9," +
                            "4.1,0.9z M2.4,3.2 c0.3-0.6,1-1,1.7-1c0.4,0,0.7,0.1,1,0.3c0.1,0,0.1,0.1,0,0.2L5.1,2.7c0,0-0.1,0-0.1,0C4.7,2.6,4.4,2.5,4.1,2.5 C3.5,2.5,3,2.8,2.7,3.3c0,0-0.1,0.1-0.1,0.1l-0.1,0C2.4,3.3,2.4,3.3,2.4,3.2z M5,3.8c0,0,0-0.1,0-0.1l0.1-0.1c0.1-0.1,0.2,0,0.2,0 C5.4,3.8,5.4,4,5.4,4.1c0,0.1,0,0.2,0,0.3C5.3,4.7,5.1,5,4.9,5.2c-0.1,0.1-0.2,0-0.2-0.1l0-0.1c0,0,0-0.1,0-0.1 c0.2-0.2,0.4-0.4,0.4-0.7C5.1,4,5,3.9,5,3.8z M3.4,3.5c0,0-0.1,0.1-0.1,0l-0.1,0C3.1,3.5,3,3.4,3.1,3.3c0.2-0.3,0.6-0.5,1-0.5 c0.2,0,0.3,0,0.5,0.1c0.1,0,0.1,0.1,0,0.2L4.6,3.2c0,0-0.1,0-0.1,0c-0.1,0-0.2-0.1-0.3-0.1C3.8,3.2,3.5,3.3,3.4,3.5z M4.1,5.3 c0,0.1,0,0.2-0.1,0.2c-0.2,0-0.3-0.1-0.5-0.2C3.1,5,2.9,4.7,2.8,4.3c0-0.1,0.1-0.2,0.2-0.1l0.1,0c0,0,0.1,0.1,0.1,0.1 c0,0.3,0.2,0.5,0.5,0.7C3.7,5,3.8,5.1,3.9,5.1C4,5.1,4,5.1,4.1,5.3L4.1,5.3z M1.9,4.2L1.3,3.4c0,0,0,0,0,0l0.9-0.4 c0,0,0.1,0,0.1,0.1C2.2,3.1,2,3.3,2,3.3c0,0,0,0,0,0l1,0.4c0,0,0.1,0.1,0,0.1c0,0,0,0,0,0c0,0,0,0,0,0c0,0-0.1,0.1-0.1,0.1L1.9,3.8 c0,0,0,0,0,0C1.9,3.9,1.9,4.1,1.9,4.2C1.9,4.2,1.9,4.2,1.9,4.2z M2.2,4.1C2.2,4.1,2.2,4.1,2.2,4.1C2.2,4,2.2,4,2.3,4l0.1,0 c0.1,0,0.1,0.1,0.1,0.1c0,0,0,0,0,0c0,0.6,0.3,1.1,0.9,1.4c0.2,0.1,0.5,0.2,0.8,0.2c0.1,0,0.1,0,0.1,0.1l0,0.1c0,0.1,0,0.2-0.1,0.2 c0,0,0,0,0,0c-0.5,0-1-0.2-1.4-0.6C2.4,5.1,2.2,4.6,2.2,4.1z M4.9,6.9C4.9,6.9,4.8,6.9,4.9,6.9L4,6.4c0,0,0-0.1,0-0.1 c0.1,0,0.3,0.1,0.4,0.1c0,0,0,0,0,0L4.3,5.3c0,0,0-0.1,0.1-0.1c0,0,0,0,0,0c0,0,0,0,0,0c0,0,0.1,0,0.1,0l0.4,1c0,0,0,0,0,0 C5,6.2,5.2,6,5.2,6c0,0,0.1,0,0.1,0.1L4.9,6.9z M6,4.6C5.8,5.1,5.5,5.6,5,5.8c-0.1,0-0.2,0-0.2-0.1l0-0.1c0-0.1,0-0.1,0.1-0.1 c0.5-0.3,0.8-0.8,0.8-1.4c0-0.3-0.1-0.6-0.2-0.8c0,0,0-0.1,0-0.1l0.1-0.1c0.1-0.1,0.1,0,0.2,0C5.9,3.4,6,3.8,6,4.1 C6,4.3,6,4.5,6,4.6z M6.1,3.1C6.1,3.1,6,3.1,6.1,3.1C5.9,3,5.9,2.8,5.8,2.7c0,0,0,0,0,0L5,3.4c0,0-0.1,0-0.1,0c0,0,0,0,0,0 c0,0,0,0,0,0c0,0,0-0.1,0-0.1l0.7-0.8c0,0,0,0,0,0c-0.1,0-0.3-0.1-0.4-0.1c0,0,0-0.1,0-0.1l1-0.1c0,0,0,0,0,0L6.1,3.1z";
                    Path pinIconPath = new Path(INParser.bezierPathWithSVGString(pinPathSVG));

                    destinationView.pinIconView = new ShapeView2(destinationView.context, null, destinationView.building.PathLineColor, null);
                    RectF iconBounds = new RectF();
                    pinIconPath.computeBounds(iconBounds, true);
                    RectF iconTargetRect = new RectF(0, 0, INUtils.dpToPx(32.f), INUtils.dpToPx(32.f));
                    matrix.reset();
                    matrix.setRectToRect(iconBounds, iconTargetRect, Matrix.ScaleToFit.CENTER);
                    pinIconPath.transform(matrix, null);

                    destinationView.pinIconView.setPath(pinIconPath, null, null);
                    // The 32dp icon is centred horizontally on the end point, and its bottom edge
                    // sits 1.5dp above the end point.
                    x = endPoint.X - INUtils.dpToPx(16.f);
                    y = endPoint.Y - INUtils.dpToPx(33.5f);
                    destinationView.pinIconView.setTranslationX(x);
                    destinationView.pinIconView.setTranslationY(y);
                    destinationView.addView(destinationView.pinIconView);
                    destinationView.pinIconView.setElevation(2.f);
                    destinationView.setPinScale(destinationView.scaleFactor);
                }
            }

            destinationView.setPathScale(destinationView.scaleFactor);
        }

        // The final rescale uses the map's current scale, so every floor matches the zoom after
        // rebuilding.
        this.setRouteScaleAll(this.scale);
    }

    /**
     * Applies one scale to the path, pin and callout of every floor's destination view.
     */
    private void setRouteScaleAll(float s) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);
            flview.destinationView.setPathScale(s);
            flview.destinationView.setPinScale(s);
            flview.destinationView.setLabelScale(s);
        }
    }

    /**
     * Zooms to the first continuous run of route points on currentFloor. It skips points on other
     * floors until one matches, then widens a bounding box while the following points stay on that
     * floor, and stops at the first point that leaves it. If no point is on the current floor, the
     * search runs past the end of the list, and the caught IndexOutOfBoundsException leaves the
     * map where it is.
     */
    public final void fitRouteToFloor(ArrayList<INGraphPoint> route) {
        PointF max, min;

        try {
            int i = 0;
            while (this.currentFloor.Id.longValue() != route.get(i).FloorId) {
                ++i;
            }

            INGraphPoint start = route.get(i);

            // For points (10,20), (50,5) and (30,40), the box grows to min (10,5) and max (50,40).
            max = new PointF(start.X, start.Y);
            min = new PointF(start.X, start.Y);

            while (i + 1 < route.size()) {
                INGraphPoint currentPoint;
                currentPoint = route.get(++i);

                if (currentPoint.FloorId != this.currentFloor.Id)
                    break;

                if (currentPoint.X < min.x)
                    min.x = currentPoint.X;

                if (currentPoint.X > max.x)
                    max.x = currentPoint.X;

                if (currentPoint.Y < min.y)
                    min.y = currentPoint.Y;

                if (currentPoint.Y > max.y)
                    max.y = currentPoint.Y;
            }

            // Widens the box before animating so that short or vertical runs still get a usable
            // view width.
            RectF rect = padRect(new RectF(min.x, min.y, max.x, max.y));
            this.animateTo(rect, 1.f, null);
        }
        catch (IndexOutOfBoundsException ex) {}
    }

    /**
     * Widens the box symmetrically by 2 units per side until it is at least 400 wide, then adds
     * 100 on each side; the top and bottom stay the same. A box from x=10 to x=50 is 40 wide and
     * needs 90 passes to reach 400, giving x from -170 to 230, and the final result spans -270 to
     * 330.
     */
    private static RectF padRect(RectF rect) {
        float delta = 200, xLeft = rect.left, xRight = rect.right;
        float width = rect.width();

        while (width < 400) {
            xLeft -= delta / 100;
            xRight += delta / 100;
            width = Math.abs(xLeft - xRight);
        }

        return new RectF(xLeft - 100, rect.top, xRight + 100, rect.bottom);
    }

    /**
     * Removes every child of each floor's destination view, which covers the route path, pin and
     * callout; the fields that point to those views are left set.
     */
    public final void clearRouteLayers() {
        for (FloorView flview : this.floorViews) {
            flview.destinationView.removeAllViews();
        }
    }

    /**
     * Long tap: does nothing until the parent reports the pathfinder is ready. Otherwise it
     * hit-tests the shown floor and stores the result in pendingSelection, even when that result
     * is null, and a room starts routing to it with false as the second argument.
     */
    private void selectPointOnTap(Point p) {
        boolean canSelect = this.mapView.getIsPathfinderReady();
        if (!canSelect) {
            return;
        }

        FloorView flview = floorViews.get(floorIndex);
        Object touched = flview.findTouchedObject(p);
        this.pendingSelection = touched;
        if (touched instanceof INRoom) {
            INRoom room = (INRoom) touched;
            this.mapView.routeToRoom(room, false);
        }
    }


    /**
     * Short tap: picks an object, reports it to the listener by type, or reports a deselect when
     * nothing was hit, and always ends with onTap carrying the raw coordinates and the shown floor
     * index. Nothing at all is reported while no floors have been built.
     */
    private void handleTap(Point p) {
        if (this.floorViews == null || this.floorViews.size() == 0) {
            return;
        }

        Object touched = null;
        FloorView flview;

        switch (touchMode2) {
            case AppConstants.CURRENT_FLOOR:
                // A pending long-press result is used once and then cleared, so the tap that
                // follows a long press reports that object instead of hit-testing again.
                if (this.pendingSelection == null) {
                    flview = this.floorViews.get(this.floorIndex);
                    touched = flview.findTouchedObject(p);
                }
                else {
                    touched = this.pendingSelection;
                    this.pendingSelection = null;
                }
                break;

            case AppConstants.ALL_FLOORS:
                // In ALL_FLOORS mode the floors are tried in list order, and the first floor that
                // returns an object wins.
                for (int i = 0; i < this.floorViews.size(); ++i) {
                    flview = this.floorViews.get(i);
                    touched = flview.findTouchedObject(p);

                    if (touched != null) {
                        break;
                    }
                }
                break;

            default:
                break;
        }

        if (touched != null) {

            if (touched instanceof LocationRequest) {
                if (this.selectListener != null) {
                    this.selectListener.onSelect(this.overlay, (LocationRequest) touched);
                }
            }

            if (touched instanceof INBeaconPoint) {
                if (this.selectListener != null) {
                    this.selectListener.onSelect(this.overlay, (INBeaconPoint) touched);
                }
            }

            if (touched instanceof INDevicePoint) {
                if (this.selectListener != null) {
                    this.selectListener.onSelect(this.overlay, (INDevicePoint) touched);
                }
            }

            if (touched instanceof INRoom) {
                INRoom room = (INRoom) touched;
                // A single room is wrapped in a list so it reaches the same list-based onSelect
                // that selectRooms uses.
                ArrayList<INRoom> tempList = new ArrayList<INRoom>();
                tempList.add(room);

                if (this.selectListener != null) {
                    this.selectListener.onSelect(this.overlay, tempList);
                }
            }

            if (touched instanceof INMediaPoint) {
                if (this.selectListener != null) {
                    this.selectListener.onSelect(this.overlay, (INMediaPoint) touched);
                }
            }

            if (touched instanceof INPanoramaPoint) { // PANORAMA POINTS
                if (this.selectListener != null) {
                    this.selectListener.onSelect(this.overlay, (INPanoramaPoint) touched);
                }
            }

            if (touched instanceof INInfomatPoint) { // INFOMAT POINTS
                if (this.selectListener != null) {
                    this.selectListener.onSelect(this.overlay, (INInfomatPoint) touched);
                }
            }

            if (touched instanceof INRouteInfo) { // ROUTE INFO
                if (this.selectListener != null) {
                    this.selectListener.onSelect(this.overlay, (INRouteInfo) touched);
                }
            }

            if (touched instanceof INMapARPoint) { // AR POINTS
                if (this.selectListener != null) {
                    // AR point selections also carry the shown floor index.
                    this.selectListener.onSelect(this.overlay, (INMapARPoint) touched, this.floorIndex);
                }
            }
        }
        else {
            if (this.selectListener != null) {
                this.selectListener.onDeselect(this.overlay);
            }
        }

        if (this.selectListener != null) {
            this.selectListener.onTap(this.overlay, p.x, p.y, this.floorIndex);
        }
    }

    /**
     * Fans one zoom value out to media, panorama, infomat, AR, user marker, location marker and
     * route layers, in that order; showCurrentFloor and drawRoutePath also call this path so that
     * newly attached or rebuilt content picks up the current zoom.
     */
    @Override
    public final void onScaleChanged(float scale) {
        this.setMediaScale(scale);
        this.setPanoramaScale(scale);
        this.setInfomatScale(scale);
        this.setMapARScale(scale);
        this.setRouteNodeScale(scale);
        this.setRouteLabelScale(scale);
        this.setRouteScaleAll(scale);
    }

    /**
     * Sets the given rotation on the marker-type children of every floor, whether or not the floor
     * is shown.
     */
    @Override
    public final void onRotationChanged(float rotation) {
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView flview = this.floorViews.get(i);

            // The tool-only layers are used here without null checks. This relies on reloadFloors
            // having created them under the same isTool condition, and on each child's type
            // matching the cast, including the beacon label layer's children being cast to
            // BeaconMarkerView.
            if(INCore.getInstance().getConfiguration().isTool()){
                BeaconLayer beaconLayer = flview.beaconLayer;
                int childCount = beaconLayer.getChildCount();
                for(int j = 0; j < childCount; ++j){
                    BeaconMarkerView beaconView = (BeaconMarkerView) beaconLayer.getChildAt(j);
                    beaconView.setRotation(rotation);
                }

                BeaconLabelLayer beaconImageLayer = flview.imageLayer;
                int childCount1 = beaconImageLayer.getChildCount();
                for(int k = 0; k < childCount1; ++k){
                    BeaconMarkerView beaconImageView = (BeaconMarkerView) beaconImageLayer.getChildAt(k);
                    beaconImageView.setRotation(rotation);
                }

                FloorLayout sectionLayer = flview.sectionLayer;
                int childCount2 = sectionLayer.getChildCount();
                for(int l = 0; l < childCount2; ++l){
                    CellMarkerView cellMarkerView = (CellMarkerView) sectionLayer.getChildAt(l);
                    cellMarkerView.setRotation(rotation);
                }

                LocalCellFloorLayout localCellLayer = flview.pointLayer;
                int childCount3 = localCellLayer.getChildCount();
                for(int l = 0; l < childCount3; ++l){
                    LocalCellView cellView = (LocalCellView) localCellLayer.getChildAt(l);
                    cellView.setRotation(rotation);
                }

                DevicePointLayer devicePointLayer = flview.devicePointLayer;
                int childCount4 = devicePointLayer.getChildCount();
                for(int l = 0; l < childCount4; ++l){
                    DevicePointView devicePointView = (DevicePointView) devicePointLayer.getChildAt(l);
                    devicePointView.setRotation(rotation);
                }
            }

            if(flview.locationMarkerView != null){
                flview.locationMarkerView.setRotation(rotation);
            }

            if(flview.mediaLayer != null){
                MediaPointFloorLayout mediaPointFloorLayout = flview.mediaLayer;
                int childCount = mediaPointFloorLayout.getChildCount();
                for(int j = 0; j < childCount; ++j){
                    MediaPointView mediaPointView = (MediaPointView) mediaPointFloorLayout.getChildAt(j);
                    mediaPointView.setRotation(rotation);
                }
            }

            if(flview.routeLayer != null){
                ARPointFloorLayout arPointFloorLayout = flview.routeLayer;
                int childCount = arPointFloorLayout.getChildCount();
                for(int j = 0; j < childCount; ++j){
                    ARPointView arPointView = (ARPointView) arPointFloorLayout.getChildAt(j);
                    arPointView.setRotation(rotation);
                }
            }

            if(flview.infomatLayer != null){
                InfomatFloorLayout infomatFloorLayout = flview.infomatLayer;
                int childCount = infomatFloorLayout.getChildCount();
                for(int j = 0; j < childCount; ++j){
                    InfomatPointView infomatPointView = (InfomatPointView) infomatFloorLayout.getChildAt(j);
                    infomatPointView.setRotation(rotation);
                }
            }

            if(flview.buildingFloorLayer != null){
                BuildingFloorLayer buildingFloorLayer = flview.buildingFloorLayer;
                int childCount = buildingFloorLayer.getChildCount();
                for(int j = 0; j < childCount; ++j){
                    IconView iconView = (IconView) buildingFloorLayer.getChildAt(j);
                    iconView.setRotation(rotation);
                }
            }

            if(flview.destinationView != null){
                DestinationView destinationView = flview.destinationView;
                // The pin and its icon are always created together in drawRoutePath, so a non-null
                // pinView is taken to mean that pinIconView is set too.
                if(destinationView.pinView != null){
                    destinationView.pinView.setRotation(rotation);
                    destinationView.pinIconView.setRotation(rotation);
                }

                // The callout arrow and its two labels are always created together in
                // drawRouteLabels, so all three are rotated together.
                if(destinationView.arrowView != null){
                    destinationView.arrowView.setRotation(rotation);
                    destinationView.upLabelView.setRotation(rotation);
                    destinationView.floorLabelView.setRotation(rotation);
                }
            }

            if(flview.panoramaLayer != null){
                PanoramaLayer panoramaLayer = flview.panoramaLayer;
                int childCount = panoramaLayer.getChildCount();
                for(int j = 0; j < childCount; ++j){
                    PanoramaView panoramaView = (PanoramaView) panoramaLayer.getChildAt(j);
                    panoramaView.setRotation(rotation);
                }
            }

            if(flview.pathLayer != null){
                PathLayer pathLayer = flview.pathLayer;
                int childCount = pathLayer.getChildCount();
                for(int j = 0; j < childCount; ++j){
                    PolygonView polygonView = (PolygonView) pathLayer.getChildAt(j);
                    polygonView.setRotation(rotation);
                }
            }
        }
    }

    /**
     * Children added without layout params, such as each attached FloorView, fill this view in
     * both directions.
     */
    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams(){
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Releases the floor images and drops the references to the context, listener, parent,
     * building and route state. After this, methods that use mapView or building2, such as
     * selectPointOnTap or reloadFloors, cannot run, and floorViews is left empty.
     */
    @Override
    public final void cleanup() {
        this.clearFloorViews();
        this.context = null;
        this.selectListener = null;
        this.mapView = null;
        this.building2 = null;
        if (this.floorViews != null) {
            this.floorViews.clear();
        }

        this.currentFloor = null;
        this.currentPoint = null;
        this.graphPoints = null;
    }
}
