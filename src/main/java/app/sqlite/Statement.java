/*
 * Wraps an SQLiteStatement and exposes only binding by 1-based index and executeUpdateDelete,
 * which returns the number of rows changed.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

public final class Statement {
    private final SQLiteStatement statement;

    public Statement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        this.statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        this.statement.bindString(index, value);
    }

    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
