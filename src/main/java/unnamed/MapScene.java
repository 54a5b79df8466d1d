/*
 * Holds one floor's map scene: a Rajawali node tree in which sceneRoot wraps contentRoot, two
 * floor meshes, Android overlay views, and lists of markers and room overlays. pickObject turns a
 * tap into a selected model object. It checks media points first, then panorama points, then
 * infomats, each by its marker view's screen bounds, and only when none is hit does it cast a ray
 * through renderer to find a room. In each category the first hit is marked selected and any other
 * selected item in that list is cleared. The two nested appliers are completion blocks that color
 * floorBackground or floorForeground from the building's hex colors when they run.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import org.rajawali3d.bounds.BoundingBox;
import org.rajawali3d.math.vector.Vector2;
import org.rajawali3d.math.vector.Vector3;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;

public final class MapScene {

    public Context context;
    private int mode;
    public INBuilding building;
    public INFloor floor;
    public IndoorMapOverlay renderer;

    public ShapeView pickOverlay;
    public PolygonMesh pathOverlay;

    public ShapeView arPointOverlay;
    public ShapeView panoramaOverlay;
    public ShapeView mediaOverlay;
    public ShapeView infomatOverlay;
    public ShapeView iconOverlay;

    public PolygonMesh sceneRoot, contentRoot;
    public PolygonMesh polygonLayer, roomLayer;

    public PolygonMesh floorBackground;
    public PolygonMesh floorForeground;

    public ArrayList<PolygonOverlay> roomOverlays;
    public ArrayList<IconMarker> iconMarkers;
    public ArrayList<ARPointMarker> elevatorMarkers;
    public ArrayList<MediaPointMarker> mediaPoints;
    public ArrayList<PanoramaPointMarker> panoramaPoints;
    public ArrayList<InfomatMarker> infomatPoints;

    /**
     * Room overlays searched by pickObject's ray test, in list order; the first one hit wins.
     */
    public ArrayList<RoomOverlay> rooms;

    /**
     * Only the four root meshes, pickOverlay and the lists are created here; the other overlays
     * and layers stay null until assigned.
     */
    public MapScene( Context context, INBuilding building, INFloor floor, IndoorMapOverlay renderer )
    {
        this.context = context;
        this.mode = AppConstants.MODE_DEFAULT;
        this.building = building;
        this.floor = floor;
        this.renderer = renderer;

        floorBackground = new PolygonMesh();
        floorForeground = new PolygonMesh();
        sceneRoot = new PolygonMesh();
        contentRoot = new PolygonMesh();

        pickOverlay = new ShapeView( context );

        roomOverlays = new ArrayList<>();
        rooms = new ArrayList<>();
        iconMarkers = new ArrayList<>();
        elevatorMarkers = new ArrayList<>();
        mediaPoints = new ArrayList<>();
        panoramaPoints = new ArrayList<>();
        infomatPoints = new ArrayList<>();

        // contentRoot becomes a child of sceneRoot, so whatever is added to contentRoot follows
        // sceneRoot's transform.
        sceneRoot.addChild(contentRoot);
    }

    /**
     * Returns the first hit as an INMediaPoint, INPanoramaPoint, INInfomatPoint or INRoom, or null
     * when nothing is under pt; pt is in screen pixels and is truncated to int for the marker
     * tests.
     */
    public final Object pickObject(Vector2 pt)
    {
        INRoom room = null;
        int index;
        INMediaPoint mediaPoint = null;
        INPanoramaPoint panoramaPoint = null;
        INInfomatPoint infomatPoint = null;

        for( index=0; index<mediaPoints.size(); index++ )
        {
            MediaPointMarker point = mediaPoints.get( index );

            // The null check lets only the first marker that contains the point become selected;
            // every later marker, hit or not, is deselected if it was selected.
            if( mediaPoint == null && point.container.containsScreenPoint((int)pt.getX(), (int)pt.getY() ) )
            {
                point.setSelected(true);
                mediaPoint = point.mediaPoint;
            }
            else if( point.selected ) {
                point.setSelected(false);
            }
        }

        // Returning early leaves the selection flags of panorama points, infomats and rooms as
        // they were.
        if( mediaPoint != null ) {
            return mediaPoint;
        }

        for( index=0; index<panoramaPoints.size(); index++ )
        {
            PanoramaPointMarker point = panoramaPoints.get( index );

            if( panoramaPoint == null && point.container.containsScreenPoint((int)pt.getX(), (int)pt.getY() ) )
            {
                point.setSelected(true);
                panoramaPoint = point.panoramaPoint;
            }
            else if( point.selected ) {
                point.setSelected(false);
            }
        }

        if( panoramaPoint != null ) {
            return panoramaPoint;
        }


        for( index=0; index<infomatPoints.size(); index++ )
        {
            InfomatMarker point = infomatPoints.get( index );

            if( infomatPoint == null && point.container.containsScreenPoint((int)pt.getX(), (int)pt.getY() ) )
            {
                point.setSelected(true);
                infomatPoint = point.infomatPoint;
            }
            else if( point.selected ) {
                point.setSelected(false);
            }
        }

        if( infomatPoint != null ) {
            return infomatPoint;
        }

        {
            // the x axis of the viewport is mirrored
            final Vector3 near = renderer.sceneRenderer.unProject(renderer.sceneRenderer.getViewportWidth() - pt.getX(), pt.getY(), 0.0);
            final Vector3 far = renderer.sceneRenderer.unProject(renderer.sceneRenderer.getViewportWidth() - pt.getX(), pt.getY(), 1.0);

            // Rajawali's RayPickingVisitor takes its hit point from the ray's end alone and so misses the rooms:
            // the picked room is the first drawn one whose bounds hold the point where the ray meets its top.
            PolygonMesh mesh = null;
            for (int i=0; i<rooms.size() && mesh == null; i++) {
                RoomOverlay candidate = rooms.get(i);
                // Point on the near-far ray whose z equals the candidate's scale, taken as the
                // height of the room's top: t = (near.z - scale) / (near.z - far.z). For example,
                // near.z 10, far.z -10 and scale 2 give t 0.4 and z = 10 - 20*0.4 = 2. Rooms can
                // differ in scale, so the point is recomputed for each candidate.
                Vector3 top = Vector3.addAndCreate(near, Vector3.multiplyAndCreate(Vector3.subtractAndCreate(far, near), (near.z - candidate.scale) / (near.z - far.z)));
                BoundingBox box = candidate.shape.getGeometry().getBoundingBox();
                // The geometry's box is in model space; transforming it by the model matrix puts
                // it in world space so it can be compared with top.
                box.transform(candidate.shape.getModelMatrix());
                // Only x and y are compared, because top already lies in the room's top plane;
                // rooms outside the frustum are skipped.
                if (candidate.shape.isInFrustum() && top.x >= box.getTransformedMin().x && top.x <= box.getTransformedMax().x
                        && top.y >= box.getTransformedMin().y && top.y <= box.getTransformedMax().y) {
                    mesh = candidate.shape;
                }
            }
            if( mesh != null )
            {
                new StringBuilder("object=").append(mesh.getName());

                // Second pass over rooms selects the overlay that owns the hit mesh and deselects
                // every other one; when no mesh was hit, room selections stay as they were and
                // null is returned.
                room = null;
                for( index=0; index<rooms.size(); index++ )
                {
                    RoomOverlay overlay = rooms.get( index );

                    if( room == null && mesh == overlay.shape )
                    {
                        overlay.setSelected(true);
                        room = overlay.room;
                    }
                    else if( overlay.selected ) {
                        overlay.setSelected(false);
                    }
                }
            }
        }

        return room;
    }

    public static final class BackgroundColorApplier implements INCompletionBlock
    {
        final MapScene scene;

        public BackgroundColorApplier( MapScene aParent )
        {
            scene = aParent;
        }

        /**
         * Ignores the completed object and reads FloorBackgroundColor at call time, so the
         * building's current value is used.
         */
        @Override
        public final void onComplete(@NonNull Object object) {
            scene.floorBackground.setColor( HexColorParser.parse( scene.building.FloorBackgroundColor ) );
        }
    }

    public static final class ForegroundColorApplier implements INCompletionBlock
    {
        final MapScene scene;

        public ForegroundColorApplier( MapScene aParent )
        {
            scene = aParent;
        }

        @Override
        public final void onComplete(@NonNull Object object) {
            // Same as BackgroundColorApplier, but for the foreground mesh and
            // FloorForegroundColor.
            scene.floorForeground.setColor( HexColorParser.parse( scene.building.FloorForegroundColor ) );
        }
    }
}
