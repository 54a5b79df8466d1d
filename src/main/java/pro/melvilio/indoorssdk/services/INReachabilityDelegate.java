/*
 * Receives each reachability result on INReachability's monitor thread.
 */
package pro.melvilio.indoorssdk.services;

public interface INReachabilityDelegate {
  void onReachabilityUpdated(INReachability reachability, boolean value);
}
