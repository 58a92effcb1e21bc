/*
 * A SoundProcessor that adds no state or methods of its own.
 */
package app.playback;

import app.audio.SoundProcessor;

public final class SilenceSkipper implements SoundProcessor {
}
