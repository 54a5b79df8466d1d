/*
 * A fixed-size ring buffer of floats whose mean smooths noisy readings, plus two heading fields
 * that rotate updates.
 */
package unnamed;

/**
 * The last few values of a measurement (distances, floor indexes), smoothed by their mean. It also
 * keeps the current and previous heading of a marker.
 */
public final class DistanceBuffer {
    private final float[] values;
    private int count, next;

    public float currentAngle, previousAngle;

    public DistanceBuffer(int size) {
        values = new float[size];
    }

    /**
     * Adds a value; when full, the oldest one is dropped.
     */
    public void add(float value) {
        values[next] = value;
        // next wraps to 0 after the last slot, so the oldest value is overwritten: with size 3,
        // adding 1, 2, 3, 4 leaves {4, 2, 3} with average 3.
        next = (next + 1) % values.length;
        if (count < values.length) count++;
    }

    /**
     * The mean of the values held, 0 when there are none.
     */
    public float average() {
        if (count == 0) return 0;
        float sum = 0;
        // Summing the first count slots is right both before the buffer fills and after, since a
        // full buffer uses every slot.
        for (int i = 0; i < count; i++) sum += values[i];
        return sum / count;
    }

    public float getValue() {
        return average();
    }

    public float getRadius() {
        return average();
    }

    public void rotate(float angle) {
        // previousAngle keeps the heading that came before the latest one.
        previousAngle = currentAngle;
        currentAngle = angle;
    }

    public float getAngle() {
        return currentAngle;
    }
}
