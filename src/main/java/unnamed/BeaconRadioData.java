/*
 * Holds one beacon's raw per-cell samples and the per-cell distributions built from them, which
 * RadioDataStore.rebuildModels replaces wholesale from those samples.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import pro.melvilio.indoorssdk.model.INCellBase;

/**
 * data for 1 beacon
 */
public final class BeaconRadioData {
    HashMap<INCellBase, RadioDistribution> radioModels;

    /**
     * Raw samples per cell
     */
    public HashMap<INCellBase, ArrayList<Double>> samples;
    private String beaconId;


    public BeaconRadioData(String id) {
        beaconId = id;
        radioModels = new HashMap<>();
        samples = new HashMap<>();
    }
}
