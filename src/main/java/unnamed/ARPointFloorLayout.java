/*
 * Holds the AR point markers of one floor. deselectAll walks every child, casts it to ARPointView
 * and clears its selection, so only such views may be added here.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class ARPointFloorLayout extends FrameLayout {
    public Context context;
    public INFloor floor;
    public float scale;

    public ARPointFloorLayout(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
    }

    final void deselectAll() {
        for(int i = 0; i < this.getChildCount(); ++i) {
            ((ARPointView) this.getChildAt(i)).setShapeSelected(false);
        }
    }
}
