/*
 * Adds no methods of its own and only inherits those declared by RadioSignal.
 */
package unnamed;

public interface CallListener extends RadioSignal {
}
