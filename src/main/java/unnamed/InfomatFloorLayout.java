/*
 * Holds the infomat point markers of one floor. deselectAll walks every child, casts it to
 * InfomatPointView and clears its selection, so only such views may be added here.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class InfomatFloorLayout extends FrameLayout {
    public Context context;
    public INFloor floor;
    public float scale;

    public InfomatFloorLayout(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
    }

    final void deselectAll() {
        for(int i = 0; i < this.getChildCount(); ++i) {
            ((InfomatPointView) this.getChildAt(i)).setShapeSelected (false);
        }
    }
}
