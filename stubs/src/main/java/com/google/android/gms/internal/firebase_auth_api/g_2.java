// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

import app.compat.DispatchHolder;

/** The callback of a token request. */
public class g_2 {
    public g_2(DispatchHolder holder, int kind) {
    }
}
