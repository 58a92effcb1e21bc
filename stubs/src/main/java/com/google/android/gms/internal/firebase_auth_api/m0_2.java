// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

/** The result callback of a link request; b is the caller's callbacks. */
public class m0_2 {
    public final zztl b;

    public m0_2(zzpt api, zztl callbacks, int kind) {
        this.b = callbacks;
    }
}
