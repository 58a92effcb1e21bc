/*
 * Receives each Message delivered to it through onMessage.
 */
package listeners;

import messaging.Message;

public interface MessageListener {
    void onMessage(Message message);
}
