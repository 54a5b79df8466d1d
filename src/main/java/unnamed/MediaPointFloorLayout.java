/*
 * Holds the media point markers of one floor. setSelectedPoint selects each child whose point is
 * the same object as the argument and unselects the rest. Passing null unselects all, and every
 * child must be a MediaPointView.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INMediaPoint;

public final class MediaPointFloorLayout extends FrameLayout {
    public Context context;
    public float scale;
    public INFloor floor;

    public MediaPointFloorLayout(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
    }

    public final void setSelectedPoint(INMediaPoint argMedPoint) {
        for (int i = 0; i < this.getChildCount(); i++) {
            MediaPointView mediaPoint = (MediaPointView) this.getChildAt(i);
            mediaPoint.setShapeSelected(argMedPoint == mediaPoint.mediaPoint && argMedPoint != null);
        }
    }
}
