/*
 * Collects SQL and its string arguments for Database.query, which copies them onto the compiled
 * program through bindTo.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;

/**
 * SQL with its arguments; index 1 is the first argument.
 */
public final class Query {
    final String sql;
    private final String[] args;

    private Query(int argCount, String sql) {
        this.sql = sql;
        // Every slot starts as null, so an argument that was never set is bound as NULL.
        this.args = new String[argCount];
    }

    public static Query acquire(int argCount, String sql) {
        return new Query(argCount, sql);
    }

    public void bindNull(int index) {
        // Moves the 1-based SQL index to the array's 0-based slot, so index 1 fills args[0]. An
        // index of 0, or one past argCount, throws ArrayIndexOutOfBoundsException.
        this.args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        this.args[index - 1] = value;
    }

    public void release() {
        // Clears every argument. The SQL is kept.
        Arrays.fill(this.args, null);
    }

    /**
     * Database.query calls this from its cursor factory. Slot i binds to parameter i + 1.
     */
    void bindTo(SQLiteProgram program) {
        for (int i = 0; i < this.args.length; i++) {
            if (this.args[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, this.args[i]);
            }
        }
    }
}
