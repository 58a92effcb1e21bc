/*
 * Owns an SQLiteDatabase for callers that need transactions and queries with bound arguments. It
 * makes sure the SystemIdInfo table exists as soon as the database is wrapped.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps an SQLite database and creates the SystemIdInfo table in it.
 */
public final class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
        // IF NOT EXISTS means wrapping the same database a second time changes nothing.
        // work_spec_id is the primary key, so no two rows share one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`))");
    }

    /** Nothing here suspends inside a transaction, so there is nothing to refuse. */
    public void assertNotSuspendingTransaction() {
    }

    /**
     * Begin, setTransactionSuccessful and end are passed straight through. endTransaction commits
     * only when setTransactionSuccessful was called in between, and rolls back otherwise.
     */
    public void beginTransaction() {
        this.db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        this.db.setTransactionSuccessful();
    }

    public void endTransaction() {
        this.db.endTransaction();
    }

    /** Runs the query with its arguments bound as they were set, NULL included. */
    public Cursor query(Query query) {
        // The factory lambda binds the Query's arguments onto the compiled program before the
        // cursor is built. That is why the selection-arguments array passed here is null.
        return this.db.rawQueryWithFactory((database, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }
}
