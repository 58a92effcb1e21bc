// Stand-in for the tasks library's SuccessContinuation (see Task).
package com.google.android.gms.tasks;

public interface SuccessContinuation {
    Task then(Object result) throws Exception;
}
