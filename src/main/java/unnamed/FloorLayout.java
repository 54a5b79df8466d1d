/*
 * Keeps the INFloor it was built for, in a FrameLayout whose children may draw outside its bounds.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class FloorLayout extends FrameLayout {
    public Context context;
    public INFloor floor;


    public FloorLayout(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
        setClipChildren(false);
    }
}
