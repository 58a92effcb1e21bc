/*
 * Runs each task by posting it to the Handler kept in the holder's secondary field, so tasks run
 * on that Handler's thread in the order they were posted.
 */
package app.exec;

import android.os.Handler;

import app.compat.DispatchHolder;

import java.util.concurrent.Executor;

/**
 * Posts to the Handler that the holder keeps in secondary.
 */
public final class MainExecutor implements Executor {
    private final DispatchHolder holder;

    public MainExecutor(DispatchHolder holder, int unused) {
        this.holder = holder;
    }

    /**
     * secondary must hold a Handler when execute is called, or the cast throws ClassCastException.
     */
    @Override
    public void execute(Runnable runnable) {
        ((Handler) this.holder.secondary).post(runnable);
    }
}
