/*
 * A ReadException subtype for UDP sources, adding no fields or methods.
 */
package app.datasource;

public class UdpSourceException extends ReadException {
}
