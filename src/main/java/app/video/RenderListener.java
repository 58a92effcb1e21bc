/*
 * Callback told when a codec renders a frame, with the frame's presentation time and a nanoTime
 * value.
 */
package app.video;

import app.codec.CodecAdapter;

public interface RenderListener {
    void onFrameRendered(CodecAdapter codec, long presentationTimeUs, long nanoTime);
}
