// Plain stand-in for the sign-in service's error helper: it turns a failure message into the
// exception that the callbacks are told of.
package android.support.v4.media.session;

public final class a_2 {
    public static Exception v(String message) {
        return new Exception(message);
    }
}
