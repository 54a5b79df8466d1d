package unnamed;

/**
 * Implemented by the map view that hosts a RouteMetricsView; the view only requires its parent to
 * be one.
 */
public interface RouteMetricsListener {
}
