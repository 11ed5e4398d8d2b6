/*
 * The base of all holder states; each has a fixed int rank.
 */
package state;

public abstract class State {
    public final int rank;

    protected State(int rank) {
        this.rank = rank;
    }
}
