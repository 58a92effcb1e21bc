/*
 * Receives the Exception from a failed operation through onFailure.
 */
package support;

public interface TaskErrorListener {
    void onFailure(Exception exc);
}
