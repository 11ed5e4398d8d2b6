/*
 * An empty configuration class that the tests use only as an argument.
 */
package threading;

public final class CameraThreadConfig {
}
