// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

/** Options of an image header read. */
public class a0_2 {
}
