/*
 * Container for one floor's route drawings that stacks every child over the same rectangle.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;

public final class PathLayer extends FrameLayout {
    public Context context;
    public INBuilding building;
    public INFloor floor;

    public PathLayer(Context context, INBuilding building, INFloor floor) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.getChildAt(i).layout(l, t, r, b);
        }
    }
}
