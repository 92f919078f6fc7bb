/*
 * Abstract checked exception that passes its message and cause straight to Exception.
 */
package app.brarevel.data.remote.xtream;

public abstract class XtreamException extends Exception {
    public XtreamException(String str, Throwable th) {
        super(str, th);
    }
}
