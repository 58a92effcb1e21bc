// Plain stand-in for the sign-in service's internal API: the service is not rebuilt here and nothing
// is sent anywhere.
package com.google.android.gms.internal.firebase_auth_api;

/** The API: a is its backend, which keeps the last request and callback it was handed. */
public class zzpt {
    public final Backend a = new Backend();

    /** Sends a profile update. */
    public static void d(zzpt api, zztl callbacks, zzuz failure, zzwq token, zzxg request) {
        api.a.k(request, callbacks);
    }

    public static class Backend {
        public Object request;
        public Object callback;

        public void c(Object request, Object callback) {
            keep(request, callback);
        }

        public void d(Object request, Object callback) {
            keep(request, callback);
        }

        public void k(Object request, Object callback) {
            keep(request, callback);
        }

        public void p(Object request, Object callback) {
            keep(request, callback);
        }

        public void s(Object request, Object callback) {
            keep(request, callback);
        }

        private void keep(Object request, Object callback) {
            this.request = request;
            this.callback = callback;
        }
    }
}
