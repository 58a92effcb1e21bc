/*
 * A sign-in callback type built from two DispatchHolder values, a flag and a kind number.
 */
package app.auth;

import app.compat.DispatchHolder;

/**
 * The callback that DispatchHolder's sign-in kinds 2 and 3 hand to the backend.
 */
public final class AuthCallback {
    public AuthCallback(DispatchHolder holder, DispatchHolder failure, boolean unused, int kind) {
    }
}
