/*
 * A State kind with a rank; in the tests, an update with an equal rank keeps the held instance.
 */
package state;

public class RankedState extends State {
    public RankedState(int rank) {
        super(rank);
    }
}
