/*
 * Groups one floor's beacon markers in a FrameLayout and can clear their selection all at once.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

/**
 * Container for one floor's beacon markers; children are drawn outside its bounds.
 */
public final class BeaconLayer extends FrameLayout {

    public Context context;

    public INFloor floor;

    public BeaconLayer(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;

        // Lets a marker near the edge draw past the layer's bounds instead of being cut off.
        this.setClipChildren(false);
    }

    /**
     * Changes only markers that are currently selected, so unselected ones get no redundant
     * setShapeSelected call.
     */
    final void deselectAll() {
        for (int a=0; a<this.getChildCount(); a++) {
            // Every child must be a BeaconMarkerView or the cast throws.
            BeaconMarkerView rankingBeaconView = (BeaconMarkerView)this.getChildAt(a);

            if (rankingBeaconView.shapeSelected) rankingBeaconView.setShapeSelected(false);
        }
    }

}
