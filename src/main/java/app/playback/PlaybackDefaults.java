/*
 * A stateless defaults type with one shared instance, DEFAULT.
 */
package app.playback;

public final class PlaybackDefaults {
    public static final PlaybackDefaults DEFAULT = new PlaybackDefaults();
}
