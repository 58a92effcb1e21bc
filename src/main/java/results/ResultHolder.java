/*
 * Single-method interface, so callers can pass a lambda, as the tests do; handle takes no input.
 */
package results;

public interface ResultHolder {
    void handle();
}
