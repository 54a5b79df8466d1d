/*
 * Integer constants for the three modes that FloorLayers.applyLayerMode accepts; modes() returns a
 * copy, so callers cannot change the stored array.
 */
package unnamed;

public final class LayerMode {

    public static final int MODE_FULL = 1;
    public static final int MODE_PARTIAL = 2;
    public static final int MODE_HIDDEN = 3;

    private static final int[] modeValues = new int[]{MODE_FULL, MODE_PARTIAL, MODE_HIDDEN};

    public static int[] modes() {
        return modeValues.clone();
    }

    protected LayerMode() {
    }
}
