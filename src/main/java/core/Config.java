/*
 * An empty configuration type, returned by ConfigSource and compared by identity.
 */
package core;

public class Config {
}
