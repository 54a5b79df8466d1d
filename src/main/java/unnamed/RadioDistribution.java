/*
 * Fits a normal distribution to a list of RSSI samples by computing their mean and standard
 * deviation once, in the constructor.
 */
package unnamed;

import java.util.List;

/**
 * The RSSI of one beacon in one cell as a normal distribution of its samples.
 */
public final class RadioDistribution {
    public final double mean;
    public final double standardDeviation;

    public RadioDistribution(List<Double> samples) {
        double sum = 0;
        for (Double sample : samples) sum += sample;
        mean = sum / samples.size();
        double squares = 0;
        for (Double sample : samples) squares += (sample - mean) * (sample - mean);
        // Divides by n, not n − 1: samples -60 and -70 give mean -65 and deviation 5. An empty
        // list gives NaN for both fields.
        standardDeviation = Math.sqrt(squares / samples.size());
    }
}
