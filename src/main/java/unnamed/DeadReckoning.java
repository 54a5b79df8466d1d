/*
 * Reports compass heading and step displacement. It registers for linear acceleration,
 * accelerometer and magnetic field events, stores the last accelerometer and magnetic vectors and,
 * on every event, derives an azimuth in degrees. That azimuth is corrected by the geomagnetic
 * declination at the building's location and sent to the HeadingListener. Vertical linear
 * acceleration drives a five-state step detector that emits a direction offset per detected step.
 * Events are ignored until setBuilding is called, which also resets the step and heading counters.
 * northOffset and eastOffset are static, so they are shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import pro.melvilio.indoorssdk.model.INBuilding;

final class DeadReckoning implements SensorEventListener {
    private Context context;

    private HeadingListener listener;

    private INBuilding building;

    /**
     * Moving average of Z linear acceleration; each sample moves it by 1/16 of the gap.
     */
    private float smoothedZ;

    private float accelZDelta;

    /**
     * Length of one step vector before the offsets are normalised.
     */
    private final float stepLength = 0.6f;

    private float[] accelValues;
    private float[] magValues;
    private float[] rotationMatrix;
    private float[] orientation;

    private Location location;

    /**
     * Unit direction of the summed step vectors, not a travelled distance.
     */
    private static float northOffset;
    private static float eastOffset;

    private int stepCount;

    private float initialHeading = 0f;

    private boolean firstReading = true;
    private float headingDrift = 0f;
    private int sampleCount = 0;
    private float lastHeading;

    /**
     * Both thresholds are compared against smoothedZ: above 0.75 enters RISING, above 2.2 enters
     * PEAK.
     */
    private final float riseThreshold = 0.75f;
    private final float peakThreshold = 2.2f;
    private double trueHeading;

    DeadReckoning(Context context, @NonNull final HeadingListener listener) {
        this.context = context;
        this.listener = listener;

        SensorManager sm = (SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
        Sensor linearAccel = sm.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Listeners are registered as soon as the object is built; linear acceleration uses the
        // fastest rate because step detection depends on it.
        sm.registerListener(this, linearAccel, SensorManager.SENSOR_DELAY_FASTEST);
        sm.registerListener(this, acc, SensorManager.SENSOR_DELAY_NORMAL);
        sm.registerListener(this, mag, SensorManager.SENSOR_DELAY_NORMAL);

        this.accelValues = new float[3];
        this.magValues = new float[3];
        this.rotationMatrix = new float[9];
        this.orientation = new float[3];

        lastHeading = 0;
    }

    /**
     * building must be non-null; its location supplies the latitude, longitude and altitude for
     * the declination lookup.
     */
    final void setBuilding(INBuilding building) {
        this.building = building;
        this.location = this.building.getLocation();

        reset();
    }

    private void reset() {
        this.stepCount = 0;
        northOffset = 0f;
        eastOffset = 0f;

        firstReading = true;
        initialHeading = 0f;
        headingDrift = 0f;
        sampleCount = 0;
    }

    /**
     * Int constants for the step-detector state, checked through the IntDef annotation.
     */
    @IntDef({
            TrackState.STEADY,
            TrackState.RISING,
            TrackState.PEAK,
            TrackState.FALLING,
            TrackState.STEP
    })
    public @interface TrackState
    {
        int STEADY = 1;
        int RISING = 2;
        int PEAK = 3;
        int FALLING = 4;
        int STEP = 5;
    }

    @TrackState
    int state = TrackState.STEADY;

    @Override public final void onSensorChanged(SensorEvent event)
    {
        // Without a building there is no location, so events before setBuilding are dropped.
        if (this.building == null) return;

        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            this.accelValues[0] = event.values[0];
            this.accelValues[1] = event.values[1];
            this.accelValues[2] = event.values[2];
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magValues[0] = event.values[0];
            this.magValues[1] = event.values[1];
            this.magValues[2] = event.values[2];
        } else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            // E.g. smoothedZ 0 and a sample of 16 give delta 16 and smoothedZ 1.0, which exceeds
            // riseThreshold and moves STEADY to RISING.
            accelZDelta = event.values[2] - smoothedZ;

            smoothedZ = smoothedZ + accelZDelta / 16f;

            // step detection: the smoothed Z acceleration rises past both thresholds,
            // falls below zero and a step is counted once it turns positive again
            @TrackState int nextState = TrackState.STEADY;
            switch (state) {
                case TrackState.STEADY:
                    if (accelZDelta > 0 && smoothedZ > riseThreshold) {
                        nextState = TrackState.RISING;
                    }
                    break;
                case TrackState.RISING:
                    if (accelZDelta > 0 && smoothedZ > peakThreshold) {
                        nextState = TrackState.PEAK;
                    } else if (accelZDelta < 0 && smoothedZ < riseThreshold) {
                        nextState = TrackState.STEADY;
                    } else {
                        nextState = TrackState.RISING;
                    }
                    break;
                case TrackState.PEAK:
                    if (accelZDelta < 0 && smoothedZ < peakThreshold) {
                        nextState = TrackState.FALLING;
                    } else {
                        nextState = TrackState.PEAK;
                    }
                    break;
                case TrackState.FALLING:
                    if (accelZDelta < 0 && smoothedZ < 0) {
                        nextState = TrackState.STEP;
                    } else if (accelZDelta > 0 && smoothedZ > 0) {
                        nextState = TrackState.STEADY;
                    } else {
                        nextState = TrackState.FALLING;
                    }
                    break;
                case TrackState.STEP:
                    // A step is counted once smoothedZ turns positive after dipping below zero;
                    // until then the state stays STEP.
                    if (smoothedZ > 0) {
                        stepCount++;
                        // heading with a fixed 19 degree offset
                        double heading = orientation[0] + 19f;
                        PointF displacement = new PointF(0, 0);
                        // Degrees are converted to radians; sin gives the east part and cos the
                        // north part, so heading is measured clockwise from north.
                        double theta = heading / 180.0 * Math.PI;

                        displacement.x = eastOffset + (float)Math.sin(theta) * stepLength;
                        displacement.y = northOffset + (float)Math.cos(theta) * stepLength;
                        // The previous offset plus the new step is scaled to length 1. E.g. offset
                        // (0,0) and heading 90 give (0.6,0), stored as (1,0); a next step at
                        // heading 0 gives (1,0.6), stored as about (0.857,0.514).
                        double length = Math.sqrt(Math.pow(displacement.x, 2) + Math.pow(displacement.y, 2));
                        eastOffset = (float)(displacement.x / length);
                        northOffset = (float)(displacement.y / length);

                        PointF pos = new PointF(eastOffset, northOffset);
                        listener.onPositionChanged(pos);
                        StringBuilder displSb = new StringBuilder();
                        displSb.append("Displacement updated: ").append(stepCount).append("\n");
                        displSb.append("east = ").append(eastOffset).append("\n");
                        displSb.append("south = ").append(northOffset);

                        nextState = TrackState.STEADY;
                    } else {
                        nextState = TrackState.STEP;
                    }
                    break;
            }
            state = nextState;
        }

        // Runs for every event type, using the last stored accelerometer and magnetic vectors,
        // which are zero until each sensor reports.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magValues);
        SensorManager.getOrientation(rotationMatrix, orientation);

        this.orientation[0] = (float)(this.orientation[0] * 180 / Math.PI);

        // Maps the azimuth into 0..360, e.g. -90 becomes 270.
        if (this.orientation[0] < 0) this.orientation[0] += 360;

        if (!Double.isNaN(this.orientation[0]) && location != null) {
            final Location l = this.location;
            GeomagneticField gmf = new GeomagneticField((float) l.getLatitude(),
                    (float) l.getLongitude(),
                    (float) l.getAltitude(),
                    System.currentTimeMillis());
            // Declination is added without wrapping, so the value can exceed 360 or be negative,
            // e.g. 355 + 8 = 363.
            this.trueHeading = this.orientation[0] + gmf.getDeclination();
            listener.onHeading(this.trueHeading);
        }

        // Raw heading is reported only after a change of more than one degree; the difference is
        // not wrapped, so 359.5 to 0.2 counts as a change.
        if (Math.abs(this.orientation[0] - lastHeading) > 1) {
            listener.onRawHeading(this.orientation[0]);
            lastHeading = this.orientation[0];
        }

        final MagneticReading v = new MagneticReading(magValues[0], magValues[1], magValues[2]);

        listener.onFieldVector(v);

        // The first azimuth after a reset is the baseline; each later sample adds its difference
        // from it to headingDrift.
        if (firstReading) {
            initialHeading = this.orientation[0];
            firstReading = false;
        }

        headingDrift += this.orientation[0] - initialHeading;
        sampleCount++;
    }

    @Override public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
