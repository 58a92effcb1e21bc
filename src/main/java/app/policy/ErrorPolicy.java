/*
 * An error policy type built from one flag.
 */
package app.policy;

public final class ErrorPolicy {
    public ErrorPolicy(boolean unused) {
    }
}
