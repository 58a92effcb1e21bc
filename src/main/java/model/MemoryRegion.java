/*
 * Payload for a named memory region; base address and size are Longs, so values such as 1L << 40
 * fit, and only uuid may be null.
 */
package model;

public final class MemoryRegion extends Payload {
    public final String name;
    // Optional: null when the report has none.
    public final String uuid;
    public final Long baseAddress;
    public final Long size;

    public MemoryRegion(String name, String uuid, Long baseAddress, Long size) {
        this.name = name;
        this.uuid = uuid;
        this.baseAddress = baseAddress;
        this.size = size;
    }
}
