package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import org.rajawali3d.cameras.Camera;
import org.rajawali3d.lights.DirectionalLight;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.renderer.Renderer;

import pro.melvilio.indoorssdk.model.INBuilding;

/**
 * Rajawali renderer of a building's floor scenes. The camera looks down at the building plan from a
 * slant; dragging moves it over the plan and pinching brings it nearer or farther. A tap and every
 * drawn frame are reported to the overlay.
 */
public final class SceneRenderer extends Renderer {

    //region Properties
    /** Root of every floor scene and of the user marker; the overlay flips it into plan coordinates. */
    public PolygonMesh pathRoot;
    /** View that holds the 2D layers drawn over the scene. */
    public ShapeView shapeView;
    public MapOverlay overlay;
    private INBuilding building;
    private Vector3 target;
    private double distance;
    private double maxDistance;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    //endregion

    //region Life cycle
    public SceneRenderer(Context context, INBuilding building) {
        // Registered for materials and textures at once: the overlay colours its meshes as soon as
        // they are built, which may be before the surface exists.
        super(context, true);
        this.building = building;

        // The camera looks at the middle of the plan from far enough to see all of it.
        target = new Vector3(building.Mwidth / 2.0, building.Mheight / 2.0, 0);
        distance = Math.max(building.Mwidth, building.Mheight) * 1.25;
        maxDistance = distance * 4;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (overlay != null) {
                    overlay.onViewTap(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress() || getViewportHeight() <= 0) {
                    return false;
                }
                // Plan units per screen pixel at the target's distance.
                double unit = 2 * distance * Math.tan(Math.toRadians(getCurrentCamera().getFieldOfView() / 2)) / getViewportHeight();
                target.x += distanceX * unit;
                target.y -= distanceY * unit;
                placeCamera();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                distance = Math.min(maxDistance, Math.max(SceneRenderer.this.building.Mscale * 3, distance / detector.getScaleFactor()));
                placeCamera();
                return true;
            }
        });
    }
    //endregion

    //region Renderer
    @Override
    protected void initScene() {
        // The materials are lit, so the scene needs a light; this one shines straight down.
        DirectionalLight light = new DirectionalLight(0, 0, -1);
        light.setPower(1);
        getCurrentScene().addLight(light);

        Camera camera = getCurrentCamera();
        camera.setNearPlane(1);
        camera.setFarPlane(maxDistance * 2);
        placeCamera();
    }

    @Override
    protected void onRender(long elapsedRealtime, double deltaTime) {
        super.onRender(elapsedRealtime, deltaTime);
        if (overlay != null) {
            overlay.onMapUpdated();
        }
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
    }
    //endregion

    //region Public methods
    /**
     * Screen pixels of a point of the scene (x, y in view pixels, z the depth from 0 to 1).
     */
    public Vector3 project(Vector3 world) {
        Camera camera = getCurrentCamera();
        Matrix4 viewProjection = camera.getProjectionMatrix().clone().multiply(camera.getViewMatrix());
        Vector3 point = world.clone().project(viewProjection);
        return new Vector3(
                (point.x + 1) / 2 * getViewportWidth(),
                (1 - point.y) / 2 * getViewportHeight(),
                (point.z + 1) / 2);
    }
    //endregion

    //region Private methods
    /**
     * Puts the camera at the current distance from the target, 30 degrees off the vertical towards
     * the bottom of the plan.
     */
    private void placeCamera() {
        double tilt = Math.toRadians(30);
        Camera camera = getCurrentCamera();
        camera.setPosition(target.x, target.y - distance * Math.sin(tilt), distance * Math.cos(tilt));
        camera.setLookAt(target);
    }
    //endregion
}
