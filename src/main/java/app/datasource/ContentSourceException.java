/*
 * A ReadException subtype for content sources, adding no fields or methods.
 */
package app.datasource;

public class ContentSourceException extends ReadException {
}
