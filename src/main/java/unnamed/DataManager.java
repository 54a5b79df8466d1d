/*
 * Wraps one INCoreConfiguration, fixed at construction in a final field.
 */
package unnamed;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;

/**
 * Holds the configuration INCore starts with.
 */
public final class DataManager {
    private final INCoreConfiguration configuration;

    public DataManager(INCoreConfiguration configuration) {
        this.configuration = configuration;
    }
}
