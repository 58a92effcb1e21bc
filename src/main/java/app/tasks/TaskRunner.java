/*
 * Runs a Runnable in whatever way an implementation chooses.
 */
package app.tasks;

public interface TaskRunner {
    void execute(Runnable runnable);
}
