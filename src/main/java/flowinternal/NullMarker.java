/*
 * Holds the single Symbol instance, which stored values are compared against by identity.
 */
package flowinternal;

import symbols.Symbol;

public final class NullMarker {
    // A MutableState holds this in place of null.
    public static final Symbol NULL = new Symbol("NULL");
}
