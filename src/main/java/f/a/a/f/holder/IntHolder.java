/*
 * Wraps a single mutable int that callers can share and update by reference.
 */
package f.a.a.f.holder;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
