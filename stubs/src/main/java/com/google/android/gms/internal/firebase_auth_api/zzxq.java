// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

/** A verify request: b the token, o whether it returns secure data. */
public class zzxq {
    public String b;
    public boolean o;
}
