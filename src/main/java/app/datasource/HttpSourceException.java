/*
 * A ReadException subtype for HTTP sources, adding no fields or methods.
 */
package app.datasource;

public class HttpSourceException extends ReadException {
}
