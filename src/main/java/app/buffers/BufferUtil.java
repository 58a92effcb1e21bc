/*
 * A static helper that rewinds a buffer and returns it typed as ByteBuffer.
 */
package app.buffers;

import java.nio.ByteBuffer;

public final class BufferUtil {
    /** Puts the buffer back at offset 0; null stays null. */
    public static ByteBuffer rewind(ByteBuffer buffer) {
        return buffer == null ? null : (ByteBuffer) buffer.rewind();
    }
}
