/*
 * Maps an open cursor to a result object.
 */
package store;

public interface CursorFunction {
    Object apply(Object cursor);
}
