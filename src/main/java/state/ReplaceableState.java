/*
 * A State kind that, in the tests, a later RankedState replaces even when its rank is lower.
 */
package state;

public class ReplaceableState extends State {
    public ReplaceableState(int rank) {
        super(rank);
    }
}
