/*
 * Lists the codec operations a player calls. The dequeue methods give buffer indices, and the get,
 * queue and release methods take such an index back. The output format, surface, scaling mode,
 * parameters and rendered-frame listener are also set through this one type, so implementations
 * can differ in how they drive the codec.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import app.compat.DispatchHolder;
import app.video.RenderListener;

import java.nio.ByteBuffer;

/**
 * What a player needs of a media codec.
 */
public interface CodecAdapter {
    MediaFormat getOutputFormat();

    void setFrameRenderedListener(RenderListener eventListener, Handler eventHandler);

    void setParameters(Bundle params);

    void releaseOutput(int index, long renderTimestampNs);

    int dequeueInput();

    void flush();

    /**
     * The crypto data for a secure buffer arrives as a DispatchHolder, not as a platform type.
     */
    void queueSecureInput(int index, DispatchHolder cryptoHolder, long presentationTimeUs);

    void queueInput(int index, long presentationTimeUs, int size, int flags);

    int dequeueOutput(MediaCodec.BufferInfo info);

    /**
     * Releases the buffer with a yes or no render flag, while releaseOutput above takes a render
     * time in nanoseconds instead.
     */
    void releaseOutputBuffer(int index, boolean render);

    ByteBuffer getOutputBuffer(int index);

    void reset();

    void release();

    ByteBuffer getInputBuffer(int index);

    void setOutputSurface(Surface surface);

    void setScalingMode(int scalingMode);
}
