/*
 * Mutable position state for extractors. Only the start position is stored, and peekPosition
 * starts at zero.
 */
package app.extract;

import app.datasource.DataReader;

/**
 * The read position in a stream, and how far past it a sniff has peeked.
 */
public final class StreamInput {
    public long position;
    public int peekPosition;

    public StreamInput(DataReader reader, long position, long length) {
        this.position = position;
    }
}
