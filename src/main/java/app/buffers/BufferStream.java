/*
 * Adapts a ByteBuffer to InputStream by consuming it: every read moves the buffer's position, so
 * bytes read here are gone for any later reader of that buffer.
 */
package app.buffers;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads a buffer from its position to its limit.
 */
public final class BufferStream extends InputStream {
    private final ByteBuffer buffer;

    public BufferStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        // The & 0xFF maps the signed byte to 0 to 255, so a stored byte of -1 is never taken for
        // end of stream.
        return this.buffer.hasRemaining() ? this.buffer.get() & 0xFF : -1;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Returns at most what remains. With 3 bytes left and length 8, count is 3.
        int count = Math.min(length, this.buffer.remaining());
        this.buffer.get(bytes, offset, count);
        return count;
    }
}
