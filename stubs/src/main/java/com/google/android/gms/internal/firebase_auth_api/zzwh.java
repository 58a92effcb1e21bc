// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

/** An account lookup response: a.a is the list of users. */
public class zzwh implements zzuj {
    public final Users a = new Users();

    public static class Users {
        public List a;
    }
}
