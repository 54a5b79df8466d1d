/*
 * Marker subtype of RadioSignal that adds no members of its own.
 */
package unnamed;

public interface RadioBeacon extends RadioSignal {
}
