/*
 * A State kind; in StateHolderTest, once it is held it is kept over later ranked states.
 */
package state;

public class FinalState extends State {
    public FinalState(int rank) {
        super(rank);
    }
}
