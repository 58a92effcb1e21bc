/*
 * Keeps the DispatchHolder it was created with.
 */
package app.playback;

import app.compat.DispatchHolder;

public final class PlaybackCallback {
    public final DispatchHolder holder;

    public PlaybackCallback(DispatchHolder holder) {
        this.holder = holder;
    }
}
