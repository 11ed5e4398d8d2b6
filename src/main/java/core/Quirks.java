/*
 * Holds the quirks found for the device; get scans them in order and returns the first instance of
 * the requested class.
 */
package core;

import java.util.List;

public final class Quirks {
    private final List<Object> quirks;

    public Quirks(List<Object> quirks) {
        this.quirks = quirks;
    }

    // The quirk of that class, or null when the device doesn't have it.
    public Object get(Class<?> type) {
        for (Object quirk : this.quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
