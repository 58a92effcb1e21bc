// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

/** An account update request: b display name, f photo URL, g and h fields to delete. */
public class zzxg {
    public String token;
    public String b;
    public String f;
    public final Fields g = new Fields();
    public final Fields h = new Fields();

    public void a(String token) {
        this.token = token;
    }

    public static class Fields {
        public final List<String> b = new ArrayList<>();
    }
}
