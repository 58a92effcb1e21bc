/*
 * Message type with no state, passed to MessageListener.onMessage.
 */
package messaging;

public class Message {
}
