/*
 * A single-value enum used as a marker.
 */
package markers;

public enum Marker {
    INSTANCE
}
