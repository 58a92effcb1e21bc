/*
 * Supplies the extractors that a caller can try on a stream.
 */
package app.extract;

public interface ExtractorFactory {
    StreamExtractor[] createExtractors();
}
