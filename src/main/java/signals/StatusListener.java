/*
 * Receives status updates as an int paired with a String.
 */
package signals;

public interface StatusListener {
    void onStatus(int i, String str);
}
