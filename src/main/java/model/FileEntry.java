/*
 * Payload holding a filename and raw file bytes; the array is stored as passed, not copied.
 */
package model;

public final class FileEntry extends Payload {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
