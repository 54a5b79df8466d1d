/*
 * Receives the map's zoom factor and rounded rotation in degrees whenever either changes.
 */
package unnamed;

interface ScaleRotationListener {
    void onScaleChanged(float scale);
    void onRotationChanged(float rotation);
}
