/*
 * Unchecked exception carrying a DatabaseErrorKind and the underlying throwable; getCause returns
 * that throwable from this class's own field.
 */
package app.database;

public final class DatabaseException extends RuntimeException {
    public final DatabaseErrorKind error;
    public final Throwable cause;

    public DatabaseException(DatabaseErrorKind error, Throwable th) {
        super(th);
        this.error = error;
        this.cause = th;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
