/*
 * Supplies a Config when asked.
 */
package core;

public interface ConfigSource {
    Config getConfig();
}
