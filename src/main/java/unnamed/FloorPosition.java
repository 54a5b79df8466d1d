/*
 * Estimated position whose fields all start at -1 until they are set.
 */
package unnamed;

/**
 * Estimated position
 */
public final class FloorPosition {
    public float X;

    public float Y;

    public int FloorIndex;

    public FloorPosition() {
        X = -1;
        Y = -1;
        FloorIndex = -1;
    }
}
