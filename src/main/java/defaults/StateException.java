/*
 * Unchecked exception that carries only a message.
 */
package defaults;

public final class StateException extends RuntimeException {
    public StateException(String message) {
        super(message);
    }
}
