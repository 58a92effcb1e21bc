// Stand-in for the tasks library's Tasks (see Task).
package com.google.android.gms.tasks;

public final class Tasks {
    /** A completed, successful task. */
    public static Task forResult(Object result) {
        return new Task(result, null);
    }
}
