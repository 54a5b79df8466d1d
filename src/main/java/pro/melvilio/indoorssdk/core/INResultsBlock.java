/*
 * Has one method, so a caller can pass a lambda for a batch of loads.
 */
package pro.melvilio.indoorssdk.core;

import java.util.List;

/**
 * Callback with the results of several loads in a fixed order, or null and the error that stopped
 * them.
 */
public interface INResultsBlock {
    void onResults(List results, Exception error);
}
