// Stand-in for an analytics SDK's function interface: the SDK is not served here.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable {
    Object apply(Object input);
}
