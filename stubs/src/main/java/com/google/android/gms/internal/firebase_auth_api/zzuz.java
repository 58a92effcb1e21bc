// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

/** Told of a failure, or handed the response to go on with. */
public interface zzuz extends zzuy {
    void m(zzuj response);
}
