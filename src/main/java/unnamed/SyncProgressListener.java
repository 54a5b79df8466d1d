package unnamed;

/**
 * Implemented by the map view that hosts a SyncProgressView; the view only requires its parent to
 * be one.
 */
public interface SyncProgressListener {
}
