/*
 * Keeps radio data per beacon, keyed by beacon id, and rebuilds each beacon's per-cell
 * distributions from its raw samples on request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.melvilio.indoorssdk.model.INCellBase;

/**
 * All grid cells indexed by positioning beacon.
 */
public final class RadioDataStore {
    /**
     * Radio data by beacon id.
     */
    public HashMap<String, BeaconRadioData> radioDataByBeacon;

    public RadioDataStore() {
        radioDataByBeacon = new HashMap<>();
    }

    /**
     * Each beacon gets a fresh model map, so cells whose samples were removed lose their model,
     * and each cell with samples gets one distribution built from its whole list; samples added
     * later reach the models only after another call.
     */
    public final void rebuildModels() {

        for (Map.Entry<String, BeaconRadioData> pair : radioDataByBeacon.entrySet()) {
            BeaconRadioData radioData = pair.getValue();

            //model
            radioData.radioModels = new HashMap<>();

            //samples
            for (Map.Entry<INCellBase, ArrayList<Double>> sample : radioData.samples.entrySet()) {
                //cell id
                INCellBase cell = sample.getKey();

                //samples from cell
                List<Double> samples = sample.getValue();
                // The sample list is passed as it is stored, so its order and size, including an
                // empty list, are handled by RadioDistribution.
                RadioDistribution radiomodel = new RadioDistribution(samples);
                radioData.radioModels.put(cell, radiomodel);
            }
        }
    }
}
