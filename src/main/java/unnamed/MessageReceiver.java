/*
 * Accepts one inbound message as a string and passes any decoding or handling failure to the
 * caller.
 */
package unnamed;

public interface MessageReceiver {
    public void receive(String str) throws Exception;
}
