/*
 * Keeps a speed and pitch processor's state as public fields. These are its pending and current
 * input and output formats, its working byte and short buffers, and a pending output sample rate.
 */
package app.audio;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * Changes playback speed and pitch; 1 leaves audio unchanged.
 */
public final class SpeedChanger implements SoundProcessor {
    public float speed;
    public float pitch;
    public FormatSpec pendingInputFormat;
    public FormatSpec pendingOutputFormat;
    public FormatSpec inputFormat;
    public FormatSpec outputFormat;
    public ByteBuffer buffer;
    public ShortBuffer shortBuffer;
    public ByteBuffer outputBuffer;
    public int pendingOutputSampleRate;
}
