/*
 * Checked exception carrying a numeric status supplied by whoever throws it.
 */
package results;

public class ApiExceptionA extends Exception {
    // The numeric ErrorCode.
    public final int status;

    public ApiExceptionA(int status) {
        this.status = status;
    }
}
