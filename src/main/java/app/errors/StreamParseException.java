/*
 * An IOException carrying a message and a cause.
 */
package app.errors;

import java.io.IOException;

public class StreamParseException extends IOException {
    public StreamParseException(String message, Throwable cause, boolean containerMalformed, int dataType) {
        super(message, cause);
    }
}
