// Stand-in for the tasks library's Continuation (see Task).
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
