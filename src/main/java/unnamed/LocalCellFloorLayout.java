/*
 * Holds the local cell views of one floor, with child clipping turned off so they may draw outside
 * their own bounds.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class LocalCellFloorLayout extends FrameLayout {
    public Context context;
    public INFloor floor;

    public LocalCellFloorLayout (Context context, INFloor floor) {
        super(context);

        this.setClipChildren(false);

        this.context = context;
        this.floor = floor;
    }
}
