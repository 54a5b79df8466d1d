/*
 * Read-only contract for a point on a floor: floor id plus x and y.
 */
package unnamed;

public interface FloorLocation {
    long getFloorId();

    float getX();

    float getY();
}
