/*
 * A ReadException subtype with no state of its own, so callers can catch it separately.
 */
package app.datasource;

public class AssetSourceException extends ReadException {
}
