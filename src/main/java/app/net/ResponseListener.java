/*
 * Receives the outcome of a request: a status code, body text and a success flag.
 */
package app.net;

public interface ResponseListener {
    void parseVastAd(int status, String body, boolean success);
}
