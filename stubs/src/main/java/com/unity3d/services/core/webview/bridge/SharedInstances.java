// Plain stand-in for an ad SDK's web bridge: it keeps the invocation handed to it.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    public static Invocation invocation;

    public static void a(Invocation value) {
        invocation = value;
    }
}
