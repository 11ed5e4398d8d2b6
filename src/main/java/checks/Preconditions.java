/*
 * Throws IllegalStateException with the message when the condition is false.
 */
package checks;

public final class Preconditions {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
