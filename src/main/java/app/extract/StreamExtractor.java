/*
 * An extractor is first asked through sniff whether it can read a stream. Then init hands it the
 * sink.
 */
package app.extract;

import app.datasource.ReadException;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface StreamExtractor {
    /** Whether this extractor can read the stream; EOFException when it ends too soon to tell. */
    boolean sniff(StreamInput input) throws EOFException, ReadException, InterruptedIOException;

    void init(ExtractorSink sink);
}
