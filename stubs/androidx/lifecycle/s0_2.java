// Stand-in for a class of that name that no served androidx.lifecycle artifact holds; only its
// constructor is called.
package androidx.lifecycle;

public final class s0_2 {
    public final int type;
    public final Object value;

    public s0_2(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
