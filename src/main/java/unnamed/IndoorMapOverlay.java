/*
 * Layers a Rajawali 3D indoor map over a host map view and keeps it in step with the selected
 * floor, the drawn route and taps. The constructor builds the renderer, the surface and a shape
 * view, then inserts the overlay beneath the host view's other children. floorLayers holds one
 * MapScene per building floor, in the same order as building.Floors, and floorIndex indexes both
 * lists. The build methods fill each scene's meshes and marker views, and the layout methods place
 * the markers at projected screen points. refreshFloorVisibility shows only the scene at
 * floorIndex before it starts rendering. Taps arrive through onViewTap, which picks an object and
 * reports it to the MapTapListener, here the host map view itself.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.AlphaMapTexture;
import org.rajawali3d.math.vector.Vector2;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.view.ISurface;
import org.rajawali3d.view.SurfaceView;

import pro.melvilio.indoorssdk.dispatch.INBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.map.views.INMapView;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INRoom;

/**
 * Implements MapOverlay so the host can drive it through onViewTap and onMapUpdated. Each build
 * method must run before its matching layout method, because the layout loops read the marker
 * lists that the build loops create.
 */
public class IndoorMapOverlay extends FrameLayout implements MapOverlay {

    public Context context;
    private INMapView mapView;
    /**
     * Receives the tap, selection and deselection callbacks. It is set to mapView, so the host
     * view must implement MapTapListener.
     */
    private MapTapListener tapListener;

    public INBuilding building;

    /** Current selection mode. */
    private int selectionMode;
    /**
     * Index of the shown floor into both building.Floors and floorLayers. It stays null when the
     * building has no floors, and onViewTap then reports -1 as the floor index.
     */
    public Integer floorIndex;
    /**
     * The floor at floorIndex; selectFloor keeps it in step with the index.
     */
    public INFloor currentFloor;
    private ArrayList<INGraphPoint> graphPoints;

    /**
     * One scene per floor, in building.Floors order, since refreshFloorVisibility and
     * dispatchSelection treat a layer's position as a floor index. It stays null when the building
     * has no floors, which the null checks in refreshFloorVisibility, buildPathLayers and
     * onMapUpdated allow for.
     */
    public ArrayList<MapScene> floorLayers;
    public UserPointOverlay userPointOverlay;

    private SurfaceView surfaceView;
    /**
     * Owns the 3D scene, the shared path root and the ShapeView, and receives a back-reference to
     * this overlay.
     */
    public SceneRenderer sceneRenderer;

    public IndoorMapOverlay(Context context, INBuilding building, INMapView mapView) {
        super(context);

        this.context = context;
        this.building = building;
        this.mapView = mapView;
        this.tapListener = this.mapView;
        this.selectionMode = AppConstants.SELECTION_CURRENT_FLOOR;
        this.graphPoints = new ArrayList<>();

        // When Floors is null or empty, floorIndex, currentFloor and floorLayers all stay null.
        if (this.building.Floors != null && this.building.Floors.size() > 0) {
            floorIndex = 0;
            currentFloor = this.building.Floors.get(this.floorIndex);
            floorLayers = new ArrayList<>();
        }

        // pathRoot must exist and be added to the scene before refreshFloorVisibility flips and
        // positions it.
        sceneRenderer = new SceneRenderer(this.context, this.building);
        sceneRenderer.pathRoot = new PolygonMesh();
        sceneRenderer.getCurrentScene().addChild(sceneRenderer.pathRoot);
        sceneRenderer.setAntiAliasingMode(ISurface.ANTI_ALIASING_CONFIG.MULTISAMPLING);
        sceneRenderer.setSceneCachingEnabled(true);
        surfaceView = new SurfaceView(this.context);
        surfaceView.setSurfaceRenderer(sceneRenderer);
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        // The shape view is added after the surface, so in this FrameLayout it sits above the 3D
        // drawing.
        addView(surfaceView);
        sceneRenderer.shapeView = new ShapeView(this.context);
        addView(sceneRenderer.shapeView);
        // Rendering stays stopped until refreshFloorVisibility starts it, which happens only once
        // the overlay is visible and has floor layers.
        sceneRenderer.stopRendering();
        sceneRenderer.overlay = this;

        setBackgroundColor(Color.TRANSPARENT);
        // Index 0 places the overlay below every view the host map already holds.
        mapView.addView(this, 0);
    }

    /**
     * Shows the layers of the current floor, hides the others and starts rendering.
     */
    private void refreshFloorVisibility() {
        // Do nothing if overlay invisible.
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        // Abort if in the middle of refreshing.
        if (refreshingFloors) {
            return;
        }

        // Do nothing if no floors.
        if (floorLayers == null || floorLayers.size() <= 0) {
            return;
        }

        // Set before the loop and cleared after it, so a call that re-enters while the loop runs
        // returns at once instead of walking the layers again.
        refreshingFloors = true;

        if (floorLayers != null) {
            // floorIndex is compared with the layer's position, so layer i must belong to
            // building.Floors.get(i).
            for (int i = 0; i < floorLayers.size(); i++) {
                MapScene scene = floorLayers.get(i);

                // Set visible current floor.
                if (i == floorIndex) {
                    scene.sceneRoot.setVisible(true);
                    scene.pickOverlay.setVisibility(View.VISIBLE);
                }

                // Set invisible other floors.
                else {
                    scene.sceneRoot.setVisible(false);
                    scene.pickOverlay.setVisibility(View.INVISIBLE);
                }
            }

            // Invert Y-coordinates of path.
            sceneRenderer.pathRoot.setScaleY(-1);
            // A y scale of -1 plus a shift of Mheight maps a map y to Mheight - y, the same flip
            // the marker projections use. For example, Mheight 500 and y 120 give scene y 380.
            sceneRenderer.pathRoot.setPosition(0, building.Mheight, 0);

            // This is the only place in this class that starts rendering.
            sceneRenderer.startRendering();
        }

        refreshingFloors = false;
    }

    /**
     * True only while refreshFloorVisibility is walking the layers.
     */
    private boolean refreshingFloors;

    /**
     * Making the overlay visible re-applies floor visibility and restarts rendering through
     * refreshFloorVisibility. Any other value stops rendering. The null check returns early for
     * calls made while sceneRenderer is still null.
     */
    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        if (v == View.VISIBLE) {
            refreshFloorVisibility();
        } else {
            if (sceneRenderer == null) {
                return;
            }
            sceneRenderer.stopRendering();
        }
    }

    /**
     * Hides the overlay by moving it 1,000,000 px to the right rather than changing its
     * visibility, so layout and the visibility flag stay as they are. Hiding stops rendering, but
     * unhiding only resets x to 0 and does not restart rendering; a later refreshFloorVisibility
     * call does that.
     */
    public void setHidden(boolean hidden) {
        if (sceneRenderer == null) {
            return;
        }
        if (hidden) {
            sceneRenderer.stopRendering();
        }
        setX(hidden ? 1000000 : 0);
    }

    /**
     * Detaches each floor's scene root and pick overlay but keeps floorLayers and its scenes in
     * place.
     */
    public final void stopFloorAnimations() {
        // Detach the layers of every floor.
        if (floorLayers != null) {
            for (int i = 0; i < floorLayers.size(); i++) {
                MapScene scene = floorLayers.get(i);
                scene.sceneRoot.detach();
                scene.pickOverlay.removeFromParent();
            }
        }
    }

    /**
     * Finds the floor by Id equality rather than by reference, so each building floor must have a
     * non-null Id. If nothing matches, floorIndex and currentFloor keep their old values, but
     * visibility is still refreshed.
     */
    public final void selectFloor(INFloor floor) {
        for (int i = 0; i < building.Floors.size(); i++) {
            INFloor f = building.Floors.get(i);
            if (f.Id.equals(floor.Id)) {
                floorIndex = i;
                currentFloor = f;
                break;
            }
        }

        refreshFloorVisibility();
    }

    /**
     * Rebuilds each floor's polygon meshes from scratch. Clearing the layer and replacing the list
     * first means repeated calls replace shapes rather than stack them. floorLayers must be
     * non-null.
     */
    public final void buildPolygonLayers() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);
            scene.polygonLayer.removeAllChildren();
            scene.roomOverlays = new ArrayList<>();

            for (int j = 0; j < scene.floor.Polygons.size(); j++) {
                INPolygon polygon = scene.floor.Polygons.get(j);
                PolygonOverlay overlay = new PolygonOverlay(scene.building, polygon);
                scene.roomOverlays.add(overlay);
                scene.polygonLayer.addChild(overlay.shape);
            }
        }
    }

    /**
     * Follows the same rebuild pattern for rooms. It creates scene.rooms, which buildRoomLabels
     * iterates, so this method must run first.
     */
    public final void buildRoomLayers() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);
            scene.roomLayer.removeAllChildren();
            scene.rooms = new ArrayList<>();

            for (int j = 0; j < scene.floor.Rooms.size(); j++) {
                INRoom room = scene.floor.Rooms.get(j);
                RoomOverlay overlay = new RoomOverlay(scene.building, room);
                scene.rooms.add(overlay);
                scene.roomLayer.addChild(overlay.shape);
            }
        }
    }

    /**
     * Builds a text badge for each room that has an owner with a non-empty name and a positive
     * width and height.
     */
    public final void buildRoomLabels() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);

            for (int j = 0; j < scene.rooms.size(); j++) {
                RoomOverlay overlay = scene.rooms.get(j);
                // Old badges hang under the room shape, so clearing the shape first stops reruns
                // from stacking labels. Rooms skipped below end up with no label at all.
                overlay.shape.removeAllChildren();

                if (overlay.room.Owner == null) {
                    continue;
                }

                if (overlay.room.Owner.Name == null ||
                        overlay.room.Owner.Name.equals("")) {
                    continue;
                }

                // Written as !(x > 0), so a NaN size is skipped as well as a zero or negative one.
                if (!(overlay.room.Width > 0) ||
                        !(overlay.room.Height > 0)) {
                    continue;
                }

                overlay.badge = new TexturedPlane(
                        (int)overlay.room.Width,
                        (int)overlay.room.Height);

                // Render the owner name into the label texture.
                TexturedPlane badge = overlay.badge;
                String label = overlay.room.Owner.Name;
                badge.material.setColor(overlay.labelColor);
                // A new texture gets a fresh name. An existing texture is removed from the
                // material before its bitmap changes, and it is added back further down.
                if (badge.texture == null) {
                    badge.texture = new AlphaMapTexture(TextureNames.next());
                } else {
                    badge.material.removeTexture(badge.texture);
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.LEFT);
                Path path = new Path();
                // The label is turned into a path at the default text size so that its exact
                // bounds can be measured.
                paint.getTextPath(label, 0, label.length(), 0, 0, path);
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                Matrix matrix = new Matrix();
                // CENTER scales the text uniformly, keeping its aspect ratio, and centres it in a
                // box five times the badge's label size. For example, a 40 by 10 label gives a 200
                // by 50 box and a bitmap of the same size.
                matrix.setRectToRect(bounds,
                        new RectF(0, 0, (int)badge.labelWidth * 5.0f, (int)badge.labelHeight * 5.0f),
                        Matrix.ScaleToFit.CENTER);
                path.transform(matrix, null);
                Bitmap bitmap = Bitmap.createBitmap(
                        (int)(badge.labelWidth * 5.0),
                        (int)(badge.labelHeight * 5.0),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Clearing leaves a fully transparent background, so only the white glyphs are
                // drawn into the bitmap.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawPath(path, paint);
                badge.bitmap = bitmap;
                badge.texture.setBitmap(badge.bitmap);
                try {
                    // A texture failure is only logged. The badge is still attached below, without
                    // its text.
                    badge.material.addTexture(badge.texture);
                } catch (ATexture.TextureException e) {
                    e.printStackTrace();
                }

                // The plane is sized to the room's width and height and mirrored on y by the
                // negative scale.
                overlay.badge.setScale(
                        overlay.room.Width,
                        -overlay.room.Height, 1);
                overlay.mesh = new Object3D();
                // The mesh sits at the room's centre and is raised by the overlay's scale plus
                // half the building's Mscale. For example, scale 2 and Mscale 10 give z 7.
                overlay.mesh.setPosition(
                        overlay.room.Cx,
                        overlay.room.Cy,
                        overlay.scale +
                                overlay.building.Mscale * 0.5f);
                // The negated room rotation is set on the mesh, and the badge inherits it as the
                // mesh's child.
                overlay.mesh.setRotation(-overlay.room.Rotation, 0, 0);
                overlay.mesh.addChild(overlay.badge);
                overlay.shape.addChild(overlay.mesh);
            }
        }
    }

    /**
     * Rebuilds each floor's icon views and creates scene.iconMarkers, the list that onMapUpdated
     * positions.
     */
    public final void buildIconViews() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);
            scene.iconOverlay.removeAllViews();
            scene.iconMarkers = new ArrayList<>();

            for (int j = 0; j < scene.floor.Icons.size(); j++) {
                INIcon icon = scene.floor.Icons.get(j);
                IconMarker marker = new IconMarker(
                        scene.context, scene.building, icon, scene.renderer);
                scene.iconMarkers.add(marker);
                scene.iconOverlay.addView(marker.container);
            }
        }
    }

    /**
     * Rebuilds the AR point markers for each floor. They are stored in elevatorMarkers, the list
     * that layoutMapARViews reads.
     */
    public final void buildMapARViews() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);
            scene.arPointOverlay.removeAllViews();
            scene.elevatorMarkers = new ArrayList<>();

            for (int j = 0; j < scene.floor.MapARPoints.size(); j++) {
                INMapARPoint arPoint = scene.floor.MapARPoints.get(j);
                ARPointMarker marker = new ARPointMarker(
                        scene.context, scene.building, arPoint, scene.renderer);
                scene.elevatorMarkers.add(marker);
                scene.arPointOverlay.addView(marker.container);
            }
        }
    }

    /**
     * Places each AR marker at its projected screen point.
     */
    public final void layoutMapARViews() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);

            for (int j = 0; j < scene.elevatorMarkers.size(); j++) {
                ARPointMarker marker = scene.elevatorMarkers.get(j);
                // The map y is flipped to Mheight - y and z is raised to 1.5 times Mscale before
                // projecting. For example, Mheight 500, a point at (100, 120) and Mscale 10
                // project the scene point (100, 380, 15).
                Vector3 screenPoint = marker.listener.project(
                        new Vector3(
                                marker.arPoint.X,
                                marker.building.Mheight - marker.arPoint.Y,
                                marker.building.Mscale * 1.5));
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(70, 70);
                // A fixed 70 px box is offset 30 px left and 30 px up from the projected point. A
                // point at (200, 150) gives margins of 170 and 120.
                params.leftMargin = (int)screenPoint.x - 30;
                params.topMargin = (int)screenPoint.y - 30;
                marker.container.setLayoutParams(params);
            }
        }
    }

    /**
     * Rebuilds the media point markers and creates scene.mediaPoints for layoutMediaViews.
     */
    public final void buildMediaViews() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);
            scene.mediaOverlay.removeAllViews();
            scene.mediaPoints = new ArrayList<>();

            for (int j = 0; j < scene.floor.MediaPoints.size(); j++) {
                INMediaPoint mediaPoint = scene.floor.MediaPoints.get(j);
                MediaPointMarker marker = new MediaPointMarker(
                        scene.context, scene.building, mediaPoint, scene.renderer);
                scene.mediaPoints.add(marker);
                scene.mediaOverlay.addView(marker.container);
            }
        }
    }

    /**
     * Uses the same projection and 70 px placement as layoutMapARViews, applied to the media
     * markers.
     */
    public final void layoutMediaViews() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);

            for (int j = 0; j < scene.mediaPoints.size(); j++) {
                MediaPointMarker marker = scene.mediaPoints.get(j);
                Vector3 screenPoint = marker.listener.project(
                        new Vector3(
                                marker.mediaPoint.X,
                                marker.building.Mheight - marker.mediaPoint.Y,
                                marker.building.Mscale * 1.5));
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(70, 70);
                params.leftMargin = (int)screenPoint.x - 30;
                params.topMargin = (int)screenPoint.y - 30;
                marker.container.setLayoutParams(params);
            }
        }
    }

    /**
     * Rebuilds the panorama markers and creates scene.panoramaPoints for layoutPanoramaViews.
     */
    public final void buildPanoramaViews() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);
            scene.panoramaOverlay.removeAllViews();
            scene.panoramaPoints = new ArrayList<>();

            for (int j = 0; j < scene.floor.PanoramaPoints.size(); j++) {
                INPanoramaPoint panoramaPoint = scene.floor.PanoramaPoints.get(j);
                PanoramaPointMarker marker = new PanoramaPointMarker(
                        scene.context, scene.building, panoramaPoint, scene.renderer);
                scene.panoramaPoints.add(marker);
                scene.panoramaOverlay.addView(marker.container);
            }
        }
    }

    /**
     * Uses the same projection and 70 px placement as the other markers, applied to the panorama
     * markers.
     */
    public final void layoutPanoramaViews() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);

            for (int j = 0; j < scene.panoramaPoints.size(); j++) {
                PanoramaPointMarker marker = scene.panoramaPoints.get(j);
                Vector3 screenPoint = marker.listener.project(
                        new Vector3(
                                marker.panoramaPoint.X,
                                marker.building.Mheight - marker.panoramaPoint.Y,
                                marker.building.Mscale * 1.5));
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(70, 70);
                params.leftMargin = (int)screenPoint.x - 30;
                params.topMargin = (int)screenPoint.y - 30;
                marker.container.setLayoutParams(params);
            }
        }
    }

    /**
     * Rebuilds the infomat markers and creates scene.infomatPoints for layoutInfomatViews.
     */
    public final void buildInfomatViews() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);
            scene.infomatOverlay.removeAllViews();
            scene.infomatPoints = new ArrayList<>();

            for (int j = 0; j < scene.floor.InfomatPoints.size(); j++) {
                INInfomatPoint infomatPoint = scene.floor.InfomatPoints.get(j);
                InfomatMarker marker = new InfomatMarker(
                        scene.context, scene.building, infomatPoint, scene.renderer);
                scene.infomatPoints.add(marker);
                scene.infomatOverlay.addView(marker.container);
            }
        }
    }

    /**
     * Uses the same projection and 70 px placement, applied to the infomat markers.
     */
    public final void layoutInfomatViews() {
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);

            for (int j = 0; j < scene.infomatPoints.size(); j++) {
                InfomatMarker marker = scene.infomatPoints.get(j);
                Vector3 screenPoint = marker.listener.project(
                        new Vector3(
                                marker.infomatPoint.X,
                                marker.building.Mheight - marker.infomatPoint.Y,
                                marker.building.Mscale * 1.5));
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(70, 70);
                params.leftMargin = (int)screenPoint.x - 30;
                params.topMargin = (int)screenPoint.y - 30;
                marker.container.setLayoutParams(params);
            }
        }
    }

    /**
     * Create the overlay of the path between points.
     * @param pathPoints List of points in path.
     */
    public final void buildPathLayers(ArrayList pathPoints) {
        // Abort if not refreshed scene yet.
        if (floorLayers == null) {
            return;
        }

        // Each floor gets its own path mesh that holds only the pieces touching that floor.
        for (int i = 0; i < floorLayers.size(); i++) {
            MapScene scene = floorLayers.get(i);
            // The whole path is raised to z = Mscale once all its pieces are added.
            float z = (float)(1.0 * scene.floor.Building.Mscale);
            // The overlay is cleared before the empty-list check, so a null or empty list removes
            // any route from every floor.
            scene.pathOverlay.removeAllChildren();

            // Skip if pathPoints aren't specified.
            if (pathPoints == null || pathPoints.size() <= 0) {
                continue;
            }

            PolygonMesh pathRoot = new PolygonMesh();

            // Each step pairs points j-1 and j, so a one-point list draws nothing. Items must be
            // INGraphPoint, and floors are compared by reference rather than by Id.
            for (int j = 1; j < pathPoints.size(); j++) {
                // Get a graph point and its next point.
                INGraphPoint point = (INGraphPoint) pathPoints.get(j - 1);
                INGraphPoint nextPoint = (INGraphPoint) pathPoints.get(j);

                // Skip if neither the point nor its next point is on this layer's floor.
                if (!(point.Floor == scene.floor || nextPoint.Floor == scene.floor)) {
                    continue;
                }

                // If this and next points are on the same floor, draw the path from this to next point.
                if (point.Floor == nextPoint.Floor) {

                    // Create a parent container.
                    PolygonMesh segment = new PolygonMesh();

                    // Create a path segment.
                    float width = scene.building.PathLineThickness * scene.building.Mscale;
                    // The line width is PathLineThickness times Mscale, and each end gets a round
                    // cap with half that width as its radius. For example, thickness 0.5 and
                    // Mscale 10 give a width of 5 and caps of radius 2.5.
                    PolygonMesh wall = PolygonMesh.createWallSegment(point, nextPoint, width);
                    wall.setColor(HexColorParser.parse(scene.building.PathLineColor));

                    // Create a start round cap.
                    PolygonMesh roundCap = PolygonMesh.createCircleWall(point, width * 0.5f);
                    roundCap.setColor(HexColorParser.parse(scene.building.PathLineColor));

                    // Create an end round cap.
                    PolygonMesh roundCap2 = PolygonMesh.createCircleWall(nextPoint, width * 0.5f);
                    roundCap2.setColor(HexColorParser.parse(scene.building.PathLineColor));

                    // Build a shape.
                    segment.addChild(wall);
                    segment.addChild(roundCap);
                    segment.addChild(roundCap2);

                    // Add to overlay.
                    pathRoot.addChild(segment);

                    // Create the end point geometry if it is the last path segment.
                    if (j == pathPoints.size() - 1) {

                        // Create a point geometry of the end point.
                        float size = (float) (scene.building.Mscale * 1.2) * 0.5f;
                        // The destination dot is drawn only when the final pair shares a floor.
                        // Its radius is 0.6 times Mscale (6 for Mscale 10), and z 1 sets it apart
                        // from the line.
                        PolygonMesh endPoint = PolygonMesh.createCircleWall(nextPoint, size);
                        endPoint.setColor(HexColorParser.parse(scene.building.PathPointColor));
                        endPoint.setPosition(endPoint.getX(), endPoint.getY(), 1);

                        // Add to overlay.
                        pathRoot.addChild(endPoint);
                    }
                }

                // Else the path changes floors at this point.
                else {
                    // Add a floor change marker if this point is on this layer's floor.
                    if (point.Floor == scene.floor) {
                        // A floor change draws a marker only on the floor being left, at the
                        // departure point, raised to 1.3 times Mscale.
                        PolygonMesh stair = new PolygonMesh();
                        float stairSize = scene.building.Mscale * 1.3f;
                        PolygonMesh polygon = PolygonMesh.create();
                        polygon.setColor(HexColorParser.parse(scene.building.PathLineColor));

                        stair.addChild(polygon);
                        stair.setPosition(point.X, point.Y, stairSize);
                        // The marker is turned by pi when the next floor has a higher Z, so moving
                        // up and moving down are drawn differently.
                        if (point.Floor.Z < nextPoint.Floor.Z) {
                            stair.setRotation(Math.PI, 0, 0);
                        }
                        pathRoot.addChild(stair);
                    }

                    // Add a point geometry at this point.
                    if (point.Floor == scene.floor) {
                        // The departure point also gets a dot in the point colour, with radius 0.6
                        // times Mscale, at z 1.
                        float size = (float) (scene.building.Mscale * 1.2) * 0.5f;
                        PolygonMesh roundCap = PolygonMesh.createCircleWall(point, size);
                        roundCap.setColor(HexColorParser.parse(scene.building.PathPointColor));
                        roundCap.setPosition(roundCap.getX(), roundCap.getY(), 1);
                        pathRoot.addChild(roundCap);
                    }
                }
            }

            // Raises the whole path to z = Mscale and keeps its x and y.
            pathRoot.setPosition(pathRoot.getX(), pathRoot.getY(), z);

            // Add to overlay.
            scene.pathOverlay.addChild(pathRoot);
            scene.pathOverlay.reload();
        }
    }

    /**
     * Delegates to the renderer to map a scene point to screen coordinates.
     */
    public final Vector3 project(Vector3 world) {
        return sceneRenderer.project(world);
    }

    /**
     * Every touch is passed to the renderer and consumed by returning true, so views beneath the
     * overlay never receive it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)  {
        sceneRenderer.onTouchEvent(event);
        return true;
    }

    /**
     * Ignores taps whose x or y is 0 or less. Selection runs before onTap, so the listener gets
     * onSelect or onDeselect first, then onTap with the floor index, or -1 when no index is set.
     */
    @Override
    public final void onViewTap(MotionEvent event) {
        Vector2 screenPoint = new Vector2(
                event.getX(),
                event.getY());

        if (!(screenPoint.getX() > 0) ||
                !(screenPoint.getY() > 0)) {
            return;
        }

        dispatchSelection(screenPoint);

        if (tapListener != null) {
            tapListener.onTap(this,
                    (float)screenPoint.getX(),
                    (float)screenPoint.getY(),
                    floorIndex != null ? floorIndex : -1);
        }
    }

    /**
     * Picks at most one object and reports it. In current-floor mode only the scene at floorIndex
     * is tested; in all-floors mode the floors are tried in list order and the first hit wins.
     */
    private void dispatchSelection(Vector2 screenPoint) {
        // Try to pick an object.
        Object pickedObject = null;
        switch (selectionMode) {
            case AppConstants.SELECTION_CURRENT_FLOOR:
                // Nothing is picked when the layers are not built or floorIndex is not a valid
                // index.
                if (floorLayers == null || floorIndex == null || floorIndex >= floorLayers.size()) {
                    break;
                }
                MapScene currentlyActiveScene = floorLayers.get(floorIndex);
                pickedObject = currentlyActiveScene.pickObject(screenPoint);
                break;
            case AppConstants.SELECTION_ALL_FLOORS:
                for (int i = 0; i < floorLayers.size(); i++) {
                    MapScene scene = floorLayers.get(i);
                    // Try to pick an object on this floor.
                    pickedObject = scene.pickObject(screenPoint);
                    if (pickedObject != null) {
                        break;
                    }
                }
                break;
        }

        // Process the picked object and dispatch the picking event.

        // If any object is picked.
        if (pickedObject != null) {
            // If a room is picked.
            if (pickedObject instanceof INRoom) {
                // The single picked room is wrapped in a list because the room callback takes a
                // list.
                ArrayList<INRoom> rooms = new ArrayList<>();
                rooms.add((INRoom)pickedObject);
                if (tapListener != null) {
                    tapListener.onSelect(this, rooms);
                }
            }

            // If a media point is picked.
            if (pickedObject instanceof INMediaPoint) {
                if (tapListener != null) {
                    tapListener.onSelect(this, (INMediaPoint) pickedObject);
                }
            }

            // If a panorama point is picked.
            if (pickedObject instanceof INPanoramaPoint) {
                if (tapListener != null) {
                    tapListener.onSelect(this, (INPanoramaPoint) pickedObject);
                }
            }

            // If an info point is picked.
            if (pickedObject instanceof INInfomatPoint) {
                if (tapListener != null) {
                    tapListener.onSelect(this, (INInfomatPoint) pickedObject);
                }
            }
        }

        // If no object is picked, finish selection.
        else {
            // Deselect fires only when nothing was picked. A picked object of any other type
            // produces neither a select nor a deselect.
            if (tapListener != null) {
                tapListener.onDeselect(this);
            }
        }
    }

    /**
     * Re-lays out every floor's markers after the map changes, as a block handed to INDispatch
     * with queue 0. Icons are placed first in 60 px boxes, then the AR, media, panorama and
     * infomat markers through their layout methods. Each of these needs its build method to have
     * run first.
     */
    @Override
    public final void onMapUpdated() {
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                if (floorLayers == null) {
                    return;
                }

                // Layout icons.
                for (int i = 0; i < floorLayers.size(); i++) {
                    MapScene scene = floorLayers.get(i);

                    for (int j = 0; j < scene.iconMarkers.size(); j++) {
                        IconMarker marker = scene.iconMarkers.get(j);
                        Vector3 screenPoint = marker.listener.project(
                                new Vector3(
                                        marker.icon.X,
                                        marker.building.Mheight - marker.icon.Y,
                                        marker.building.Mscale * 1.5));
                        FrameLayout.LayoutParams params =
                                new FrameLayout.LayoutParams(60, 60);
                        // With a 60 px box and 30 px offsets, the icon is centred on its projected
                        // point. A point at (200, 150) gives margins of 170 and 120.
                        params.leftMargin = (int) screenPoint.x - 30;
                        params.topMargin = (int) screenPoint.y - 30;
                        marker.container.setLayoutParams(params);
                    }
                }

                layoutMapARViews();
                layoutMediaViews();
                layoutPanoramaViews();
                layoutInfomatViews();
            }
        });
    }
}
