// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

/** The caller's callbacks: they keep the last failure, token and user they were handed. */
public class zztl {
    public Exception failure;
    public zzwq token;
    public zzwj user;

    public void c(Exception failure) {
        this.failure = failure;
    }

    public void d(zzwq token, zzwj user) {
        this.token = token;
        this.user = user;
    }
}
