/*
 * Hands out one cached compiled statement to one caller at a time, compiling it on the first
 * acquire. While that statement is out, each acquire compiles a new one. Subclasses supply the SQL
 * through createQuery.
 */
package app.db;

import app.sqlite.Statement;

/**
 * One compiled statement that callers take in turn; a caller that finds it taken gets a new one.
 */
public abstract class SharedStatement {
    private final Database database;
    private Statement statement;
    private boolean taken;

    protected SharedStatement(Database database) {
        this.database = database;
    }

    protected abstract String createQuery();

    /**
     * synchronized stops two threads from both seeing taken as false and sharing the one cached
     * statement.
     */
    public synchronized Statement acquire() {
        if (this.taken) {
            return new Statement(this.database.db.compileStatement(createQuery()));
        }
        this.taken = true;
        if (this.statement == null) {
            this.statement = new Statement(this.database.db.compileStatement(createQuery()));
        }
        return this.statement;
    }

    public synchronized void release(Statement released) {
        // Only the cached statement frees the slot. Releasing one of the extra statements changes
        // nothing here.
        if (released == this.statement) {
            this.taken = false;
        }
    }
}
