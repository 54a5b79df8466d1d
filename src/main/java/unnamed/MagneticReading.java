/*
 * An immutable three-axis magnetic value: the constructor sets the final x, y and z once, so a
 * reading can be stored and shared without copying.
 */
package unnamed;

/**
 * One magnetic field reading (device axes, microtesla) from DeadReckoning. It is stored with each
 * fingerprint measurement and handed to NavigationListener.onMagnetic.
 */
public final class MagneticReading {
    /**
     * No reading yet: all three axes 0.
     */
    public static final MagneticReading DEFAULT = new MagneticReading(0f, 0f, 0f);

    public final float x;
    public final float y;
    public final float z;

    public MagneticReading(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
