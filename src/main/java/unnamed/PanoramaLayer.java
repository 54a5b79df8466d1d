/*
 * Holds panorama markers for one floor and can clear the selection on all of them.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class PanoramaLayer extends FrameLayout {
    public Context context;
    public INFloor floor;
    public float scale;

    public PanoramaLayer(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
    }

    /**
     * Every child must be a PanoramaView or the cast throws; each is redrawn with unselected
     * colours.
     */
    final void deselectAll() {
        for (int i = 0; i < this.getChildCount(); i++) {
            PanoramaView panoramaView = (PanoramaView) this.getChildAt(i);
            panoramaView.setShapeSelected(false);
        }
    }
}
