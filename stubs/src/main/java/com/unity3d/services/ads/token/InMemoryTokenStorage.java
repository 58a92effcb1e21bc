// Plain stand-in for an ad SDK's token storage: it keeps the token in memory.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    public static String token;

    public static void a(String value) {
        token = value;
    }
}
