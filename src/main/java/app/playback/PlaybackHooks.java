/*
 * A hooks interface with a shared instance, NONE, that overrides nothing.
 */
package app.playback;

public interface PlaybackHooks {
    PlaybackHooks NONE = new PlaybackHooks() {
    };
}
