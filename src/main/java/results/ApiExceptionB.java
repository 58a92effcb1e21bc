/*
 * Checked exception that carries a numeric status chosen by whoever throws it.
 */
package results;

public class ApiExceptionB extends Exception {
    // The numeric ErrorCode.
    public final int status;

    public ApiExceptionB(int status) {
        this.status = status;
    }
}
