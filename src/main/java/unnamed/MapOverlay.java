package unnamed;

import android.view.MotionEvent;

/**
 * What a SceneRenderer reports to the view it draws for.
 */
public interface MapOverlay {

    /**
     * Called when the user tapped on the rendered view.
     * @param event The touch event of the tap, in view pixels.
     */
    void onViewTap(MotionEvent event);

    /**
     * Called after each drawn frame, so that views laid over the scene can follow the camera.
     */
    void onMapUpdated();
}
