/*
 * Hands out a new ContextBuilder on each call, so builder state is never shared between callers.
 */
package transport;

import support.ContextBuilder;

public final class EventBuilderFactory {
    public static ContextBuilder newBuilder() {
        return new ContextBuilder();
    }
}
