/*
 * A holder of one mutable Object value.
 */
package app.holders;

public final class TaggedHolder {
    public Object value;

    public TaggedHolder(int kind, byte unused) {
    }
}
