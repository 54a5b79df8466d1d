/*
 * A camera animation callback that does nothing on cancel or finish; neither method touches the
 * FloorLayers it holds.
 */
package unnamed;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class NoOpCameraCallback
implements MapboxMap.CancelableCallback {
    final FloorLayers floorLayers;

    public NoOpCameraCallback(FloorLayers floorLayers) {
        this.floorLayers = floorLayers;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
    }
}
