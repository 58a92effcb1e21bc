/*
 * Supplies the SQL that deletes every SystemIdInfo row for one work spec id, which is bound later
 * as the single parameter.
 */
package app.work;

import app.db.Database;
import app.db.SharedStatement;

public final class EntryDeleteStatement extends SharedStatement {
    public EntryDeleteStatement(Database database, int unused) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
