/*
 * Uses two passes over the paired arrays. The first pass gets the means of RSSI and
 * log10(distance), and the second gets their covariance and the RSSI variance. These give the
 * slope and intercept of a simple linear regression, which INConverter.calculateDistance turns
 * back into metres.
 */
package pro.melvilio.indoorssdk.math;

/**
 * Fits the path loss of one radio from its measurements.
 */
public final class INInterpolation {
    /**
     * Distances below this (a cell on top of the radio) count as this many metres.
     */
    private static final double MIN_DISTANCE = 0.1;

    private INInterpolation() {
    }

    /**
     * Least squares of log10(distance) on RSSI: {a, b} with log10(d) = a + b * rssi, as
     * INConverter.calculateDistance reads them. Fewer than two points, one RSSI for all, or a fit
     * in which the distance does not fall as the signal grows give the default path loss.
     */
    public static Double[] computeCoefficients(double[] rssi, double[] distances) {
        // Entries beyond the shorter array's length are ignored.
        int n = Math.min(rssi.length, distances.length);
        double sumR = 0, sumL = 0;
        for (int i = 0; i < n; i++) {
            sumR += rssi[i];
            // The clamp keeps a distance of 0 from giving log10 = negative infinity, so such a
            // point counts as 0.1 m, a log of -1.
            sumL += Math.log10(Math.max(distances[i], MIN_DISTANCE));
        }
        double covariance = 0, variance = 0;
        for (int i = 0; i < n; i++) {
            double r = rssi[i] - sumR / n;
            covariance += r * (Math.log10(Math.max(distances[i], MIN_DISTANCE)) - sumL / n);
            variance += r * r;
        }
        // With n 0 or 1 the variance stays 0. A covariance of 0 or more would mean a stronger
        // signal does not give a shorter distance, so such fits are replaced by the defaults.
        if (n < 2 || variance == 0 || covariance >= 0) {
            return new Double[]{INConverter.DEFAULT_A, INConverter.DEFAULT_B};
        }
        double b = covariance / variance;
        return new Double[]{sumL / n - b * sumR / n, b};
    }
}
