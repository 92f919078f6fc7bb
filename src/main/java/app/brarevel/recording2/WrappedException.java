/*
 * Checked exception whose only content is the cause given to the constructor and passed on to
 * Exception.
 */
package app.brarevel.recording2;

public final class WrappedException extends Exception {
    public WrappedException(Throwable th) {
        super(th);
    }
}
