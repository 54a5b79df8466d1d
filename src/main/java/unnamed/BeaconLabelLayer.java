/*
 * Frame container tied to one floor, keeping the context and floor it was created with.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class BeaconLabelLayer extends FrameLayout {
    public Context context;
    public INFloor floor;

    public BeaconLabelLayer(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;

        // Children may draw outside this layer's bounds instead of being clipped to it.
        this.setClipChildren(false);
    }
}
