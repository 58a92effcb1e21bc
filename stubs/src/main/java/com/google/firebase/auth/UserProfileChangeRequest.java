// Plain stand-in for the sign-in service's profile change: a display name, b photo URL, c and d
// whether each is to be changed, e the photo URI.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Firebase builds this through a Builder and reads it through getters; here the fields are plain
 * public ones.
 */
public class UserProfileChangeRequest {
    public String a;
    public String b;
    public boolean c;
    public boolean d;
    public Uri e;
}
