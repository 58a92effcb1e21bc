/*
 * Writes a SystemIdEntry into the SystemIdInfo table through the database's db handle, keeping one
 * row per work spec id.
 */
package app.work;

import app.db.Database;

public final class EntryInsertAdapter {
    private final Database database;

    public EntryInsertAdapter(Database database, int unused) {
        this.database = database;
    }

    /** Inserts the entry, replacing one with the same work spec id. */
    public void insert(SystemIdEntry entry) {
        // The argument array must follow the column list: workSpecId binds to the first ? and
        // systemId to the second.
        this.database.db.execSQL("INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)",
                new Object[] {entry.workSpecId, entry.systemId});
    }
}
