// Stand-in for an analytics SDK's throwable filter: the SDK is not served here.
package io.appmetrica.analytics.impl;

public interface l6_2 {
    boolean a(Throwable th);
}
