/*
 * A named marker record; records are equal when their names are equal.
 */
package symbols;

public record Symbol(String name) {
}
