/*
 * Wraps a floor polygon in a single shape view filled with the polygon's colour, laying it out
 * over the container's bounds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INPolygon;

public final class PolygonView extends FrameLayout {

    public Path path;
    public RectF bounds;

    public INPolygon polygon;
    public ShapeView2 shapeView;

    public String color;

    private INBuilding building;

    public PolygonView(Context context, INBuilding building, INPolygon polygon) {
        super(context);

        this.building = building;
        this.polygon = polygon;
        // An empty Color string falls back to #555555; a null Color would throw on isEmpty().
        this.color = (this.polygon.Color.isEmpty()) ? "#555555" : this.polygon.Color;

        this.shapeView = new ShapeView2(context, this.path, this.color, null);
        this.addView(this.shapeView);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.getChildAt(i).layout(l, t, r, b);
        }
    }
}
