/*
 * Immutable pair of a work spec id and an int system id, the two values a SystemIdInfo row holds.
 */
package app.work;

/**
 * The system id that a work spec was given.
 */
public final class SystemIdEntry {
    public final String workSpecId;
    public final int systemId;

    public SystemIdEntry(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}
