package pro.melvilio.indoorssdk.math;

/**
 * Conversions between radio signal, distance and coordinates.
 */
public final class INConverter {
    /**
     * log10(distance) = a + b * rssi when no fit is known: -59 dBm at 1 m, path-loss exponent 2.
     */
    static final double DEFAULT_A = -2.95, DEFAULT_B = -0.05;

    private INConverter() {
    }

    /**
     * The distance in metres at which the radio is heard with this RSSI, from the coefficients that
     * INInterpolation.computeCoefficients fitted for it (the default path loss when null).
     */
    public static float calculateDistance(Double[] coefficients, float rssi) {
        double a = DEFAULT_A, b = DEFAULT_B;
        if (coefficients != null && coefficients.length >= 2 && coefficients[0] != null && coefficients[1] != null) {
            a = coefficients[0];
            b = coefficients[1];
        }
        return (float) Math.pow(10, a + b * rssi);
    }
}
