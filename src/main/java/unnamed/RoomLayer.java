/*
 * Container for one floor's rooms that stacks each room view over the same bounds and can switch
 * selection for all rooms at once.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;

public final class RoomLayer extends FrameLayout {
    public Context context;
    public INBuilding building;
    public INFloor floor;

    public RoomLayer(Context context, INBuilding building, INFloor floor) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;
    }

    /**
     * All children must be RoomView instances or the cast throws; each gets the same selected
     * state and fill colour.
     */
    final void setSelectRooms(boolean selected) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RoomView roomView = (RoomView) this.getChildAt(i);
            roomView.setSelected(selected);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.getChildAt(i).layout(l, t, r, b);
        }
    }
}
