/*
 * Listener with one callback that does nothing unless overridden.
 */
package pro.melvilio.indoorssdk.services;

public interface INServiceDelegate {
    default void onReachabilityUpdated(INService service, boolean flag) {}
}
