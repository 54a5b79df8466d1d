/*
 * Callbacks through which DeadReckoning sends heading, raw heading, magnetic vector and step
 * displacement.
 */
package unnamed;

import android.graphics.PointF;

interface HeadingListener {
    void onHeading(final double heading);
    void onRawHeading(final float heading);
    void onFieldVector(final MagneticReading vector);
    void onPositionChanged(PointF position);
}
