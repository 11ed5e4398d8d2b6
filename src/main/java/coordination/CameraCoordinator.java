/*
 * An empty class; the camera tests only need an instance of it.
 */
package coordination;

public final class CameraCoordinator {
}
