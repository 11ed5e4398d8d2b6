/*
 * The name and value of one event metadata row, compared by value.
 */
package store;

public record MetadataEntry(String name, String value) {
}
