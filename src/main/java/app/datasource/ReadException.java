package app.datasource;

import java.io.IOException;

/**
 * A read from a DataReader failed; the subclasses name the kind of source.
 */
public class ReadException extends IOException {
}
