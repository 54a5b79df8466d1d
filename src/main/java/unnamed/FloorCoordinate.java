package unnamed;

/**
 * Location inside the floor
 */
public final class FloorCoordinate {
    /**
     * Floor plus x and y offsets within it.
     */
    public long FloorId;
    public double distanceX;
    public double distanceY;
}
