/*
 * A playback interface that declares no methods.
 */
package app.playback;

public interface PlaybackComponent {
}
