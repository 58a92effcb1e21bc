/*
 * A ReadException subtype for file sources, adding no fields or methods.
 */
package app.datasource;

public class FileSourceException extends ReadException {
}
