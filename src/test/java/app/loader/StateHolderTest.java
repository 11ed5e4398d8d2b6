/*
 * Checks a Worker(24) state holder that starts at IdleState and merges each update by State
 * subtype. The sequence traces the rules: Replaceable(9) gives way to Ranked(2), an equal
 * Ranked(2) keeps the held instance, Final(3) then holds against Ranked(4), and null is rejected.
 */
package app.loader;

import static org.junit.Assert.*;

import kotlin.NoWhenBranchMatchedException;

import org.junit.Test;

import state.FinalState;
import state.IdleState;
import state.RankedState;
import state.ReplaceableState;
import state.State;

public class StateHolderTest {
    private final Worker holder = new Worker(24);

    @Test
    public void storesMergedState() {
        assertSame(IdleState.INSTANCE, holder.getState());
        RankedState ranked = new RankedState(2);
        holder.updateState(ranked);
        assertSame(ranked, holder.getState());
    }

    @Test
    public void mergesByRule() {
        holder.updateState(new ReplaceableState(9));
        RankedState two = new RankedState(2);
        holder.updateState(two);
        holder.updateState(new RankedState(2));
        assertSame(two, holder.getState());
        FinalState last = new FinalState(3);
        holder.updateState(last);
        holder.updateState(new RankedState(4));
        assertSame(last, holder.getState());
        assertThrows(NullPointerException.class, () -> holder.updateState(null));

        Worker other = new Worker(24);
        // An anonymous subclass fits no merge rule: it is stored over IdleState, but merging any
        // later update into it throws.
        State unknown = new State(1) { };
        other.updateState(unknown);
        assertThrows(NoWhenBranchMatchedException.class, () -> other.updateState(new RankedState(5)));
        assertSame(unknown, other.getState());
    }
}
