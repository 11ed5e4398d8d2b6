/*
 * An atomic holder that stores null as NullMarker.NULL. getValue maps the marker back to null,
 * while compareAndSet works on the raw stored object and compares by identity.
 */
package flow;

import flowinternal.NullMarker;

import java.util.concurrent.atomic.AtomicReference;

public final class MutableState {
    private final AtomicReference<Object> value;

    public MutableState(Object initial) {
        this.value = new AtomicReference<>(initial == null ? NullMarker.NULL : initial);
    }

    public Object getValue() {
        Object current = this.value.get();
        return current == NullMarker.NULL ? null : current;
    }

    // A null must come as NullMarker.NULL.
    public boolean compareAndSet(Object expect, Object update) {
        return this.value.compareAndSet(expect, update);
    }
}
