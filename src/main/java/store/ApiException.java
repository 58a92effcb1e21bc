/*
 * Checked exception pairing a message and a possibly null cause with an ErrorCode that callers can
 * branch on.
 */
package store;

public class ApiException extends Exception {
    public final ErrorCode code;

    public ApiException(String message, ErrorCode code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
