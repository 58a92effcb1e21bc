// Plain stand-in for an analytics SDK's crash filter: it reports every throwable it is given.
package io.appmetrica.analytics.impl;

public final class g2 {
    public static boolean a(Throwable th) {
        return th != null;
    }
}
