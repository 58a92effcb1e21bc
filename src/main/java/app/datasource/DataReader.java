package app.datasource;

/**
 * The source that a stream is read from; the caller hands it in.
 */
public interface DataReader {
}
