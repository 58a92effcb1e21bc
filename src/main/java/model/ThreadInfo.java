/*
 * Payload for one thread: its name, an int importance and the FrameList of its frames, all stored
 * as given.
 */
package model;

public final class ThreadInfo extends Payload {
    public final String name;
    public final int importance;
    public final FrameList frames;

    public ThreadInfo(String name, int importance, FrameList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
