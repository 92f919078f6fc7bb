/*
 * An IllegalArgumentException subtype that carries a message and, optionally, a cause.
 */
package app.validation;

public class ArgumentFailure extends IllegalArgumentException {
    public ArgumentFailure(String message) {
        super(message);
    }

    public ArgumentFailure(String str, Throwable th) {
        super(str, th);
    }

}
