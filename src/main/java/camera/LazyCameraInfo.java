/*
 * An empty class whose instances the tests only compare by identity.
 */
package camera;

public final class LazyCameraInfo {
}
