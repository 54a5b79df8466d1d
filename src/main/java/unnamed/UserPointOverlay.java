/*
 * Builds the user-position marker as a flat arrowhead-shaped PolygonMesh from four fixed points,
 * scaled to the building. The mesh is built asynchronously and given the building's UserPointColor
 * when the build completes. It is created hidden and with depth testing turned off.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import org.rajawali3d.animation.AnimationQueue;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INBuilding;

public final class UserPointOverlay {

    //region Properties
    public PolygonMesh rootObject;
    INBuilding building;
    private AnimationQueue animations;
    private float scale;
    public double rotation;
    //endregion

    //region Life cycle
    public UserPointOverlay(INBuilding building) {
        this.building = building;

        rootObject = new PolygonMesh();
        // The scale is 0.3 times Mscale; for example, an Mscale of 10 gives 3.
        scale = this.building.Mscale * 0.3f;

        // The outline runs (-20,25), (0,-25), (20,25), (0,20) and back to the first point to close
        // it. This gives a shape 40 units wide and 50 tall before scaling, with its tip at (0,-25)
        // and a notch at (0,20).
        ArrayList<PointF> polygon = new ArrayList<>();
        polygon.add(new PointF(-20, 25));
        polygon.add(new PointF(0, -25));
        polygon.add(new PointF(20, 25));
        polygon.add(new PointF(0, 20));
        polygon.add(new PointF(-20, 25));

        ArrayList<ArrayList<PointF>> polygons = new ArrayList<>();
        polygons.add(polygon);

        // With depth testing off, the marker is drawn whatever other geometry lies in front of it
        // in the scene.
        rootObject.setDepthTestEnabled(false);
        rootObject.setPolylineAsync(polygons, scale, new INCompletionBlock() {
            @Override
            public void onComplete(@NonNull Object result) {
                // The colour is read through the outer instance when the callback runs, from the
                // building's UserPointColor hex string.
                rootObject.setColor(HexColorParser.parse(UserPointOverlay.this.building.UserPointColor));
            }
        });

        animations = new AnimationQueue();

        // The marker starts hidden and is not shown until setVisible(true) is called on
        // rootObject.
        rootObject.setVisible(false);
    }
    //endregion
}
