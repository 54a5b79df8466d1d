/*
 * Callback invoked once with the list of matched models, given as MacRssiSample objects.
 */
package unnamed;

import java.util.List;

public interface ModelListCallback {
    void onModelsLoaded(final List<MacRssiSample> matchedModels);
}
