/*
 * Keeps a single mutable static int that any code can read or write.
 */
package sdk;

public final class Holder {
    public static int state;
}
