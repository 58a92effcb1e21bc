/*
 * Adapts MediaCodec's frame-rendered callback to a RenderListener. It passes along the
 * CodecAdapter it was built with, so the listener sees the adapter it works with.
 */
package app.codec;

import android.media.MediaCodec;

import app.video.RenderListener;

/**
 * Tells the listener of each frame that the codec renders.
 */
public final class CodecCallback implements MediaCodec.OnFrameRenderedListener {
    private final CodecAdapter codec;
    private final RenderListener listener;

    public CodecCallback(CodecAdapter codec, RenderListener listener, int unused) {
        this.codec = codec;
        this.listener = listener;
    }

    @Override
    public void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // The raw MediaCodec argument is dropped. Presentation time and nano time pass through
        // unchanged.
        this.listener.onFrameRendered(this.codec, presentationTimeUs, nanoTime);
    }
}
