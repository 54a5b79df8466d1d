/*
 * A camera animation callback that ignores both cancel and finish; the FloorLayers reference it
 * stores is left untouched.
 */
package unnamed;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class NoOpCameraCallbackAlt
implements MapboxMap.CancelableCallback {
    final FloorLayers floorLayers;

    public NoOpCameraCallbackAlt(FloorLayers floorLayers) {
        this.floorLayers = floorLayers;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
    }
}
