/*
 * Wraps a list of frame values as given; the elements may be any object.
 */
package model;

import java.util.List;

public final class FrameList {
    public final List<Object> frames;

    public FrameList(List<Object> frames) {
        this.frames = frames;
    }
}
