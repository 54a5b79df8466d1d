/*
 * Read-only contract for a point given by building id, floor id and x, y coordinates.
 */
package unnamed;

public interface LocationPoint {
    long getBuildingId();
    long getFloorId();
    float getX();
    float getY();
}
