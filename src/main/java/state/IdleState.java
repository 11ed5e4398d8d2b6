/*
 * The single starting State, with rank 0, shared as one instance.
 */
package state;

public final class IdleState extends State {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(0);
    }
}
