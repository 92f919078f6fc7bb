/*
 * Unchecked failure that carries only a message and no cause.
 */
package app.brarevel.sync2;

public final class SyncException extends RuntimeException {
    public SyncException(String str) {
        super(str);
    }
}
