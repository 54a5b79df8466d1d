/*
 * Bundles a configuration, an auth service and a reachability monitor with an HTTP client holder
 * of its own. The constructor only stores the three arguments and creates a fresh
 * HttpClientHolder.
 */
package unnamed;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INReachability;

final public class AuthHttpHolder {

    private INCoreConfiguration _configuration;
    private INAuthService authService;
    private INReachability reachability;

    private HttpClientHolder httpSession;

    public AuthHttpHolder(INCoreConfiguration configuration,
                          INAuthService authService,
                          INReachability reachability) {
        this._configuration = configuration;
        this.reachability = reachability;
        this.authService = authService;
        // Each instance creates its own HttpClientHolder instead of receiving one from the caller.
        this.httpSession = new HttpClientHolder();
    }
}
