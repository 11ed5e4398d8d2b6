/*
 * A backend name, priority and extras blob. Because extras is an array, record equality compares
 * it by identity.
 */
package transport;

public record TransportContext(String backendName, int priority, byte[] extras) {
}
