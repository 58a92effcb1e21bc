// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

/** A pending attribute delete: b the attribute, c the callbacks, d the API. */
public class o0_2 {
    public String b;
    public zztl c;
    public zzpt d;
}
