// Stand-in for the services base library's Preconditions: the served class lacks the members
// e and i that DispatchHolder calls.
package com.google.android.gms.common.internal;

public final class Preconditions {
    /** Returns the reference, which must not be null. */
    public static Object i(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Returns the string, which must be neither null nor empty. */
    public static String e(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
