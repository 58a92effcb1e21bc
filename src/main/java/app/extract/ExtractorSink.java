/*
 * A sink type that an extractor receives in init.
 */
package app.extract;

public interface ExtractorSink {
}
