/*
 * Wraps a Class as a lookup key; because the constructor is private, instances come only from
 * unqualified.
 */
package components;

/**
 * The key that a component type is looked up under.
 */
public final class Qualified {
    public final Class<?> type;

    private Qualified(Class<?> type) {
        this.type = type;
    }

    public static Qualified unqualified(Class<?> type) {
        return new Qualified(type);
    }
}
