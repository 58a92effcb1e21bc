/*
 * The static instance field is volatile, so a value written to it is visible to all threads.
 */
package inject;

/**
 * The one shared instance that every Provider gets; MultiCallback creates it once.
 */
public final class Singleton {
    public static volatile Singleton instance;

    public Singleton(int unused) {
    }
}
