/*
 * Turns one building polygon into a PolygonMesh. The polygon's SVG string is parsed into lists of
 * points, which are built into the mesh asynchronously at a scale derived from the building. Once
 * the build completes, the polygon's Color is applied. The shape field is assigned before the
 * build starts, so it exists while its colour has not yet been set.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.utils.INParser;

public final class PolygonOverlay {

    //region Properties
    public PolygonMesh shape;
    INPolygon polygon;
    private INBuilding building;
    //endregion

    //region Life cycle
    public PolygonOverlay(INBuilding building, INPolygon polygon) {
        this.building = building;
        this.polygon = polygon;

        shape = new PolygonMesh();

        // The scale is the building's Mscale times 2.1; for example, an Mscale of 10 gives 21.
        float scale = this.building.Mscale * 2.1f;

        // pointsFromSVGString returns one list of points per subpath, so one SVG string can
        // produce several outlines in a single mesh.
        ArrayList<ArrayList<PointF>> polygons = INParser.pointsFromSVGString(this.polygon.Svg);
        shape.setPolylineAsync(polygons, scale, new INCompletionBlock() {
            @Override
            public void onComplete(@NonNull Object result) {
                // The colour is parsed when the callback runs, from the polygon's hex string.
                shape.setColor(HexColorParser.parse(PolygonOverlay.this.polygon.Color));
            }
        });

    }
    //endregion

    //region Public methods
    @Override
    protected final void finalize() throws Throwable {
        building = null;
        polygon = null;
        shape.removeAllChildren();
        shape = null;
        super.finalize();
    }
    //endregion
}
