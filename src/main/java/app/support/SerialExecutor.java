/*
 * Wraps each task so that its end pulls the next task from the queue. active is non-null while a
 * task is out on the executor.
 */
package app.support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Runs its tasks on the wrapped executor one at a time, in the order given.
 */
public final class SerialExecutor implements Executor {
    private final ExecutorService executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        // The finally block starts the next task even when this one throws, so one failure never
        // stalls the queue.
        this.tasks.add(() -> {
            try {
                runnable.run();
            } finally {
                scheduleNext();
            }
        });
        // A task is started here only when nothing is running. Otherwise the running task's
        // finally block picks this one up in turn.
        if (this.active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        // poll returns null on an empty queue, which clears active so that the next execute starts
        // work again.
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.executor.execute(this.active);
        }
    }
}
