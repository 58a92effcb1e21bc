// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.EmailAuthCredential;

/** A link request: a the credential, b the token. */
public class zzvy {
    public final EmailAuthCredential a;
    public final String b;

    public zzvy(EmailAuthCredential credential, String token) {
        this.a = credential;
        this.b = token;
    }
}
