/*
 * Wraps an initializer object given at construction.
 */
package lazy;

public final class LazyHolder {
    private final Object initializer;

    public LazyHolder(Object initializer) {
        this.initializer = initializer;
    }
}
